// Stand-in for DivKit's LoadableImageView (DivKit is not served here): an image view that keeps its
// bitmap loads in a view tag.
package app.views

import android.content.Context
import android.widget.ImageView

open class ImageHolderView(context: Context) : ImageView(context)
