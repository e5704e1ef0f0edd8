// Stand-in for an unidentified library interface merged into PlaybackSupport (imported as resources.ResourceProvider) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package resources

interface ResourceProvider
