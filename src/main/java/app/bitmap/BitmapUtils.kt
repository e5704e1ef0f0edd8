package app.bitmap

import android.graphics.Bitmap

/**
 * Bitmap helpers for the PDF export (DialogActionClickListener).
 */
object BitmapUtils {

    /**
     * Scales [bitmap] down, keeping its aspect ratio, so that it fits within maxWidth x maxHeight.
     * A bitmap that already fits is returned as it is; nothing is ever scaled up.
     */
    fun fitToPage(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        val scale = minOf(maxWidth / bitmap.width, maxHeight / bitmap.height)
        if (scale >= 1f) return bitmap
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
