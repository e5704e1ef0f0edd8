package notes.model

/**
 * How a note's checklist is drawn; stored in Note.checklistType by name.
 */
enum class ChecklistType { CHECK_BOX, NUMBERED }
