/*
 * Turns a tap into one of the sketch screen's actions, chosen by the fixed `action` code given
 * when the listener is built. Codes 0 to 28 each have their own branch: the shapes tool and one
 * drawing mode per shape button, undo, redo and clearing the drawing view's lists, seven stroke
 * levels and seven colour balls. Any other code opens the note-colour dialog. Each branch writes
 * straight into the fragment's shared fields (toolType, strokeLevel, colorIndex) and its binding
 * views, then calls a fragment refresh such as updateToolSelection, resetColorItems or
 * resetColorBalls. In the dialog branch, one Ref.IntRef is handed to the OK listener and to every
 * swatch listener, so they all work on the same box and not on separate copies.
 */
package app.sketch.entry

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.click.DispatchingClickListener
import app.home.DialogActionClickListener
import app.logging.DebugLog
import drawing.DrawingMode
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

/**
 * The fragment supplies both the shared tool state and every view touched here. Because action is
 * fixed at construction, each button needs its own instance built with its own code.
 */
class SketchActionListener(val fragment: SketchFragment, val action: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored, so only the action code decides what happens.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The dialog opens through SketchNavCallback with argument 0. SketchToolListener's
                // code 0 passes 1 to the same callback instead.
                fragment.showDialogCallback(SketchNavCallback(fragment, 0))
            }
            1 -> {
                // The shapes tool (toolType 5, its options panel is the shape row). Any tap turns
                // the eraser off first, so a shape never draws with the eraser state still on.
                fragment.binding.drawingView.setEraserEnabled(false)
                // performClick runs colorOption1's click listener as if tapped, before the
                // panel state below is read.
                fragment.binding.colorOption1.performClick()
                // While the shapes tool is already selected, a tap only toggles its options panel.
                // isVisible and the VISIBLE check test the same state.
                if (fragment.binding.shapeButton.isSelected && fragment.binding.shapeOptions.isVisible) {
                    fragment.binding.shapeOptions.visibility = View.GONE
                    // The three DebugLog markers record which branch ran: cond_1 hides the panel,
                    // cond_2 shows it, and cond_3 selects the tool.
                    DebugLog.logEvent(fragment, "marker_cond_1")
                } else if (fragment.binding.shapeButton.isSelected && fragment.binding.shapeOptions.visibility != View.VISIBLE) {
                    DebugLog.logEvent(fragment, "marker_cond_2")
                    fragment.binding.shapeOptions.visibility = View.VISIBLE

                } else {
                    // Shapes tool not selected yet: switch to toolType 5 with stroke level 2 and colour
                    // index 1, then refresh the tool selection.
                    DebugLog.logEvent(fragment, "marker_cond_3")
                    fragment.toolType = 5
                    fragment.strokeLevel = 2
                    fragment.colorIndex = 1
                    // updateToolSelection is called only after all three fields hold the shapes
                    // defaults, so it runs on those values and not on the previous tool's.
                    fragment.updateToolSelection()

                    // resetToolButtons runs before shapeButton is marked selected, so the reset
                    // cannot clear the new selection or its indicator.
                    if (!fragment.binding.shapeButton.isSelected) {
                        fragment.resetToolButtons()
                        fragment.binding.shapeButton.isSelected = true
                        fragment.binding.shapeIndicator.visibility = View.VISIBLE
                    } else if (fragment.binding.shapeOptions.visibility != View.VISIBLE) {
                        fragment.binding.shapeOptions.visibility = View.VISIBLE
                    } else {
                        fragment.binding.shapeOptions.visibility = View.GONE
                    }

                }
            }
            2 -> {
                // Codes 2 to 10 and 12 share one pattern: set a DrawingMode, hide the tool views,
                // then show that shape's indicator. hideToolViews comes before the indicator is
                // made visible, so the hide cannot undo it. For example, code 3 leaves the view in
                // CIRCLE mode with circleIndicator shown.
                fragment.binding.drawingView.drawingMode = DrawingMode.TRIANGLE
                fragment.hideToolViews()
                fragment.binding.triangleIndicator.visibility = View.VISIBLE
            }
            3 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.CIRCLE
                fragment.hideToolViews()
                fragment.binding.circleIndicator.visibility = View.VISIBLE
            }
            4 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.ARROW
                fragment.hideToolViews()
                fragment.binding.arrowIndicator.visibility = View.VISIBLE
            }
            5 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.LINE
                fragment.hideToolViews()
                fragment.binding.lineIndicator.visibility = View.VISIBLE
            }
            6 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.RECTANGLE
                fragment.hideToolViews()
                fragment.binding.rectangleIndicator.visibility = View.VISIBLE
            }
            7 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.SMALLREC
                fragment.hideToolViews()
                fragment.binding.smallRectIndicator.visibility = View.VISIBLE
            }
            8 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.HEXAGON
                fragment.hideToolViews()
                fragment.binding.hexagonIndicator.visibility = View.VISIBLE
            }
            9 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.PENTAGON
                fragment.hideToolViews()
                fragment.binding.pentagonIndicator.visibility = View.VISIBLE
            }
            10 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.STAR
                fragment.hideToolViews()
                fragment.binding.starIndicator.visibility = View.VISIBLE
            }
            11 -> {
                // After undo, each button is enabled only while its list is non-empty. For
                // example, if history drops to size 0, undo is disabled, while a redoStack of size
                // 1 keeps redo enabled.
                fragment.binding.drawingView.undo()
                fragment.binding.undoButton.isEnabled = fragment.binding.drawingView.history.size > 0
                fragment.binding.redoButton.isEnabled = fragment.binding.drawingView.redoStack.size > 0
            }
            12 -> {
                fragment.binding.drawingView.drawingMode = DrawingMode.HEART
                fragment.hideToolViews()
                fragment.binding.heartIndicator.visibility = View.VISIBLE
            }
            13 -> {
                // Clear the whole sketch: drop every path and start on a fresh canvas
                val canvasPad = fragment.binding.drawingView
                // undo runs before anything is cleared. After that the pen path is reset, and a
                // new Canvas with no bitmap attached replaces bitmapCanvas. Both strokes and
                // history are then emptied.
                canvasPad.undo()
                canvasPad.penPath.reset()
                canvasPad.bitmapCanvas = Canvas()
                canvasPad.strokes.clear()
                canvasPad.history.clear()
                // invalidate makes the view redraw from the now empty lists.
                canvasPad.invalidate()
                // Passing null to setImageBitmap removes any image shown on the image layer, so
                // the cleared sketch has no picture behind it.
                fragment.binding.imageLayer.setImageBitmap(null)
            }
            14 -> {
                // Codes 14 to 20 set strokeLevel to the code minus 13. For example, code 17 gives
                // level 4 and marks strokeSize4. resetColorItems runs before the selected flag is
                // set, so the reset cannot clear the new choice.
                fragment.strokeLevel = 1
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize1.isSelected = true
            }
            15 -> {
                fragment.strokeLevel = 2
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize2.isSelected = true
            }
            16 -> {
                fragment.strokeLevel = 3
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize3.isSelected = true
            }
            17 -> {
                fragment.strokeLevel = 4
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize4.isSelected = true
            }
            18 -> {
                fragment.strokeLevel = 5
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize5.isSelected = true
            }
            19 -> {
                fragment.strokeLevel = 6
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize6.isSelected = true
            }
            20 -> {
                fragment.strokeLevel = 7
                fragment.updateToolSelection()
                fragment.resetColorItems()
                fragment.binding.strokeSize7.isSelected = true
            }
            21 -> {
                // Codes 21 and 23 to 28 stand for colour balls 1 to 7, with code 22 (redo) in
                // between. When toolType is 2, the index is shifted up by 7 into a second range.
                // For example, ball 3 gives colorIndex 3 normally and 10 for toolType 2.
                // resetColorBalls runs before the chosen ball gets the selected drawable.
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 1
                } else {
                    fragment.colorIndex = 8
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall1.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            22 -> {
                // Redo: move the last undone path back onto the canvas
                if (fragment.binding.drawingView.redoStack.isNotEmpty()) {
                    // history receives the last redo entry by reference. removeAt then takes that
                    // same entry off redoStack and adds it to strokes, so both lists hold one
                    // object. For example, redoStack [a, b] leaves history and strokes ending in
                    // b, with redoStack [a].
                    fragment.binding.drawingView.history.add(fragment.binding.drawingView.redoStack.last())
                    fragment.binding.drawingView.strokes.add(fragment.binding.drawingView.redoStack.removeAt(fragment.binding.drawingView.redoStack.size - 1))
                    // Both lines log under PATH_TAG: the first gives the new history size, the
                    // second its newest entry.
                    Log.i("PATH_TAG","REDO " + fragment.binding.drawingView.history.size)
                    Log.i("PATH_TAG","REDODATA " + fragment.binding.drawingView.history[fragment.binding.drawingView.history.size-1])
                    fragment.binding.drawingView.invalidate()
                }
                // These run even when redoStack was empty, so the buttons always match the current
                // list sizes after a redo tap.
                fragment.binding.undoButton.isEnabled = fragment.binding.drawingView.history.size > 0
                fragment.binding.redoButton.isEnabled = fragment.binding.drawingView.redoStack.size > 0
            }
            23 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 2
                } else {
                    fragment.colorIndex = 9
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall2.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            24 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 3
                } else {
                    fragment.colorIndex = 10
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall3.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            25 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 4
                } else {
                    fragment.colorIndex = 11
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall4.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            26 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 5
                } else {
                    fragment.colorIndex = 12
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall5.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            27 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 6
                } else {
                    fragment.colorIndex = 13
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall6.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            28 -> {
                if (fragment.toolType != 2) {
                    fragment.colorIndex = 7
                } else {
                    fragment.colorIndex = 14
                }
                fragment.updateToolSelection()
                fragment.resetColorBalls()
                fragment.binding.colorBall7.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.sketeh_color_ball_selected
                    )
                )
            }
            else -> {
                // Any code outside 0 to 28 opens the note-colour picker. Hiding the soft keyboard
                // sits in a try block, so any exception there, such as requireContext on a
                // detached fragment, is swallowed and the dialog setup still goes on.
                val context = fragment.context
                try {
                    val imm =
                        fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flags 0 asks for a plain hide. If fragment.view is null, the safe call
                    // passes a null window token.
                    imm.hideSoftInputFromWindow(fragment.view?.getWindowToken(), 0)
                } catch (e: Exception) {

                }
                // Inflating with a null root means the layout gets no parent layout params until
                // the dialog attaches it.
                val dialogBinding: View = LayoutInflater.from(context).inflate(
                    R.layout.notecolor_popup, null
                )
                // The dialog is shown before its listeners are attached. The views already exist
                // after inflation, and every listener is set within this same click handler.
                val dialog: AlertDialog = AlertDialog.Builder(context).setView(dialogBinding).create()
                val customColor = dialogBinding.findViewById<ConstraintLayout>(R.id.color_parent)

                // One mutable box is handed to the OK listener and to every swatch listener. It
                // starts at selectedColorIndex, the same value that picks the initial tick below.
                val currentColor = Ref.IntRef()
                currentColor.element = fragment.selectedColorIndex
                dialog.show()
                dialog.setCancelable(true)

                val cancel = dialogBinding.findViewById<ConstraintLayout>(R.id.cancelcolor)
                // Cancel gets DispatchingClickListener with code 14 and the dialog. OK gets
                // DialogActionClickListener with code 5 and the shared currentColor box, so OK
                // holds the same box the swatches are given.
                cancel.setOnClickListener(DispatchingClickListener(14, fragment, dialog))
                val ok = dialogBinding.findViewById<ConstraintLayout>(R.id.okcolor)
                ok.setOnClickListener(DialogActionClickListener(fragment, currentColor, dialog, 5))

                val color1 = dialogBinding.findViewById<ConstraintLayout>(R.id.color1)
                val color2 = dialogBinding.findViewById<ConstraintLayout>(R.id.color2)
                val color3 = dialogBinding.findViewById<ConstraintLayout>(R.id.color3)
                val color4 = dialogBinding.findViewById<ConstraintLayout>(R.id.color4)
                val color5 = dialogBinding.findViewById<ConstraintLayout>(R.id.color5)
                val color6 = dialogBinding.findViewById<ConstraintLayout>(R.id.color6)
                val color7 = dialogBinding.findViewById<ConstraintLayout>(R.id.color7)
                val color8 = dialogBinding.findViewById<ConstraintLayout>(R.id.color8)
                val color9 = dialogBinding.findViewById<ConstraintLayout>(R.id.color9)
                // color0 holds the view with id color10, the tenth swatch.
                val color0 = dialogBinding.findViewById<ConstraintLayout>(R.id.color10)

                // All ten tick views are looked up once and handed to every swatch listener below,
                // so each listener can reach every tick, not only its own.
                val color1tick = dialogBinding.findViewById<ImageView>(R.id.color1tick)
                val color2tick = dialogBinding.findViewById<ImageView>(R.id.color2tick)
                val color3tick = dialogBinding.findViewById<ImageView>(R.id.color3tick)
                val color4tick = dialogBinding.findViewById<ImageView>(R.id.color4tick)
                val color5tick = dialogBinding.findViewById<ImageView>(R.id.color5tick)
                val color6tick = dialogBinding.findViewById<ImageView>(R.id.color6tick)
                val color7tick = dialogBinding.findViewById<ImageView>(R.id.color7tick)
                val color8tick = dialogBinding.findViewById<ImageView>(R.id.color8tick)
                val color9tick = dialogBinding.findViewById<ImageView>(R.id.color9tick)
                val color10tick = dialogBinding.findViewById<ImageView>(R.id.color10tick)

                // Tick the currently chosen note colour
                when (fragment.selectedColorIndex) {
                    // Only values 1 to 10 tick a swatch. Any other selectedColorIndex leaves every tick
                    // as the layout defines it.
                    1 -> {
                        color1tick.visibility = View.VISIBLE
                    }

                    2 -> {
                        color2tick.visibility = View.VISIBLE
                    }

                    3 -> {
                        color3tick.visibility = View.VISIBLE
                    }

                    4 -> {
                        color4tick.visibility = View.VISIBLE
                    }

                    5 -> {
                        color5tick.visibility = View.VISIBLE
                    }

                    6 -> {
                        color6tick.visibility = View.VISIBLE
                    }

                    7 -> {
                        color7tick.visibility = View.VISIBLE
                    }

                    8 -> {
                        color8tick.visibility = View.VISIBLE
                    }

                    9 -> {
                        color9tick.visibility = View.VISIBLE
                    }

                    10 -> {
                        color10tick.visibility = View.VISIBLE
                    }
                }

                // Swatch 1 (palette 1, the theme's default colour) uses CurrentColorListener. The
                // other nine use ColorPickerListener with a numeric id. All of them get every tick
                // view, customColor and the shared currentColor.
                color1.setOnClickListener(
                    (CurrentColorListener(
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                // Swatches 2 to 8 pass their own position as the first ColorPickerListener
                // argument: color2 passes 2, color3 passes 3, and so on.
                color2.setOnClickListener(
                    (ColorPickerListener(
                        2,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color3.setOnClickListener(
                    (ColorPickerListener(
                        3,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color4.setOnClickListener(
                    (ColorPickerListener(
                        4,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color5.setOnClickListener(
                    (ColorPickerListener(
                        5,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color6.setOnClickListener(
                    (ColorPickerListener(
                        6,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color7.setOnClickListener(
                    (ColorPickerListener(
                        7,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                color8.setOnClickListener(
                    (ColorPickerListener(
                        8,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                // The ninth swatch passes 0, not 9, so for this swatch the number differs from its
                // position.
                color9.setOnClickListener(
                    (ColorPickerListener(
                        0,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
                // The tenth swatch (view id color10) passes 1. This matches no other
                // ColorPickerListener here, since swatch 1 uses CurrentColorListener.
                color0.setOnClickListener(
                    (ColorPickerListener(
                        1,
                        color1tick,
                        color2tick,
                        color3tick,
                        color4tick,
                        color5tick,
                        color6tick,
                        color7tick,
                        color8tick,
                        color9tick,
                        color10tick,
                        customColor,
                        currentColor,
                        fragment
                    ))
                )
            }
        }
    }

}
