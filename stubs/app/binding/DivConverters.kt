// Stand-in for DivKit's enum converters (DivKit is not served here): a div image scale to the view's.
package app.binding

import app.views.ScaledImageView
import app.zaltaro.ImageScale

object DivConverters {
    @JvmStatic
    fun toImageScale(scale: ImageScale): ScaledImageView.Scale = ScaledImageView.Scale.valueOf(scale.name)
}
