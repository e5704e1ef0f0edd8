/*
 * Toggles one of seven formatting flags on the note fragment and recolors the tapped toolbar text
 * to show the flag's new state. The mode picks the flag: 0 bold, 1 italic, 2 underline, 3
 * strikethrough, 4 highlight, 5 bullet, and any other value checkbox. Turning a flag on paints the
 * text in R.color.Yellow; turning it off restores the color passed to the constructor.
 */
package app.notes.callbacks

import android.view.View
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class ToggleTextColorListener(
    private val noteFragment: NoteFragment,
    private val textView: SaadTextView,
    private val color: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A flag that is not false, including null if the property is nullable, is treated
                // as on and gets switched off.
                if (noteFragment.isBoldOn == false) {
                    noteFragment.isBoldOn = true
                    // The single-argument resources.getColor resolves the color without applying a
                    // theme.
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isBoldOn = false
                    // color is applied as a color value, not a resource id, so the caller must
                    // pass a resolved ARGB int.
                    textView.setTextColor(color)
                }
            }
            1 -> {
                if (noteFragment.isItalicOn == false) {
                    noteFragment.isItalicOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isItalicOn = false
                    textView.setTextColor(color)
                }
            }
            2 -> {
                if (noteFragment.isUnderlineOn == false) {
                    noteFragment.isUnderlineOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isUnderlineOn = false
                    textView.setTextColor(color)
                }
            }
            3 -> {
                if (noteFragment.isStrikethroughOn == false) {
                    noteFragment.isStrikethroughOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isStrikethroughOn = false
                    textView.setTextColor(color)
                }
            }
            4 -> {
                if (noteFragment.isHighlightOn == false) {
                    noteFragment.isHighlightOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isHighlightOn = false
                    textView.setTextColor(color)
                }
            }
            5 -> {
                if (noteFragment.isBulletOn == false) {
                    noteFragment.isBulletOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isBulletOn = false
                    textView.setTextColor(color)
                }
            }
            else -> {
                // Any mode outside 0 to 5, including negative values, lands here and toggles the
                // checkbox flag.
                if (noteFragment.isCheckboxOn == false) {
                    noteFragment.isCheckboxOn = true
                    textView.setTextColor(noteFragment.resources.getColor(R.color.Yellow))
                } else {
                    noteFragment.isCheckboxOn = false
                    textView.setTextColor(color)
                }
            }
        }
    }
}
