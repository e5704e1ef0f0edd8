package app.color

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font and drawable resources, and applies the chosen note font to text views. */
object FontResolver {

    /** The drawable [id] for [theme] (null theme: the resources' own), or null when it is missing. */
    @JvmStatic
    fun loadDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)

    /** The font resource [fontRes], or null when it cannot be loaded. */
    @JvmStatic
    fun getFont(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun loadFont(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)

    @JvmStatic
    fun getTypeface(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)

    /** Sets the font [fontRes] on [view]; the view keeps its typeface if the font cannot load. */
    @JvmStatic
    fun applyFont(fontRes: Int, view: TextView) {
        val typeface = getFont(fontRes, view.context) ?: return
        view.typeface = typeface
    }
}
