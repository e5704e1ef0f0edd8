// Stand-in for media3's ExoTrackSelection.Definition: the track group, the selected track indexes
// in it and the selection type.
package trackselection

import androidx.media3.common.TrackGroup

class TrackSelectionConfig(val group: TrackGroup, val tracks: IntArray, val type: Int)
