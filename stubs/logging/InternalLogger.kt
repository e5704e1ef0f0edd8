// Stand-in for an unidentified library logger PlaybackSupport's second constructor takes (imported as logging.InternalLogger) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package logging

interface InternalLogger
