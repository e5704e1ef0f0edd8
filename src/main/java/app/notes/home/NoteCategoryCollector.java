/*
 * Turns each emitted list of note records into one category list, archived, favourite or trashed
 * as chosen by mode, and publishes it through the view model's categoriesLive. emit hands every
 * value to collectNotes whatever the mode. Each branch clears the shared buffer and copies
 * matching records into NoteMainModel objects in input order, without sorting. It then launches
 * loader coroutines on fresh IO-dispatcher scopes that fill in images and checklists afterwards,
 * on models already in the list.
 */
package app.notes.home;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewbinding.ViewBindingUtils;

import app.notes2.NoteMainModel;

import notes.model.NoteRecord;

import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM;

public final class NoteCategoryCollector implements FlowCollector {
    // 0: archived notes, 1: favourite notes, otherwise: trashed notes
    public final int mode;
    /**
     * Shared output list: cleared and refilled on every emission and handed to categoriesLive each
     * time, so the previously published value changes in place.
     */
    public final ArrayList buffer;
    /**
     * Supplies categoriesLive and is passed to each loader, which reads its use cases.
     */
    public final NoteVM viewModel;

    public NoteCategoryCollector(ArrayList buffer, NoteVM viewModel, int mode) {
        this.mode = mode;
        this.buffer = buffer;
        this.viewModel = viewModel;
    }

    /**
     * Never suspends and always returns Unit.INSTANCE; the continuation is unused. An empty input
     * list still clears the buffer and publishes it empty.
     */
    public final Object collectNotes(List<NoteRecord> notes, Continuation continuation) {
        switch (mode) {
            case 0:
                // Archived branch: keeps records that are archived and not trashed.
                buffer.clear();
                for (NoteRecord noteRecord : notes) {
                    if (noteRecord.isArchived) {
                        boolean trashFlag = noteRecord.trashFlag;
                        // Example: a record that is archived and trashed is skipped here and shows
                        // up only in the trash branch; an archived, untrashed record is kept.
                        if (!trashFlag) {
                            // createdAt is not copied in any branch of this class, unlike in
                            // HomeNotesCollector.
                            NoteMainModel noteMainModel = new NoteMainModel();
                            noteMainModel.setId(noteRecord.id);
                            noteMainModel.setTitle(noteRecord.title);
                            noteMainModel.setNote(noteRecord.note);
                            noteMainModel.setPinned(noteRecord.pinned);
                            noteMainModel.setColor(noteRecord.color);

                            boolean isImageAttached = noteRecord.imageFlag;
                            noteMainModel.setImageFlag(isImageAttached);
                            noteMainModel.setAudioFlag(noteRecord.audioFlag);

                            boolean isTodoAttached = noteRecord.checklistFlag;
                            noteMainModel.setChecklistFlag(isTodoAttached);
                            // Always false here, since trashed records were skipped above.
                            noteMainModel.setTrashFlag(trashFlag);
                            noteMainModel.setChecklistType(noteRecord.checklistType);
                            noteMainModel.setLocked(noteRecord.isLocked);
                            noteMainModel.setFavFlag(noteRecord.favFlag);
                            noteMainModel.setArchived(noteRecord.isArchived);
                            noteMainModel.setFontId(noteRecord.fontId);
                            noteMainModel.setThemeId(noteRecord.themeId);
                            noteMainModel.setThemeCategory(noteRecord.themeCategory);
                            noteMainModel.setFontSize(noteRecord.fontSize);
                            noteMainModel.setTextColor(noteRecord.textColor);
                            noteMainModel.setDarkTheme(noteRecord.isDarkTheme);
                            noteMainModel.setMyNoteCategory(noteRecord.category);

                            if (noteMainModel.getImageFlag()) {
                                // Fire-and-forget on a new IO scope; the model is added and may be
                                // published before the image arrives.
                                BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchivedImageLoader(viewModel, noteRecord, noteMainModel, null));
                            }

                            if (noteMainModel.getChecklistFlag()) {
                                BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArchivedListLoader(viewModel, noteRecord, noteMainModel, null));
                            }
                            // Kept in the order the records arrived.
                            buffer.add(noteMainModel);
                        }
                    }
                }
                // Published after the loop, even when nothing matched.
                viewModel.categoriesLive.setValue(buffer);
                return Unit.INSTANCE;
            case 1:
                buffer.clear();

