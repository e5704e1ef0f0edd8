// Stand-in for DivKit's AspectImageView (DivKit is not served here): its image scale, applied as the
// nearest ImageView scale type.
package app.views

import android.content.Context
import android.widget.ImageView

open class ScaledImageView(context: Context) : ImageView(context) {
    enum class Scale(val scaleType: ImageView.ScaleType) {
        FILL(ScaleType.CENTER_CROP), NO_SCALE(ScaleType.CENTER), FIT(ScaleType.FIT_CENTER), STRETCH(ScaleType.FIT_XY)
    }

    fun setImageScale(scale: Scale) {
        scaleType = scale.scaleType
    }
}
