package app.sketch.entry

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.isVisible
import app.drawing.DrawingMode
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

/**
 * Maps one numeric tool code per toolbar button. 0 opens the nav dialog, 1 refreshes undo and
 * redo, 2 to 5 are eraser, pen, highlighter and brush, and any other code selects the pencil.
 */
class SketchToolListener(val fragment: SketchFragment, val tool: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tool) {
            0 -> {
                fragment.showDialogCallback(SketchNavCallback(fragment, 1))
            }
            1 -> {
                // Only re-reads the list sizes; history and redoStack are left unchanged.
                fragment.getBinding().undoButton.isEnabled = fragment.getBinding().canvasPad.history.size > 0
                fragment.getBinding().redoButton.isEnabled = fragment.getBinding().canvasPad.redoStack.size > 0
                if (fragment.getBinding().toolOptionsPanel.isVisible) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                }
            }
            2 -> {
                fragment.getBinding().canvasPad.drawingMode = DrawingMode.PEN
                fragment.getBinding().canvasPad.setEraserEnabled(true)
                // Requires canvasBackground's background to be a ColorDrawable, otherwise the cast
                // below throws ClassCastException.
                val currentBackground = fragment.getBinding().canvasBackground.background
                // The eraser paints with the canvas background colour
                val white = (currentBackground as ColorDrawable).color

                fragment.getBinding().canvasPad.paint.color = white

                fragment.getBinding().canvasPad.invalidate()
                // toolType 0 is the eraser's value. SketchActionListener's colour codes test only
                // for 2, so they treat it like any non-highlighter tool.
                fragment.toolType = 0
                fragment.updateToolSelection()

                // The first tap selects the eraser. Later taps only reopen its options panel, and
                // no branch here closes it.
                if (!fragment.getBinding().eraserButton.isSelected) {
                    fragment.resetToolButtons()
                    fragment.getBinding().eraserButton.isSelected = true
                    fragment.getBinding().eraserIndicator.visibility = View.VISIBLE
                } else if (fragment.getBinding().eraserOptionsPanel.visibility != View.VISIBLE) {
                    fragment.getBinding().eraserOptionsPanel.visibility = View.VISIBLE
                }
            }
            3 -> {
                // Pen, highlighter, brush and pencil all turn the eraser off and return to PEN
                // mode, so a shape mode or the eraser never stays active after switching.
                fragment.getBinding().canvasPad.setEraserEnabled(false)
                fragment.getBinding().canvasPad.drawingMode = DrawingMode.PEN
                // Already-selected pen: the tap only toggles toolOptionsPanel. Showing it also
                // hides markerOptionsPanel, so the two panels are never open together.
                if (fragment.getBinding().penButton.isSelected && fragment.getBinding().toolOptionsPanel.isVisible) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                } else if (fragment.getBinding().penButton.isSelected && fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                    fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                } else {
                    // Pen defaults are toolType 1, stroke level 2 and colour index 1. The
                    // performClick calls then run the listeners on colorOption1 and strokeSize2 as
                    // if tapped.
                    fragment.toolType = 1
                    fragment.strokeLevel = 2
                    fragment.colorIndex = 1
                    fragment.updateToolSelection()
                    fragment.getBinding().colorOption1.performClick()
                    fragment.getBinding().strokeSize2.performClick()
                    if (!fragment.getBinding().penButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.getBinding().penButton.isSelected = true
                        fragment.getBinding().penIndicator.visibility = View.VISIBLE
                    } else if (fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                        fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                    } else {
                        fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            4 -> {
                fragment.getBinding().canvasPad.setEraserEnabled(false)
                fragment.getBinding().canvasPad.drawingMode = DrawingMode.PEN
                if (fragment.getBinding().highlighterButton.isSelected && fragment.getBinding().toolOptionsPanel.isVisible) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                } else if (fragment.getBinding().highlighterButton.isSelected && fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                    fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                } else {
                    // Highlighter defaults are toolType 2, stroke level 6 and colour index 10.
                    // toolType 2 makes SketchActionListener's swatch codes use indices 8 to 14.
                    fragment.toolType = 2
                    fragment.strokeLevel = 6
                    fragment.colorIndex = 10
                    fragment.updateToolSelection()
                    fragment.getBinding().colorOption3.performClick()
                    fragment.getBinding().strokeSize6.performClick()
                    if (!fragment.getBinding().highlighterButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.getBinding().highlighterButton.isSelected = true
                        fragment.getBinding().highlighterIndicator.visibility = View.VISIBLE
                    } else if (fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                        fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                    } else {
                        fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            5 -> {
                fragment.getBinding().canvasPad.setEraserEnabled(false)
                fragment.getBinding().canvasPad.drawingMode = DrawingMode.PEN
                if (fragment.getBinding().brushButton.isSelected && fragment.getBinding().toolOptionsPanel.isVisible) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                } else if (fragment.getBinding().brushButton.isSelected && fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                    fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                    fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                } else {
                    // Brush shares toolType 5 with the marker action in SketchActionListener, with
                    // stroke level 6 and colour index 2.
                    fragment.toolType = 5
                    fragment.strokeLevel = 6
                    fragment.colorIndex = 2
                    fragment.updateToolSelection()
                    fragment.getBinding().colorOption2.performClick()
                    fragment.getBinding().strokeSize6.performClick()
                    if (!fragment.getBinding().brushButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.getBinding().brushButton.isSelected = true
                        fragment.getBinding().brushIndicator.visibility = View.VISIBLE
                    } else if (fragment.getBinding().toolOptionsPanel.visibility != View.VISIBLE) {
                        fragment.getBinding().toolOptionsPanel.visibility = View.VISIBLE
                        fragment.getBinding().markerOptionsPanel.visibility = View.GONE
                    } else {
                        fragment.getBinding().toolOptionsPanel.visibility = View.GONE
                    }
                }
            }
            else -> {
                fragment.getBinding().canvasPad.setEraserEnabled(false)
                fragment.getBinding().canvasPad.drawingMode = DrawingMode.PEN
                // The pencil sets colour index -1, outside the 1 to 14 range the swatch codes
                // assign. Repeated taps only reselect; no options panel is toggled.
                fragment.toolType = 4
                fragment.strokeLevel = 1
                fragment.colorIndex = -1
                fragment.updateToolSelection()
                fragment.getBinding().colorOption1.performClick()
                fragment.getBinding().strokeSize1.performClick()
                if (!fragment.getBinding().pencilButton.isSelected) {
                    fragment.resetToolButtons()
                    fragment.getBinding().pencilButton.isSelected = true
                    fragment.getBinding().pencilIndicator.visibility = View.VISIBLE
                }
            }
        }
    }

}
