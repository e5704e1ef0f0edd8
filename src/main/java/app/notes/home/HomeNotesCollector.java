/*
 * Turns each emitted list of note records into the home screen list or, when built with a
 * collector and a context, forwards values to that collector under the context's thread context
 * elements. In list modes, emit hands the list to collectNotes. collectNotes clears the shared
 * buffer, appends pinned notes in input order, appends the unpinned notes sorted by the view
 * model's flags, and publishes the buffer through categoriesLive. A note with an image or
 * checklist flag starts a loader coroutine on a fresh IO-dispatcher scope, which later fills that
 * field on the model already listed. The two list branches differ only in comparator codes and log
 * lines.
 */
package app.notes.home;

import ho.f0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.logging.DebugLog;

import app.viewbinding.ViewBindingUtils;

import app.comparators.SwitchComparator;

import app.notes2.NoteMainModel;

import notes.model.NoteRecord;

import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM;

public final class HomeNotesCollector implements FlowCollector {
    /**
     * Fixed at construction. emit sends 0 and 1 to collectNotes and every other value down the
     * forwarding path; inside collectNotes only 0 has its own branch.
     */
    public final int mode;
    // Modes 0 and 1 collect notes into the buffer; mode 2 re-emits into a collector inside
    // another context and then holds that context, its thread context elements and the emitting block.
    public final Object scope;
    /**
     * List modes: the mutable list of NoteMainModel that is cleared, refilled and published on
     * each emission. Mode 2: the thread context elements precomputed from the context.
     */
    public final Object buffer;
    /**
     * List modes: the NoteVM that supplies the sort flags, the use cases for the loaders and
     * categoriesLive. Mode 2: the Function2 block run for each value.
     */
    public final Object viewModel;

    /**
     * List-mode constructor. buffer must support clear and add; within this class, scope is only
     * passed to DebugLog.log.
     */
    public HomeNotesCollector(CoroutineScope scope, List<NoteMainModel> buffer, NoteVM viewModel, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.buffer = buffer;
        this.viewModel = viewModel;
    }

