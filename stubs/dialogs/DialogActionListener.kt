// Stand-in for an unidentified library interface merged into PlaybackSupport (imported as dialogs.DialogActionListener) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package dialogs

interface DialogActionListener
