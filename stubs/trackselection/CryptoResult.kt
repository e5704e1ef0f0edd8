// Stand-in for media3's FixedTrackSelection: one track of a group, always selected.
package trackselection

import androidx.media3.common.TrackGroup

class CryptoResult(val track: Int, val type: Int, val group: TrackGroup) : RendererTrackSelection
