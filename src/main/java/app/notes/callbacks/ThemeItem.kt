/*
 * Holds one theme option: its resource id, category, an optional replaceable drawable and a
 * dark-theme flag. Equality and hashing cover all four fields.
 */
package app.notes.callbacks

import android.graphics.drawable.Drawable

class ThemeItem(
    val imageResourceId: Int,
    val category: Int,
    var imageDrawable: Drawable?,
    val isDarkTheme: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThemeItem) {
            return false
        }
        val item = other
        if (imageResourceId != item.imageResourceId) {
            return false
        }
        // Drawables compare with their own equals. Unless a Drawable class overrides it, two
        // separate objects loaded from the same resource are unequal.
        if (imageDrawable != item.imageDrawable) {
            return false
        }
        if (category != item.category) {
            return false
        }
        return isDarkTheme == item.isDarkTheme
    }

    override fun hashCode(): Int {
        // A null drawable contributes 0. For example, id 1, null drawable, category 0 and false
        // give ((1·31+0)·31+0)·31+1237.
        return ((imageResourceId.hashCode() * 31 + (imageDrawable?.hashCode()
            ?: 0)) * 31 + category.hashCode()) * 31 + isDarkTheme.hashCode()
    }

    override fun toString(): String {
        return "ThemeItems(imageResourceId=" + imageResourceId + ", imageDrawable=" + imageDrawable + ", category=" + category + ", isDarkTheme=" + isDarkTheme + ")"
    }
}
