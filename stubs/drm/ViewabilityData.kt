// Stand-in for an unidentified library interface merged into PlaybackSupport (imported as drm.ViewabilityData) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package drm

interface ViewabilityData
