package app.listeners

import app.notes.callbacks.ThemeItem

/**
 * Told which theme cell was tapped in a theme grid (app.image.ThemeGridAdapter); the item is null
 * when the tapped position is out of range.
 */
interface ThemeClickListener {
    fun onThemeClick(item: ThemeItem?)
}