    /**
     * Runs synchronously and always returns Unit.INSTANCE without suspending, so the continuation
     * goes unused. The input is walked twice, once for pinned and once for unpinned records; an
     * empty list leaves the buffer empty and still publishes it.
     */
    public final Object collectNotes(List<NoteRecord> noteRecords, Continuation continuation) {
        // These casts hold only for instances built by the list-mode constructor.
        CoroutineScope scope = (CoroutineScope) this.scope;
        List<NoteMainModel> buffer = (List<NoteMainModel>) this.buffer;
        NoteVM viewModel = (NoteVM) this.viewModel;
        switch (mode) {
            case 0: {
                DebugLog.log(scope, "getNoteDataForHomeFragment = " + noteRecords);
                // Clearing first makes the buffer hold only this emission's notes; the list
                // published on the previous emission is this same object, so its contents change
                // here.
                buffer.clear();
                // Logged straight after clear, so the size shown is always 0.
                DebugLog.log(scope, "checkSizeOfCategory " + buffer.size());

                // First pass: pinned records, kept in the order they arrive and never sorted.
                for (NoteRecord noteRecord : noteRecords) {
                    if (noteRecord.pinned) {
                        // A field-by-field copy of the record; any model field not set below keeps
                        // NoteMainModel's initial value.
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

                        noteMainModel.setTrashFlag(noteRecord.trashFlag);
                        noteMainModel.setChecklistType(noteRecord.checklistType);
                        noteMainModel.setLocked(noteRecord.isLocked);
                        noteMainModel.setFavFlag(noteRecord.favFlag);
                        noteMainModel.setArchived(noteRecord.isArchived);
                        noteMainModel.setCreatedAt(noteRecord.createdAt);
                        noteMainModel.setFontId(noteRecord.fontId);
                        noteMainModel.setThemeId(noteRecord.themeId);
                        noteMainModel.setThemeCategory(noteRecord.themeCategory);
                        noteMainModel.setFontSize(noteRecord.fontSize);
                        noteMainModel.setTextColor(noteRecord.textColor);
                        noteMainModel.setDarkTheme(noteRecord.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteRecord.category);

                        // Read back from the model, which was set from the record just above, so
                        // this equals noteRecord.imageFlag.
                        if (noteMainModel.getImageFlag()) {
                            DebugLog.log(scope, "imageFlag Pinned" + isImageAttached);
                            // Each launch builds a new IO-dispatcher scope and is not awaited, so
                            // the model can be added and published before PinnedImageLoader writes
                            // its image into this same object.
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinnedImageLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        // Same pattern for checklists, which PinnedListLoader fills in later.
                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinnedListLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        buffer.add(noteMainModel);
                    }
                }
                // Second pass: unpinned records go to a separate list so they can be sorted
                // without disturbing the pinned block already in the buffer.
                List<NoteMainModel> homeNoteList = new ArrayList<>();
                for (NoteRecord noteRecord : noteRecords) {
                    if (!noteRecord.pinned) {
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

                        noteMainModel.setTrashFlag(noteRecord.trashFlag);
                        noteMainModel.setChecklistType(noteRecord.checklistType);
                        noteMainModel.setLocked(noteRecord.isLocked);
                        noteMainModel.setFavFlag(noteRecord.favFlag);
                        noteMainModel.setArchived(noteRecord.isArchived);
                        noteMainModel.setCreatedAt(noteRecord.createdAt);
                        noteMainModel.setFontId(noteRecord.fontId);
                        noteMainModel.setThemeId(noteRecord.themeId);
                        noteMainModel.setThemeCategory(noteRecord.themeCategory);
                        noteMainModel.setFontSize(noteRecord.fontSize);
                        noteMainModel.setTextColor(noteRecord.textColor);
                        noteMainModel.setDarkTheme(noteRecord.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteRecord.category);

                        if (noteMainModel.getImageFlag()) {
                            // Unpinned notes use ImageLoader and ListLoader; unlike the pinned
                            // pass, the image flag is not logged.
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        // Appended in input order; the sort below fixes the final order.
                        homeNoteList.add(noteMainModel);
                    }
                }

                // The flags are read fresh on every emission. sortByName takes precedence over
                // sortByDate; sortAtoZ and sortLatest only choose between comparator pairs.
                boolean sortByName = viewModel.sortByName;
                boolean sortAtoZ = viewModel.sortAtoZ;
                boolean sortByDate = viewModel.sortByDate;
                boolean sortLatest = viewModel.sortLatest;

                // Logs the unpinned list before it is sorted.
                DebugLog.log(scope, "homemodel89" + homeNoteList);
                List<NoteMainModel> sortedList;
                // When neither sortByName nor sortByDate is set, the date order below applies.
                if (sortByName) {
                    DebugLog.log(scope, "sorting by Name");
                    // Example: sortByName true and sortAtoZ false selects SwitchComparator(17);
                    // with sortAtoZ true it is 13. In both cases sortByDate and sortLatest are not
                    // consulted.
                    sortedList = sortAtoZ
                        ? CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(13))
                        : CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(17));
                } else if (sortByDate) {
                    DebugLog.log(scope, "sorting by date");
                    if (sortLatest) {
                        // The list in this log line is sorted with code 18 and then discarded; the
                        // order kept on the next line comes from code 19.
                        DebugLog.log(scope, "sorting by latest DSC= " + CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(18)));
                        sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(19));
                    } else {
                        // Likewise here: the logged list uses code 14, while the result kept uses
                        // code 15.
                        DebugLog.log(scope, "sorting by latest ASC= " + CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(14)));
                        sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(15));
                    }
                } else {
                    // With no sort chosen, by date: newest on top unless the settings switch
                    // "add new notes to bottom" is on. sortedWith is stable, so notes that compare
                    // equal keep their input order.
                    sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(viewModel.addToBottom ? 15 : 19));
                }

                // Example: with 2 pinned and 3 unpinned records, the buffer ends as the 2 pinned
                // notes in input order followed by the 3 sorted ones.
                for (NoteMainModel note : sortedList) {
                    buffer.add(note);
                }

                // Published after both passes, with whatever the loaders have finished so far.
                viewModel.categoriesLive.setValue(buffer);
                DebugLog.log(scope, "newNoteModelData::: " + buffer);
                return Unit.INSTANCE;
            }
            // Reached for mode 1 and any other mode whose call lands here; the steps match mode 0
            // apart from comparator codes and logging.
            default: {
                DebugLog.log(scope, "getNoteDataForHomeFragment = " + noteRecords);
                // Unlike mode 0, no size check is logged after clearing.
                buffer.clear();

                // Pinned pass identical to mode 0: input order, with PinnedImageLoader and
                // PinnedListLoader.
                for (NoteRecord noteRecord : noteRecords) {
                    if (noteRecord.pinned) {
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

                        noteMainModel.setTrashFlag(noteRecord.trashFlag);
                        noteMainModel.setChecklistType(noteRecord.checklistType);
                        noteMainModel.setLocked(noteRecord.isLocked);
                        noteMainModel.setFavFlag(noteRecord.favFlag);
                        noteMainModel.setArchived(noteRecord.isArchived);
                        noteMainModel.setCreatedAt(noteRecord.createdAt);
                        noteMainModel.setFontId(noteRecord.fontId);
                        noteMainModel.setThemeId(noteRecord.themeId);
                        noteMainModel.setThemeCategory(noteRecord.themeCategory);
                        noteMainModel.setFontSize(noteRecord.fontSize);
                        noteMainModel.setTextColor(noteRecord.textColor);
                        noteMainModel.setDarkTheme(noteRecord.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteRecord.category);

                        if (noteMainModel.getImageFlag()) {
                            DebugLog.log(scope, "imageFlag Pinned" + isImageAttached);
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinnedImageLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinnedListLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        buffer.add(noteMainModel);
                    }
                }
                // Unpinned pass identical to mode 0; the result is sorted below.
                List<NoteMainModel> homeNoteList = new ArrayList<>();
                for (NoteRecord noteRecord : noteRecords) {
                    if (!noteRecord.pinned) {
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

                        noteMainModel.setTrashFlag(noteRecord.trashFlag);
                        noteMainModel.setChecklistType(noteRecord.checklistType);
                        noteMainModel.setLocked(noteRecord.isLocked);
                        noteMainModel.setFavFlag(noteRecord.favFlag);
                        noteMainModel.setArchived(noteRecord.isArchived);
                        noteMainModel.setCreatedAt(noteRecord.createdAt);
                        noteMainModel.setFontId(noteRecord.fontId);
                        noteMainModel.setThemeId(noteRecord.themeId);
                        noteMainModel.setThemeCategory(noteRecord.themeCategory);
                        noteMainModel.setFontSize(noteRecord.fontSize);
                        noteMainModel.setTextColor(noteRecord.textColor);
                        noteMainModel.setDarkTheme(noteRecord.isDarkTheme);
                        noteMainModel.setMyNoteCategory(noteRecord.category);

                        if (noteMainModel.getImageFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        if (noteMainModel.getChecklistFlag()) {
                            BuildersKt.launch(ViewBindingUtils.coroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoader(viewModel, noteRecord, noteMainModel, null));
                        }
                        homeNoteList.add(noteMainModel);
                    }
                }

                // Same precedence as mode 0: sortByName first, then sortByDate. sortAtoZ and
                // sortLatest pick within each pair.
                boolean sortByName = viewModel.sortByName;
                boolean sortAtoZ = viewModel.sortAtoZ;
                boolean sortByDate = viewModel.sortByDate;
                boolean sortLatest = viewModel.sortLatest;

                // Logs the unpinned list before sorting, as in mode 0.
                DebugLog.log(scope, "homemodel89" + homeNoteList);
                List<NoteMainModel> sortedList;
                // Codes in this branch: 20 or 24 for name order, chosen by sortAtoZ. Date order
                // keeps 26 with sortLatest and 22 without, each next to a separately logged sort
                // that uses 25 or 21.
                if (sortByName) {
                    DebugLog.log(scope, "sorting by Name");
                    sortedList = sortAtoZ
                        ? CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(20))
                        : CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(24));
                } else if (sortByDate) {
                    DebugLog.log(scope, "sorting by date");
                    if (sortLatest) {
                        DebugLog.log(scope, "sorting by latest DSC= " + CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(25)));
                        sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(26));
                    } else {
                        DebugLog.log(scope, "sorting by latest ASC= " + CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(21)));
                        sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(22));
                    }
                } else {
                    // Example: neither sort flag set and addToBottom true gives code 22, the code
                    // the date branch keeps when sortLatest is false; addToBottom false gives 26.
                    sortedList = CollectionsKt.sortedWith(homeNoteList, new SwitchComparator(viewModel.addToBottom ? 22 : 26));
                }

                for (NoteMainModel note : sortedList) {
                    buffer.add(note);
                }

                // Logged before publishing here, the reverse of mode 0's order; the published
                // buffer is the same either way.
                DebugLog.log(scope, "modelList123::::::" + buffer);
                viewModel.categoriesLive.setValue(buffer);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Modes 0 and 1 cast value to a List of note records and return the Unit from collectNotes;
     * any other mode forwards value to the stored block.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return collectNotes((List) value, continuation);
            case 1:
                return collectNotes((List) value, continuation);
            default: {
                // These casts hold only for instances built by the forwarding constructor, where
                // scope and viewModel hold a context and a block.
                CoroutineContext context = (CoroutineContext) this.scope;
                Function2 block = (Function2) this.viewModel;
                // The downstream emit runs with the collector's thread context elements in place,
                // without dispatching.
                Object saved = ThreadContextKt.updateThreadContext(context, buffer);
                Object result;
                try {
                    // The block receives the value and the caller's continuation and may return
                    // COROUTINE_SUSPENDED.
                    result = block.invoke(value, continuation);
                } finally {
                    // Restoring in finally puts the previous thread context back whether the block
                    // returns normally or throws.
                    ThreadContextKt.restoreThreadContext(context, saved);
                }
                // A suspended block's COROUTINE_SUSPENDED marker is passed up so the caller
                // suspends too; any other result collapses to Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }

    /**
     * Forwarding constructor: mode is fixed at 2 and the three fields are reused with other types,
     * so only the forwarding path in emit fits this instance's field types.
     */
    public HomeNotesCollector(FlowCollector collector, CoroutineContext context) {
        mode = 2;
        this.scope = context;
        // Computed once here and passed to updateThreadContext on every emit.
        buffer = ThreadContextKt.threadContextElements(context);
        // The block that emit invokes, built from the downstream collector with null as its second
        // argument.
        viewModel = new f0_2(collector, null);
    }
}
