/*
 * Text view that sets its own text size and typeface once, at construction, from styled attributes
 * and two app-wide SharedPreferences values. It reads a minimum and a maximum size in pixels,
 * converts them and the current text size to sp, adds the stored "font_size" offset and picks one
 * of three sizes. It then maps the stored "fontfamily" index 0 to 6 to a bundled font, leaving the
 * inherited typeface when the lookup yields null or throws. A private getter lazily starts a
 * "fonts" HandlerThread and caches its Handler in fontsHandler.
 */
package srk.apps.llc.newnotepad.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.color.FontResolver
import app.hilt.context.ResourceIds
import com.notepad.color.note.keepnotes.onenote.R

class SaadTextView : AppCompatTextView {
    var fontsHandler: Handler? = null
    var minTextSizePx = 0
    var maxTextSizePx = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        val obtainStyledAttributes =
            context.theme.obtainStyledAttributes(attributeSet, ResourceIds.ids, 0, 0)
        try {
            // Index 0 of ids is the minimum and index 1 the maximum. A missing attribute
            // reads as 0, and the size checks below treat 0 as unset.
            minTextSizePx = obtainStyledAttributes.getDimensionPixelSize(0, 0)
        } finally {
            obtainStyledAttributes.recycle()
        }
        // Reads the same attribute set a second time, this time taking index 1 as the maximum.
        val obtainStyledAttributes2 =
            context.theme.obtainStyledAttributes(
                attributeSet,
                ResourceIds.ids,
                0,
                0
            )
        try {
            maxTextSizePx = obtainStyledAttributes2.getDimensionPixelSize(1, 0)
        } finally {
            obtainStyledAttributes2.recycle()
        }
        // Preferences file named after the package, mode 0 (private); a missing key gives an
        // offset of 0.
        val f = context.getSharedPreferences(context.packageName, 0).getFloat(
            "font_size",
            0.0f
        )
        // textSize is in pixels, so dividing by scaledDensity gives sp before the offset is added:
        // 28 px at scaledDensity 2 plus an offset of 2 gives 16 sp, and i10 is 16.
        val textSize = this.textSize / getResources().getDisplayMetrics().scaledDensity + f
        val i10 = textSize.toInt()
        // Bounds are truncated to whole sp, while the unclamped branch keeps the fractional
        // textSize.
        minTextSizePx =
            (minTextSizePx / getResources().getDisplayMetrics().scaledDensity).toInt()
        maxTextSizePx =
            (maxTextSizePx / getResources().getDisplayMetrics().scaledDensity).toInt()
        val i11: Int = minTextSizePx
        // A nonzero minimum no larger than i10 is applied; otherwise textSize is used when the
        // maximum is unset or below i10, else the maximum is applied. Unit 2 is COMPLEX_UNIT_SP.
        if (i11 <= i10 && i11 != 0) {
            setTextSize(2, i11.toFloat())
        } else {
            val i12: Int = maxTextSizePx
            if (i12 < i10 || i12 == 0) {
                setTextSize(2, textSize)
            } else {
                setTextSize(2, i12.toFloat())
            }
        }
        try {
            // A missing key reads as 0, which selects karla.
            val i13 =
                context.getSharedPreferences(context.packageName, 0)
                    .getInt("fontfamily", 0)
            var typeface: Typeface?
            if (i13 == 0) {
                if (FontResolver.getFont(R.font.karla, context) != null) {
                    typeface = FontResolver.getFont(R.font.karla, context)
                } else {
                    typeface = null
                }
            } else if (i13 == 1) {
                if (FontResolver.getFont(R.font.acme, context) != null) {
                    typeface = FontResolver.getFont(R.font.acme, context)
                } else {
                    typeface = null
                }
            } else if (i13 == 2) {
                if (FontResolver.getFont(R.font.arapey, context) != null) {
                    typeface = FontResolver.getFont(R.font.arapey, context)
                } else {
                    typeface = null
                }
            } else if (i13 == 3) {
                if (FontResolver.getFont(R.font.felipa, context) != null) {
                    typeface = FontResolver.getFont(R.font.felipa, context)
                } else {
                    typeface = null
                }
            } else if (i13 == 4) {
                if (FontResolver.getFont(R.font.segmono, context) != null) {
                    typeface = FontResolver.getFont(R.font.segmono, context)
                } else {
                    typeface = null
                }
            } else if (i13 == 5) {
                if (FontResolver.getFont(R.font.urbanist, context) != null) {
                    typeface = FontResolver.getFont(R.font.urbanist, context)
                } else {
                    typeface = null
                }
            } else if (i13 != 6) {
                typeface = null
            } else {
                if (FontResolver.getFont(R.font.peasone, context) != null) {
                    typeface = FontResolver.getFont(R.font.peasone, context)
                } else {
                    typeface = null
                }
            }
            // Each matching branch calls FontResolver twice, once for the null check and once for
            // the assignment.
            if (typeface != null) {
                this.setTypeface(typeface)
            }
        } catch (e10: Exception) {
        }
    }


    /**
     * Creates the thread and Handler on first access only and returns the cached Handler
     * afterwards.
     */
    private val handlerThreadHandler: Handler?
        private get() {
            val str = "fonts"
            if (fontsHandler == null) {
                val handlerThread = HandlerThread(str)
                handlerThread.start()
                fontsHandler = Handler(handlerThread.getLooper())
            }
            return fontsHandler
        }
}
