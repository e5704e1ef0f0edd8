/*
 * Mutable holder for one note's text, flags, styling and category, where every property is a var
 * so callers edit it in place. As a data class, equals and hashCode cover all properties,
 * including selected, so toggling selection changes equality.
 */
package app.notes2

import notes.model.ChecklistType
import notes.model.NoteImage

data class NoteMainModel (
    var id                  :Long,
    var title               :String,
    var note                :String,
    var pinned              :Boolean,
    var color               :Int,
    var imageFlag           :Boolean,
    var audioFlag           :Boolean,
    var checklistFlag       :Boolean,
    var trashFlag           :Boolean,
    var imagefile           :NoteImage?,
    var checklist           :List<Any>?,
    var selected            :Boolean,
    var checklistType       :ChecklistType?,
    var isLocked            :Boolean,
    var favFlag             :Boolean,
    var isArchived          :Boolean,
    var createdAt           :Long,
    var fontId              :Int,
    var themeId             :Int,
    var themeCategory       :Int,
    var fontSize            :Int,
    var textColor           :Int,
    var isDarkTheme         :Boolean,
    var myNoteCategory      : String
) {
    /**
     * The no-arg constructor sets empty strings, zeros, false and nulls, except createdAt (the
     * current time), fontSize 18 and category "All Notes". These are the same defaults UpdateByID
     * uses.
     */
    constructor() : this(
        0,
        "",
        "",
        false,
        0,
        false,
        false,
        false,
        false,
        null,
        null,
        false,
        null,
        false,
        false,
        false,
        System.currentTimeMillis(),
        0,
        0,
        0,
        18,
        0,
        false,
        "All Notes"
    )
}
