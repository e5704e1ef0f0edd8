// Stand-in for media3's AdaptiveTrackSelection (its full constructor is protected): holds the
// group, tracks, type, bandwidth meter and durations it is made with; f gives each definition its
// adaptation checkpoints (none here).
package trackselection

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import collect.CheckItemTextMapper

class AdaptiveTrackSelection(
    val group: TrackGroup,
    val tracks: IntArray,
    val type: Int,
    val bandwidthMeter: BandwidthMeter?,
    val minDurationForQualityIncreaseMs: Int,
    val maxDurationForQualityDecreaseMs: Long,
    val minDurationToRetainAfterDiscardMs: Long,
    val adaptationCheckpoints: CheckItemTextMapper
) : RendererTrackSelection {
    companion object {
        /** One checkpoint list per definition, parallel to [definitions]. */
        @JvmStatic
        fun f(definitions: Array<ExoTrackSelection.Definition?>): List<CheckItemTextMapper> =
            definitions.map { CheckItemTextMapper() }
    }
}
