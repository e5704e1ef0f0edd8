package app.cache2

import android.os.Bundle
import androidx.core.text.HtmlCompat

/** Navigation arguments and the text of a stored note as the lists show it. */
object BundleFactory {

    /** A Bundle of [pairs], as androidx.core.os.bundleOf builds it. */
    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * A note body is stored as HTML (the editor saves Html.toHtml of its text); this is the
     * styled text it displays.
     */
    @JvmStatic
    fun toDisplayText(note: String): CharSequence = HtmlCompat.fromHtml(note, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
