/*
 * Handles a tap on one swatch of the sketch color palette. The constructor fixes the swatch
 * (colorIndex), ten marker views, the preview, a shared Ref.IntRef and the owning SketchFragment.
 * On click, a when maps colorIndex to a palette number and passes it to fragment.applyNoteColor.
 * It then copies fragment.currentNoteColor into the preview's background tint and the drawing
 * view's pen color, and writes the palette number into the IntRef so code holding the same box can
 * read the last choice. Each branch sets every marker to GONE except exactly one to VISIBLE, so
 * marker states never depend on earlier clicks.
 */
package app.sketch.entry

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.internal.Ref

import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

// Applies the palette color for colorIndex and shows only the matching selection marker.
class ColorPickerListener(
    private val colorIndex: Int,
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
     * The listener changes no state of its own; it only writes into the shared IntRef and the
     * views, so repeated taps on the same swatch reapply the same color and marker.
     */
    override fun onClick(view: View?) {
        // These locals shadow the constructor properties and are never reassigned, so every branch
        // works on exactly the views, box and fragment the listener was built with.
        var colorIndex = colorIndex
        var markerColor10 = markerColor10
        var markerColor9 = markerColor9
        var markerColor8 = markerColor8
        var markerColor7 = markerColor7
        var markerColor6 = markerColor6
        var markerColor5 = markerColor5
        var markerColor4 = markerColor4
        var markerColor3 = markerColor3
        var markerColor2 = markerColor2
        var markerColor1 = markerColor1
        var previewView = previewView
        var currentColor = currentColor
        var fragment = fragment
        // Swatch position and palette number differ at the low end: position 0 applies palette 9
        // and position 1 applies palette 10, while 2 through 7 apply the same number as the
        // position. Each branch reveals the marker whose suffix equals the palette number, e.g.
        // position 0 shows markerColor9.
        when (colorIndex) {
            0 -> {
                // This call comes before the reads of fragment.currentNoteColor below, so the
                // preview and the pen take whatever value the fragment holds once palette 9 has
                // been applied.
                fragment.applyNoteColor(9)
                // ColorStateList.valueOf builds a single-color list, so the preview keeps this
                // tint in every view state, pressed or disabled alike.
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                // The drawing view's pen color is set from the same fragment value, keeping stroke
                // color and preview in step.
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                // Stores the palette number, not the swatch position: tapping position 0 leaves 9
                // in the shared box.
                currentColor.element = 9
                // 8 is View.GONE, so hidden markers take no layout space; the 0 used for the
                // chosen marker is View.VISIBLE.
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(0)
                markerColor10.setVisibility(8)
            }

            1 -> {
                // Position 1 maps to palette 10, the highest number used here, and markerColor10
                // is the one shown.
                fragment.applyNoteColor(10)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 10
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(0)
            }

            2 -> {
                // From position 2 up to 7 the palette number equals the position, so e.g. position
                // 4 applies palette 4, stores 4 and shows markerColor4.
                fragment.applyNoteColor(2)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 2
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(0)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            3 -> {
                fragment.applyNoteColor(3)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 3
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(0)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            4 -> {
                fragment.applyNoteColor(4)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 4
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(0)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            5 -> {
                fragment.applyNoteColor(5)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 5
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(0)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            6 -> {
                fragment.applyNoteColor(6)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 6
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(0)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            7 -> {
                fragment.applyNoteColor(7)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                currentColor.element = 7
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(0)
                markerColor8.setVisibility(8)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }

            else -> {
                // Reached for 8 and for any position outside 0..7, including negatives such as -1
                // or large values such as 42, all of which fall back to palette 8.
                fragment.applyNoteColor(8)
                previewView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        fragment.currentNoteColor
                    )
                )
                fragment.binding.drawingView.setColor(fragment.currentNoteColor)
                // After any fallback click the box holds 8, so a reader of the IntRef cannot tell
                // an out-of-range position from a real choice of palette 8.
                currentColor.element = 8
                markerColor1.setVisibility(8)
                markerColor2.setVisibility(8)
                markerColor3.setVisibility(8)
                markerColor4.setVisibility(8)
                markerColor5.setVisibility(8)
                markerColor6.setVisibility(8)
                markerColor7.setVisibility(8)
                markerColor8.setVisibility(0)
                markerColor9.setVisibility(8)
                markerColor10.setVisibility(8)
            }
        }
    }
}
