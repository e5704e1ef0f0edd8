package app.notes.list2

import app.notes2.NoteMainModel
import app.notes2.UpdateByID
import notes.model.NoteRecord

/**
 * The list screens' row for one Note row, field for field. The image and the checklist preview
 * are not loaded here (imagefile and checklist stay null); nothing is selected.
 */
fun NoteRecord.toNoteMainModel(): NoteMainModel = NoteMainModel(
    id, title ?: "", note ?: "", pinned, color, imageFlag, audioFlag, checklistFlag, trashFlag,
    null, null, false, checklistType, isLocked, favFlag, isArchived, createdAt, fontId, themeId,
    themeCategory, fontSize, textColor, isDarkTheme, category ?: "All Notes"
)

/**
 * The full update for a row whose flags the list screens changed (pin, favourite, archive). The
 * row carries no alarm flag, so it is written as false, as the screens always did.
 */
fun NoteMainModel.toUpdateByID(): UpdateByID = UpdateByID(
    id = id, title = title, note = note, isPinned = pinned, color = color, imageFlag = imageFlag,
    audioFlag = audioFlag, checklistFlag = checklistFlag, alarmFlag = false, trashFlag = trashFlag,
    shouldLock = isLocked, checklistType = checklistType, favFlag = favFlag, isArchived = isArchived,
    createdAt = createdAt, fontId = fontId, themeId = themeId, themeCategory = themeCategory,
    fontSize = fontSize, textColor = textColor, isDarkTheme = isDarkTheme, myNoteCategory = myNoteCategory
)
