package app.recording.list

/**
 * The host of an ImageAdapter that receives its row actions (the note editor).
 */
interface ItemListener
