package app.sketch.entry

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.internal.Ref

import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

// Swatch 1 of the canvas colour dialog: palette 1 (mycolor1), the slot ColorPickerListener does not cover.
class CurrentColorListener(
    private val markerColor1: ImageView,
    private val markerColor2: ImageView,
    private val markerColor3: ImageView,
    private val markerColor4: ImageView,
    private val markerColor5: ImageView,
    private val markerColor6: ImageView,
    private val markerColor7: ImageView,
    private val markerColor8: ImageView,
    private val markerColor9: ImageView,
    private val markerColor10: ImageView,
    private val previewView: ConstraintLayout,
    private val currentColor: Ref.IntRef,
    private val fragment: SketchFragment
) : View.OnClickListener {
    /**
     * Same steps as ColorPickerListener's slots: applyNoteColor first, then the preview tint and
     * the sketch colour read fragment.currentNoteColor, and only marker 1 stays visible.
     */
    override fun onClick(view: View?) {
        fragment.applyNoteColor(1)
        previewView.backgroundTintList = ColorStateList.valueOf(fragment.currentNoteColor)
        fragment.binding.drawingView.setColor(fragment.currentNoteColor)
        currentColor.element = 1
        val markers = listOf(
            markerColor1, markerColor2, markerColor3, markerColor4, markerColor5,
            markerColor6, markerColor7, markerColor8, markerColor9, markerColor10
        )
        markers.forEachIndexed { i, marker -> marker.visibility = if (i == 0) View.VISIBLE else View.GONE }
    }
}
