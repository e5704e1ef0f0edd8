/*
 * Turns the picked 24-hour time into 12-hour text for the view, while the shared holders keep the
 * raw hour and minute.
 */
package app.notes.callbacks

import android.app.TimePickerDialog
import android.widget.TimePicker
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.utils.SaadTextView

internal class TimeSetListener(
    private val timeView: SaadTextView,
    private val hourRef: Ref.IntRef,
    private val minuteRef: Ref.IntRef
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(v: TimePicker, hour: Int, minute: Int) {
        // Hour is 0–23 and printed in 12-hour form with the suffix: 9 and 5 give "9:05 AM", 14 and
        // 30 give "2:30 PM".
        val amPm = if (hour < 13) {
            // Hour 12 is noon, so it gets PM even though it is below 13; hour 0 stays AM.
            if (hour == 12) "PM" else "AM"
        } else {
            "PM"
        }
        // An hour % 12 of 0 prints as 12, so hour 0 with minute 7 reads "12:07 AM". Minutes below
        // 10 get a leading zero.
        val timeStr = StringBuilder()
            .append(if (hour % 12 == 0) 12 else hour % 12)
            .append(":")
            .append(if (minute < 10) "0$minute" else minute.toString())
            .append(" ")
            .append(amPm)
            .toString()
        timeView.setText(timeStr)
        hourRef.element = hour
        minuteRef.element = minute
    }
}
