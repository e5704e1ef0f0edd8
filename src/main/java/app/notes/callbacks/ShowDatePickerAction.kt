/*
 * Opens a themed date picker that starts on today's date. The chosen date flows through
 * DateSetListener into the text view and the shared year, month and day holders.
 */
package app.notes.callbacks

import android.app.DatePickerDialog
import java.util.Calendar
import com.notepad.color.note.keepnotes.onenote.R
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

internal class ShowDatePickerAction(
    private val fragment: NoteFragment,
    private val dateView: SaadTextView,
    private val yearRef: Ref.IntRef,
    private val monthRef: Ref.IntRef,
    private val dayRef: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // A fresh holder is made each time the picker opens, so separate dialogs never share the
        // formatted text.
        val dateHolder = Ref.ObjectRef<String>()
        val calendar = Calendar.getInstance()
        // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH.
        val year = calendar.get(1)
        val month = calendar.get(2)
        val day = calendar.get(5)
        val dlg = DatePickerDialog(
            fragment.requireContext(),
            R.style.my_dialog_theme,
            DateSetListener(dateHolder, dateView, yearRef, monthRef, dayRef),
            year,
            month,
            day
        )
        dlg.show()
        // The buttons exist only after show(); -2 is the negative (cancel) button and -1 is the
        // positive one.
        val cancelBtn = dlg.getButton(-2)
        cancelBtn.setTextColor(fragment.resources.getColor(R.color.Gray))
        val okBtn = dlg.getButton(-1)
        okBtn.setTextColor(fragment.resources.getColor(R.color.Yellow))
    }
}
