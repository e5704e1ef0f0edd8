package app.observers

import app.notes.callbacks.NoteFragmentCallback

/**
 * The editor's attachment observers: kind 0 alarm, 1 audio, 2 checklist, 3 images
 * (NoteFragmentCallback's kinds of the same numbers).
 */
typealias NoteObserver = NoteFragmentCallback
