/*
 * Handles toolbar taps for the freehand tools, with one listener per button and a fixed tool code.
 * Each tool branch first sets the drawing view's eraser flag and DrawingMode. It then either
 * toggles toolOptionsPanel when the tool is already selected, or writes the fragment's toolType,
 * strokeLevel and colorIndex defaults, calls updateToolSelection and replays a swatch and
 * stroke-button tap through performClick. On first selection, every tool branch calls
 * resetToolButtons before marking its own button and indicator. These fragment fields are shared
 * with SketchActionListener's shapes, stroke and colour-ball branches.
 */
package app.sketch.entry

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.isVisible
import drawing.DrawingMode
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

/**
 * Maps one numeric tool code per toolbar button. 0 opens the nav dialog, 1 refreshes undo and
 * redo, 2 to 5 are eraser, pen, highlighter and marker, and any other code selects the pencil.
 */
class SketchToolListener(val fragment: SketchFragment, val tool: Int) : View.OnClickListener {
    /**
     * The clicked view is unused, so the tool code alone picks the branch.
     */
    override fun onClick(view: View?) {
        when (tool) {
            0 -> {
                // The argument 1 separates this dialog request from SketchActionListener's, which
                // passes 0.
                fragment.showDialogCallback(SketchNavCallback(fragment, 1))
            }
            1 -> {
                // Code 1 only recomputes undo and redo enablement from the list sizes and closes
                // the options panel if it is open. No tool state changes.
                fragment.binding.undoButton.isEnabled = fragment.binding.drawingView.history.size > 0
                fragment.binding.redoButton.isEnabled = fragment.binding.drawingView.redoStack.size > 0
                if (fragment.binding.toolOptionsPanel.isVisible) {
                    fragment.binding.toolOptionsPanel.visibility = View.GONE
                }
            }
            2 -> {
                // The eraser is PEN mode with eraser enabled, drawing in the canvas background
                // colour instead of a separate erase mode.
                fragment.binding.drawingView.drawingMode = DrawingMode.PEN
                fragment.binding.drawingView.setEraserEnabled(true)
                // The cast below requires the container background to be a ColorDrawable. Any
                // other drawable type throws ClassCastException here.
                val currentBackground = fragment.binding.canvasContainer.background
                // The eraser paints with the canvas background colour
                val white = (currentBackground as ColorDrawable).color

                fragment.binding.drawingView.paint.color = white

                fragment.binding.drawingView.invalidate()
                // The eraser sets toolType 0 but leaves strokeLevel and colorIndex unchanged, so
                // it keeps whatever stroke level the previous tool had.
                fragment.toolType = 0
                fragment.updateToolSelection()

                // There is no branch that hides the panel when the eraser is already selected and
                // the panel is visible, so repeat taps leave it open.
                if (!fragment.binding.eraserButton.isSelected) {
                    fragment.resetToolButtons()
                    fragment.binding.eraserButton.isSelected = true
                    fragment.binding.eraserIndicator.visibility = View.VISIBLE
                } else if (fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                }
            }
            3 -> {
                // Codes 3, 4 and 5 follow one pattern. A tap on the already-selected tool only
                // hides or shows the panel, and showing it also hides shapeOptions so just one
                // options row is visible.
                fragment.binding.drawingView.setEraserEnabled(false)
                fragment.binding.drawingView.drawingMode = DrawingMode.PEN
                if (fragment.binding.penButton.isSelected && fragment.binding.toolOptionsPanel.isVisible) {
                    fragment.binding.toolOptionsPanel.visibility = View.GONE
                } else if (fragment.binding.penButton.isSelected && fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                    fragment.binding.shapeOptions.visibility = View.GONE
                } else {
                    // The pen's defaults are toolType 1, stroke level 2 and colour index 1.
                    fragment.toolType = 1
                    fragment.strokeLevel = 2
                    fragment.colorIndex = 1
                    fragment.updateToolSelection()
                    // performClick runs the colorOption1 and strokeSize2 listeners after the
                    // defaults above are set, so whatever those listeners write lands last.
                    fragment.binding.colorOption1.performClick()
                    fragment.binding.strokeSize2.performClick()
                    if (!fragment.binding.penButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.binding.penButton.isSelected = true
                        fragment.binding.penIndicator.visibility = View.VISIBLE
                    } else if (fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                        fragment.binding.shapeOptions.visibility = View.GONE
                    } else {
                        fragment.binding.toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            4 -> {
                fragment.binding.drawingView.setEraserEnabled(false)
                fragment.binding.drawingView.drawingMode = DrawingMode.PEN
                if (fragment.binding.highlighterButton.isSelected && fragment.binding.toolOptionsPanel.isVisible) {
                    fragment.binding.toolOptionsPanel.visibility = View.GONE
                } else if (fragment.binding.highlighterButton.isSelected && fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                    fragment.binding.shapeOptions.visibility = View.GONE
                } else {
                    // The highlighter's defaults are toolType 2, stroke level 6 and colorIndex 10.
                    // toolType 2 is the value for which SketchActionListener shifts colour balls
                    // up by 7, so ball 3 gives 10, the same number set here.
                    fragment.toolType = 2
                    fragment.strokeLevel = 6
                    fragment.colorIndex = 10
                    fragment.updateToolSelection()
                    fragment.binding.colorOption3.performClick()
                    fragment.binding.strokeSize6.performClick()
                    if (!fragment.binding.highlighterButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.binding.highlighterButton.isSelected = true
                        fragment.binding.highlighterIndicator.visibility = View.VISIBLE
                    } else if (fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                        fragment.binding.shapeOptions.visibility = View.GONE
                    } else {
                        fragment.binding.toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            5 -> {
                fragment.binding.drawingView.setEraserEnabled(false)
                fragment.binding.drawingView.drawingMode = DrawingMode.PEN
                if (fragment.binding.markerButton.isSelected && fragment.binding.toolOptionsPanel.isVisible) {
                    fragment.binding.toolOptionsPanel.visibility = View.GONE
                } else if (fragment.binding.markerButton.isSelected && fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                    fragment.binding.shapeOptions.visibility = View.GONE
                } else {
                    // Marker defaults are toolType 3 (the marker icon and canvas_red in
                    // updateToolSelection), stroke level 6 and colour index 2 (red).
                    fragment.toolType = 3
                    fragment.strokeLevel = 6
                    fragment.colorIndex = 2
                    fragment.updateToolSelection()
                    // These replayed taps come after updateToolSelection, so the swatch and stroke
                    // listeners act on the marker's new toolType.
                    fragment.binding.colorOption2.performClick()
                    fragment.binding.strokeSize6.performClick()
                    if (!fragment.binding.markerButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.binding.markerButton.isSelected = true
                        fragment.binding.markerIndicator.visibility = View.VISIBLE
                    } else if (fragment.binding.toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.binding.toolOptionsPanel.visibility = View.VISIBLE
                        fragment.binding.shapeOptions.visibility = View.GONE
                    } else {
                        fragment.binding.toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            else -> {
                // The pencil has no panel toggle, so every tap just re-applies its defaults.
                fragment.binding.drawingView.setEraserEnabled(false)
                fragment.binding.drawingView.drawingMode = DrawingMode.PEN
                fragment.toolType = 4
                fragment.strokeLevel = 1
                // colorIndex -1 lies outside the 1 to 14 range that SketchActionListener's
                // colour-ball codes write.
                fragment.colorIndex = -1
                fragment.updateToolSelection()
                fragment.binding.colorOption1.performClick()
                fragment.binding.strokeSize1.performClick()
                // Only a tap while the pencil is unselected changes button selection. Later taps
                // leave the buttons and indicator as they are.
                if (!fragment.binding.pencilButton.isSelected) {
                    fragment.resetToolButtons()
                    fragment.binding.pencilButton.isSelected = true
                    fragment.binding.pencilIndicator.visibility = View.VISIBLE
                }
            }
        }
    }

}
