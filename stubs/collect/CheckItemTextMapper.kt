// Stand-in for media3's AdaptiveTrackSelection adaptation checkpoints of one renderer (a private
// list type there): the checkpoints, each a total bandwidth paired with the allocated bandwidth.
package collect

class CheckItemTextMapper(val checkpoints: List<Pair<Long, Long>> = emptyList())
