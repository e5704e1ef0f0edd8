// Stand-in for media3's ExoTrackSelection (a track selection of one renderer) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package trackselection

interface RendererTrackSelection
