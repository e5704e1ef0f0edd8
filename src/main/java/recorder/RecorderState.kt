package recorder

/**
 * States the recorder reports through onStateChangeListener; NoteFragmentCallback (kind 9)
 * matches them by ordinal, so the order stays RECORDING, PAUSE, STOP.
 */
enum class RecorderState {
    RECORDING, PAUSE, STOP
}
