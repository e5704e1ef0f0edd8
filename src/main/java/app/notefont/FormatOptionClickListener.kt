/*
 * Handles taps in a NoteFontSheet, with the id given at construction picking the action. Most
 * actions write a formatting choice into sheet.viewModel and update sheet.binding so the controls
 * show it; others switch tabs or close the sheet. Listeners built with the same sheet all act on
 * one view model, so their changes accumulate.
 */
package app.notefont

import android.graphics.Color
import android.view.View

import com.notepad.color.note.keepnotes.onenote.R

import app.encoding.AnalyticsLogger

import app.billing2.hide
import app.billing2.show

class FormatOptionClickListener(val sheet: NoteFontSheet, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                sheet.dismiss()
            }
            1 -> {
                // The size moves in steps of 2 and grows only while below 40, so from 38 a press
                // gives 40 and later presses do nothing; vibrate runs only when the size changes.
                if (sheet.viewModel.fontSize < 40) {
                    sheet.vibrate()
                    sheet.viewModel.fontSize += 2
                    sheet.binding.fontSizeText.text = sheet.viewModel.fontSize.toString()
                }
            }
            2 -> {
                // Shrinks only while above 12, so from 14 a press gives 12 and stops there.
                if (sheet.viewModel.fontSize > 12) {
                    sheet.vibrate()
                    sheet.viewModel.fontSize -= 2
                    sheet.binding.fontSizeText.text = sheet.viewModel.fontSize.toString()
                }
            }
            3 -> {
                // clearStyleTicks runs before the new tick is set. The ids do not map to colour
                // indices in order: id 6 stores 3 and id 7 stores 2.
                sheet.clearStyleTicks()
                sheet.viewModel.colorIndex = 1
                sheet.binding.colorTick1.setImageResource(R.drawable.tick_text_color)
            }
            4 -> {
                sheet.clearStyleTicks()
                sheet.viewModel.colorIndex = 4
                sheet.binding.colorTick4.setImageResource(R.drawable.tick_text_color)
            }
            5 -> {
                sheet.clearStyleTicks()
                sheet.viewModel.colorIndex = 5
                sheet.binding.colorTick5.setImageResource(R.drawable.tick_text_color_2)
            }
            6 -> {
                sheet.clearStyleTicks()
                sheet.viewModel.colorIndex = 3
                sheet.binding.colorTick3.setImageResource(R.drawable.tick_text_color)
            }
            7 -> {
                sheet.clearStyleTicks()
                sheet.viewModel.colorIndex = 2
                sheet.binding.colorTick2.setImageResource(R.drawable.tick_text_color)
            }
            8 -> {
                // The two tab ids mirror each other: the chosen tab gets the first colour, the
                // other tab gets the second, and the font grid and the format layout swap
                // visibility.
                sheet.binding.fontsTab.setBackgroundColor(Color.parseColor("#FFBA00"))
                sheet.binding.formatTab.setBackgroundColor(Color.parseColor("#999999"))
                sheet.binding.fontGridScroll.show()
                sheet.binding.noteFormatLayout.hide()
            }
            9 -> {
                sheet.binding.formatTab.setBackgroundColor(Color.parseColor("#FFBA00"))
                sheet.binding.fontsTab.setBackgroundColor(Color.parseColor("#999999"))
                sheet.binding.fontGridScroll.hide()
                sheet.binding.noteFormatLayout.show()
            }
            10 -> {
                // Bold, italic and underline each flip their flag, then tint the icon Yellow when
                // the flag is now on and black when it is off.
                sheet.viewModel.isBold = !sheet.viewModel.isBold
                if (sheet.viewModel.isBold)
                    NoteFontSheet.tintIcon(sheet.binding.formatBold, R.color.Yellow)
                else
                    NoteFontSheet.tintIcon(sheet.binding.formatBold, R.color.black)

            }
            11 -> {
                sheet.viewModel.isItalic = !sheet.viewModel.isItalic
                if (sheet.viewModel.isItalic)
                    NoteFontSheet.tintIcon(sheet.binding.formatItalic, R.color.Yellow)
                else
                    NoteFontSheet.tintIcon(sheet.binding.formatItalic, R.color.black)

            }
            12 -> {
                sheet.viewModel.isUnderlined = !sheet.viewModel.isUnderlined
                if (sheet.viewModel.isUnderlined)
                    NoteFontSheet.tintIcon(sheet.binding.formatUnderlined, R.color.Yellow)
                else
                    NoteFontSheet.tintIcon(sheet.binding.formatUnderlined, R.color.black)

            }
            13 -> {
                // resetAlignmentTints runs before the chosen icon is tinted, and only the chosen
                // alignment flag is set to true here.
                sheet.resetAlignmentTints()
                NoteFontSheet.tintIcon(sheet.binding.alignLeft, R.color.Yellow)
                sheet.viewModel.isAlignLeft = true
            }
            14 -> {
                sheet.resetAlignmentTints()
                NoteFontSheet.tintIcon(sheet.binding.alignRight, R.color.Yellow)
                sheet.viewModel.isAlignRight = true
            }
            15 -> {
                sheet.resetAlignmentTints()
                NoteFontSheet.tintIcon(sheet.binding.alignCenter, R.color.Yellow)
                sheet.viewModel.isAlignCenter = true
            }

            else -> {
                sheet.viewModel.javaClass
                // Any other id closes the sheet and then logs a font_size_changed event.
                sheet.dismiss()
                AnalyticsLogger.logEvent("font_size_changed")
            }
        }
    }


}
