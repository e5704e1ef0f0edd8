/*
 * Immutable set of values for updating the note with this id. It mirrors NoteMainModel but adds
 * alarmFlag and shouldLock, and has no image, checklist list or selected fields.
 */
package app.notes2

import notes.model.ChecklistType

/**
 * Styling fields default to 0 or false, fontSize to 18 and category to "All Notes". When createdAt
 * is omitted, it takes the time this instance is built.
 */
data class UpdateByID (
    val id                :Long,
    val title             :String,
    val note              :String,
    val isPinned          :Boolean,
    val color             :Int,
    val imageFlag         :Boolean,
    val audioFlag         :Boolean,
    val checklistFlag     :Boolean,
    val alarmFlag         :Boolean,
    val trashFlag         :Boolean,
    val shouldLock        :Boolean,
    val checklistType     :ChecklistType? = null,
    val favFlag           :Boolean,
    val isArchived        :Boolean,
    val createdAt         :Long = System.currentTimeMillis(),
    val fontId            :Int = 0,
    val themeId           :Int = 0,
    val themeCategory     :Int = 0,
    val fontSize          :Int = 18,
    val textColor         :Int = 0,
    val isDarkTheme       :Boolean = false,
    val myNoteCategory    :String = "All Notes"
)
