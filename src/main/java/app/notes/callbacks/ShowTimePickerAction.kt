/*
 * Opens a time picker that starts at the current hour and minute, with a dark or light theme
 * chosen from the darkmode preference. TimeSetListener writes the chosen time to the text view and
 * to the shared hour and minute holders.
 */
package app.notes.callbacks

import android.app.TimePickerDialog
import java.util.Calendar
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import app.helpers.getBooleanPref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

internal class ShowTimePickerAction(
    private val fragment: NoteFragment,
    private val timeView: SaadTextView,
    private val hourRef: Ref.IntRef,
    private val minuteRef: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        val calendar = Calendar.getInstance()
        // Fields 11 and 12 are HOUR_OF_DAY (0–23) and MINUTE.
        val hour = calendar.get(11)
        val minute = calendar.get(12)
        val themeRes = if (getBooleanPref(fragment.requireContext(), 0, "darkmode", false)) {
            R.style.my_time_picker_theme_Dark
        } else {
            R.style.my_time_picker_theme
        }
        // The final false asks for a 12-hour display, which matches the AM/PM text that
        // TimeSetListener writes.
        val dlg = TimePickerDialog(
            fragment.requireContext(),
            themeRes,
            TimeSetListener(timeView, hourRef, minuteRef),
            hour,
            minute,
            false
        )
        dlg.show()
        // The buttons can be recoloured only once show() has created them.
        dlg.getButton(-2).setTextColor(fragment.resources.getColor(R.color.Gray))
        dlg.getButton(-1).setTextColor(fragment.resources.getColor(R.color.Yellow))
    }
}
