// Stand-in for an unidentified library listener merged into PlaybackSupport (imported as events.EventListener) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package events

interface EventListener