                for (NoteRecord noteData : notes) {
                    // Favourites must be neither trashed nor archived. Example: a favourite that
                    // is archived goes to the archived branch instead, and a favourite that is
                    // trashed appears only in the trash branch.
                    if (noteData.favFlag && !noteData.trashFlag && !noteData.isArchived) {

                        NoteMainModel noteMainModel = new NoteMainModel();
                        noteMainModel.setId(noteData.id);
                        noteMainModel.setTitle(noteData.title);
                        noteMainModel.setNote(noteData.note);
                        noteMainModel.setPinned(noteData.pinned);
                        noteMainModel.setColor(noteData.color);

                        boolean isImageAttached = noteData.imageFlag;
                        noteMainModel.setImageFlag(isImageAttached);
                        noteMainModel.setAudioFlag(noteData.audioFlag);

                        boolean isTodoAttached = noteData.checklistFlag;
                        noteMainModel.setChecklistFlag(isTodoAttached);
                        noteMainModel.setTrashFlag(noteData.trashFlag);
                        noteMainModel.setChecklistType(noteData.checklistType);
                        noteMainModel.setLocked(noteData.isLocked);
                        noteMainModel.setFavFlag(noteData.favFlag);
                        noteMainModel.setArchived(noteData.isArchived);
                        noteMainModel.setFontId(noteData.fontId);
                        noteMainModel.setThemeId(noteData.themeId);
                        noteMainModel.setThemeCategory(noteData.themeCategory);
                        noteMainModel.setFontSize(noteData.fontSize);
                        noteMainModel.setTextColor(noteData.textColor);
                        noteMainModel.setDarkTheme(noteData.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteData.category);

                        if (noteMainModel.getImageFlag()) {
                            // Images for favourites go through LockedImageLoader, checklists
                            // through ListLoader.
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LockedImageLoader(viewModel, noteData, noteMainModel, null));
                        }
                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoader(viewModel, noteData, noteMainModel, null));
                        }
                        buffer.add(noteMainModel);
                    }
                }
                // The same buffer instance as on every other emission, published once per call.
                viewModel.categoriesLive.setValue(buffer);
                return Unit.INSTANCE;
            // Trash branch: every record with trashFlag set, whether or not it is archived or a
            // favourite.
            default:
                buffer.clear();
                for (NoteRecord noteData : notes) {

                    if (noteData.trashFlag) {
                        NoteMainModel noteMainModel = new NoteMainModel();
                        noteMainModel.setId(noteData.id);
                        noteMainModel.setTitle(noteData.title);
                        noteMainModel.setNote(noteData.note);
                        noteMainModel.setPinned(noteData.pinned);
                        noteMainModel.setColor(noteData.color);

                        boolean isImageAttached = noteData.imageFlag;
                        noteMainModel.setImageFlag(isImageAttached);
                        noteMainModel.setAudioFlag(noteData.audioFlag);

                        boolean isTodoAttached = noteData.checklistFlag;
                        noteMainModel.setChecklistFlag(isTodoAttached);
                        noteMainModel.setTrashFlag(noteData.trashFlag);
                        noteMainModel.setChecklistType(noteData.checklistType);
                        noteMainModel.setLocked(noteData.isLocked);
                        // favFlag and isArchived are not copied in this branch, so those model
                        // fields keep their initial values.
                        noteMainModel.setFontId(noteData.fontId);
                        noteMainModel.setThemeId(noteData.themeId);
                        noteMainModel.setThemeCategory(noteData.themeCategory);
                        noteMainModel.setFontSize(noteData.fontSize);
                        noteMainModel.setTextColor(noteData.textColor);
                        noteMainModel.setDarkTheme(noteData.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteData.category);

                        if (noteMainModel.getImageFlag()) {
                            // Trashed notes reuse ImageLoader and ListLoader, the same loaders
                            // HomeNotesCollector uses for unpinned notes.
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoader(viewModel, noteData, noteMainModel, null));
                        }

                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoader(viewModel, noteData, noteMainModel, null));
                        }
                        buffer.add(noteMainModel);
                    }
                }
                // Published even when the trash is empty.
                viewModel.categoriesLive.setValue(buffer);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return collectNotes((List) value, continuation);
            case 1:
                return collectNotes((List) value, continuation);
            default:
                return collectNotes((List) value, continuation);
        }
    }
}
