/*
 * Turns a tap on one of the NoteColorSheet's options into an action on that sheet: closing it,
 * recording an analytics event, or passing a mode number to its bgBottomSheetListener and updating
 * ten indicator views. Each listener instance is built with one fixed index, so every click on the
 * view it is attached to runs the same branch of onClick. Branches that select a mode leave the
 * sheet open and rewrite all ten indicators, so the listener call and the indicator row stay in
 * step.
 */
package app.panel.clicks

import app.encoding.AnalyticsLogger

import android.view.View
import srk.apps.llc.newnotepad.MainActivity

// Index 0 dismisses the sheet, 2 logs the change and dismisses, the rest select a mode and show its indicator.
class ModeClickListener(private val owner: NoteColorSheet, private val index: Int) :
    View.OnClickListener {
    /**
     * The clicked view v is never read, because the branch depends only on the index given to the
     * constructor; one listener object is needed per option.
     */
    override fun onClick(v: View) {
        val owner = owner
        // The index is not the mode number: index 1 selects mode 10, indices 3 to 10 select modes
        // 1 to 8 (index minus two), and any other value, including negatives or 11 and above,
        // falls to else and selects mode 9.
        when (index) {
            // Closes the sheet without notifying bgBottomSheetListener or touching the indicators,
            // so the current mode stays as it was.
            0 -> {
                val defaultValue =
                    NoteColorSheet.defaultValue
                owner.dismiss()
                return
            }

            // This branch does not dismiss the sheet, so the user can keep choosing modes and the
            // indicator moves each time.
            1 -> {
                val defaultValue2 =
                    NoteColorSheet.defaultValue
                // The listener is called before the indicators change, so if onModeSelected
                // throws, the indicator row still shows the previous choice.
                owner.bgBottomSheetListener.onModeSelected(10)
                // All ten indicators are written in every selection branch, not just the old and
                // new ones, because this listener does not know which one was visible before; the
                // result is exactly one visible indicator.
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                // Index 1 pairs with mode 10 and indicator 10, which breaks the index-minus-two
                // pattern that the later branches follow.
                owner.binding.modeIndicator10.visibility = View.VISIBLE
            }

            // Records a background_color_changed event and closes the sheet; no mode is passed to
            // bgBottomSheetListener and no indicator changes here.
            2 -> {
                val defaultValue3 =
                    NoteColorSheet.defaultValue
                AnalyticsLogger.logEvent(
                    "background_color_changed"
                )
                // The event is logged before the sheet is dismissed, so closing the sheet does not
                // skip the log call.
                owner.dismiss()
                return
            }

            // Index 3 is the first branch of the regular run, where the mode and the indicator
            // number both equal the index minus two; here 3 - 2 gives mode 1 and indicator 1.
            3 -> {
                val defaultValue4 =
                    NoteColorSheet.defaultValue
                // The value passed here must match the indicator made visible below; if one is
                // changed without the other, the row shows a different mode from the one reported.
                owner.bgBottomSheetListener.onModeSelected(1)
                owner.binding.modeIndicator1.visibility = View.VISIBLE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Same pattern: index 4 minus two gives mode 2, so only indicator 2 is made visible.
            4 -> {
                val defaultValue5 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(2)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.VISIBLE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 5 minus two gives mode 3 and indicator 3.
            5 -> {
                val defaultValue6 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(3)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.VISIBLE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 6 minus two gives mode 4 and indicator 4.
            6 -> {
                val defaultValue7 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(4)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.VISIBLE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 7 minus two gives mode 5 and indicator 5.
            7 -> {
                val defaultValue8 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(5)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.VISIBLE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 8 minus two gives mode 6 and indicator 6.
            8 -> {
                val defaultValue9 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(6)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.VISIBLE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 9 minus two gives mode 7 and indicator 7.
            9 -> {
                val defaultValue10 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(7)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.VISIBLE
                owner.binding.modeIndicator8.visibility = View.GONE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            // Index 10 minus two gives mode 8 and indicator 8, the last value in the regular run.
            10 -> {
                val defaultValue11 =
                    NoteColorSheet.defaultValue
                owner.bgBottomSheetListener.onModeSelected(8)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.VISIBLE
                owner.binding.modeIndicator9.visibility = View.GONE
                owner.binding.modeIndicator10.visibility = View.GONE
            }

            else -> {
                // Every index not matched above lands here, so an index of 11, 12 or -1 gives the
                // same result as 11: mode 9 with indicator 9.
                val defaultValue12 =
                    NoteColorSheet.defaultValue
                // Mode 9 is reached only through this catch-all; adding a new index without its
                // own branch would silently select mode 9.
                owner.bgBottomSheetListener.onModeSelected(9)
                owner.binding.modeIndicator1.visibility = View.GONE
                owner.binding.modeIndicator2.visibility = View.GONE
                owner.binding.modeIndicator3.visibility = View.GONE
                owner.binding.modeIndicator4.visibility = View.GONE
                owner.binding.modeIndicator5.visibility = View.GONE
                owner.binding.modeIndicator6.visibility = View.GONE
                owner.binding.modeIndicator7.visibility = View.GONE
                owner.binding.modeIndicator8.visibility = View.GONE
                // Indicator 9 is the only one made visible by the catch-all, which completes the
                // one-visible-indicator rule for modes 1 to 10.
                owner.binding.modeIndicator9.visibility = View.VISIBLE
                owner.binding.modeIndicator10.visibility = View.GONE
            }
        }
    }
}
