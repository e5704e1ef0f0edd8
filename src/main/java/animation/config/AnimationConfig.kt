/*
 * Holds fixed animation values: a duration of 0 ms, a linear interpolator and repeat mode 2; the
 * default interpolator is one instance shared by every AnimationConfig.
 */
package animation.config

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator
import java.util.concurrent.TimeUnit

class AnimationConfig : AnimationSettings {
    val duration: Long = defaultDuration
    val interpolator: TimeInterpolator = defaultInterpolator
    val repeatMode: Int = 2

    companion object {
        val defaultDuration: Long = TimeUnit.MILLISECONDS.toMillis(0L)
        val defaultInterpolator = LinearInterpolator()
    }

}
