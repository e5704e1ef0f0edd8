/*
 * Offers note operations that each wrap the repository and the caller's arguments in a task and
 * submit it to NotepadDB's shared write executor, so every mutating call returns before any
 * database work runs. The four sort flags are read from preferences once, in the constructor.
 * Nothing in this class writes them back.
 */
package srk.apps.llc.newnotepad.db.viewmodels;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import common.EmailTask;

import java.io.Serializable;
import java.util.ArrayList;

import callbacks.NoteCallback;

import entities.AlarmEntity;
import entities.NoteEntity;

import logging.FragmentLogger;

import models.NoteModel;

import app.notes.list2.PreferenceUtils;

import srk.apps.llc.newnotepad.db.NotepadDB;

import tasks.NoteInsertTask;

import repository.DeleteNoteTask;
import repository.NoteRepository;
import repository.SaveNoteTask;
import repository.UpdateFlagTask;

/** View model over the note repository. */
public final class NoteVM extends ViewModel {

    public boolean sortByName;
    public boolean sortAtoZ;
    public boolean sortByDate;
    public boolean sortLatest;
    public final String prefsName;
    public final o0_2 notesLiveData;
    public final NoteRepository repository;
    public final Context appContext;

    public NoteVM(NoteRepository repo, Context context) {

        this.prefsName = "noterepo";
        this.repository = repo;

        // Created empty here; nothing in this class fills it.
        this.notesLiveData = new o0_2();

        // Restore state

        this.sortByName = PreferenceUtils.getBooleanPreference(context, 0, "sortbyname", false);
        this.sortAtoZ = PreferenceUtils.getBooleanPreference(context, 0, "sortatoz", false);
        this.sortByDate = PreferenceUtils.getBooleanPreference(context, 0, "sortbydate", false);
        this.sortLatest = PreferenceUtils.getBooleanPreference(context, 0, "sortlatest", false);

        this.appContext = context;
    }

    /**
     * Parameter names stand as given: the AlarmEntity arrives as metadata and the NoteCallback as
     * reminder. Both go to the task in that order.
     */
    public final void insertNote(NoteEntity note,ArrayList imageUris,ArrayList audioUris,ArrayList checkList,AlarmEntity metadata,NoteCallback reminder) {

        FragmentLogger.log(this, "INSERTNOTECALLEDVM");

        FragmentLogger.log(repository, "INSERTNOTECALLEDREPO");
        // The cast to Serializable runs on the caller's thread. A reminder whose class is not
        // Serializable throws ClassCastException here, and then no task is submitted.
        NotepadDB.databaseWriteExecutor.execute(new NoteInsertTask(repository, note, imageUris, audioUris, checkList, metadata, (Serializable) reminder, 1));
    }

    public final void updateCheckList(NoteModel checkList) {
        // Submitted like the other writes, so the update has not run yet when this method returns.
        NotepadDB.databaseWriteExecutor.execute(new EmailTask(repository, 19, checkList));
    }



    public final void saveNoteContent(NoteModel note,ArrayList imageUris,ArrayList audioUris,ArrayList checkList,AlarmEntity reminder) {

        // Any exception raised while building or submitting the task is caught and dropped, so the
        // log line below still runs.
        try{
            NotepadDB.databaseWriteExecutor.execute(new SaveNoteTask(repository, note, imageUris, audioUris, checkList, reminder));
        } catch (Exception ign) {

        }

        // This log shows only that the save was submitted, not that it finished.
        FragmentLogger.log(this, "dataReceivedVM" + note.id);
    }

    public final void setLocked(boolean locked, long noteId) {
        // The last argument picks the flag. This class passes 0 for lock, 1 for trash, 2 for
        // archive, 3 for favorite and 4 for hidden. Changing a code sends the write to a different
        // flag.
        NotepadDB.databaseWriteExecutor.execute(new UpdateFlagTask(repository, noteId, locked, 0));
        FragmentLogger.log(repository, "notLockRepository" + locked);
    }

    public final void setHidden(boolean hidden, long noteId) {
        NotepadDB.databaseWriteExecutor.execute(new UpdateFlagTask(repository, noteId, hidden, 4));
    }

    public final void deleteNote(long noteId) {
        NotepadDB.databaseWriteExecutor.execute(new DeleteNoteTask(repository, noteId));
    }

    public final void setFavorite(boolean favorite, long noteId) {
        NotepadDB.databaseWriteExecutor.execute(new UpdateFlagTask(repository, noteId, favorite, 3));
    }

    public final void setInTrash(boolean flag, long index) {
        // index fills the same note-id slot that noteId fills in setLocked and setHidden.
        NotepadDB.databaseWriteExecutor.execute(new UpdateFlagTask(repository, index, flag, 1));
        FragmentLogger.log(repository,"updateTrashFlag:"+index+": "+flag);
    }

    public final void setArchived(boolean flag, long index) {
        NotepadDB.databaseWriteExecutor.execute(new UpdateFlagTask(repository, index, flag, 2));
    }

}
