/*
 * Receives the date picked in a DatePickerDialog, shows it as text and copies the year, month and
 * day into the shared holders that the caller reads later.
 */
package app.notes.callbacks

import android.app.DatePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.utils.SaadTextView

internal class DateSetListener(
    private val dateHolder: Ref.ObjectRef<String>,
    private val dateView: SaadTextView,
    private val yearRef: Ref.IntRef,
    private val monthRef: Ref.IntRef,
    private val dayRef: Ref.IntRef
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        // Only year, month and day are set, so the other fields keep the current time. Month is
        // zero-based, as the picker delivers it.
        cal.set(year, month, day)
        val yearDay = DateFormat.format("yyyy, EEEE", cal)
        val monthDay = DateFormat.format("dd MMMM", cal).toString()
        // The text is the day and month name, then the year and weekday.
        dateHolder.element = "$monthDay $yearDay"
        dateView.setText(dateHolder.element)
        yearRef.element = year
        monthRef.element = month
        dayRef.element = day
    }
}
