// Stand-in for media3's ExoTrackSelection.Factory as merged into PlaybackSupport (its getTrackSelections works on the stand-in types of this package) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package trackselection

interface TrackSelectionProvider
