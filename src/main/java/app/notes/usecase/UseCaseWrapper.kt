package app.notes.usecase

/**
 * Holds thirty DAO references. Equality, hashCode and copy cover every property. Many share a type
 * (five are ActiveNoteDao), so swapped positional arguments still compile; pass them by name so
 * each reaches its intended property.
 */
data class UseCaseWrapper(
    val getNoteDataUseCase: ActiveNoteDao,
    val getTrashNotesUseCase: ImageFileDao,
    val getFavNotesUseCase: ActiveNoteDao,
    val getArchiveNotesUseCase: EmptyDao,
    val getFirstImageFromNoteByIdUseCase: ImageFileDao,
    val getFiveCheckListItemsFromNoteByIdUseCase: CheckListDao,
    val getImageFilesByIDUseCase: EmptyDao,
    val getAudioFilesByIDUseCase: LabelDao,
    val getCheckByIDUseCase: NoteQueryDao,
    val getAlarmByNoteIDUseCase: ImageFileDao,
    val getNoteByIDUseCase: NoteQueryDao,
    val insertNoteDataUseCase: LabelDao,
    val updateNoteByIDUseCase: NoteQueryDao,
    val updateNoteDataByIDUseCase: ImageFileDao,
    val deleteNoteByIDUseCase: ActiveNoteDao,
    val updatePinnedStatusUseCase: CheckListDao,
    val updateTrashFlagUseCase: EmptyDao,
    val updateFavFlagUseCase: EmptyDao,
    val updateArcFlagUseCase: ActiveNoteDao,
    val updateLockFlagUseCase: LabelDao,
    val insertCategoryUseCase: EmptyDao,
    val getAllCategoriesUseCase: CheckListDao,
    val deleteCategoryByIdUseCase: NoteQueryDao,
    val renameCategoryUseCase: NoteQueryDao,
    val getNoteByCategoryUseCase: LabelDao,
    val incrementCategorySizeUseCase: CheckListDao,
    val decrementCategorySizeUseCase: LabelDao,
    val updateCategoryToAllUseCase: CheckListDao,
    val updateCategoryOnRenameUseCase: ImageFileDao,
    val updateNoteCategoryUseCase: ActiveNoteDao
)
