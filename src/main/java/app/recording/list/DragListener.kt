package app.recording.list

/**
 * The host of an ImageAdapter whose rows start drags (the note editor, holding the ItemTouchHelper).
 */
interface DragListener
