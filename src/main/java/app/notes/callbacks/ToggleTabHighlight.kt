/*
 * Switches a two-tab header. The selected tab's label turns yellow and its panel shows, while the
 * other label turns gray and its panel is taken out of the layout.
 */
package app.notes.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

internal class ToggleTabHighlight(
    private val firstText: SaadTextView,
    private val fragment: NoteFragment,
    private val secondText: SaadTextView,
    private val firstPanel: ConstraintLayout,
    private val secondPanel: ConstraintLayout,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 selects the first tab; any other value selects the second.
        when (mode) {
            0 -> {
                firstText.setTextColor(fragment.resources.getColor(R.color.Yellow, null))
                secondText.setTextColor(fragment.resources.getColor(R.color.Gray, null))
                // GONE is used rather than INVISIBLE, so the hidden panel takes up no space.
                firstPanel.setVisibility(View.VISIBLE)
                secondPanel.setVisibility(View.GONE)
            }
            else -> {
                firstText.setTextColor(fragment.resources.getColor(R.color.Gray, null))
                secondText.setTextColor(fragment.resources.getColor(R.color.Yellow, null))
                firstPanel.setVisibility(View.GONE)
                secondPanel.setVisibility(View.VISIBLE)
            }
        }
    }
}
