package chip

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * Check-change listener that forwards either to the listener held by a [Chip] (id 0)
 * or to a `(Boolean) -> Unit` callback (any other id).
 */
class ChipCheckListener(val target: Any, val id: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Id 0 needs a Chip target and any other id needs a (Boolean) -> Unit; a mismatched target
     * throws ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            0 -> (target as Chip).k?.onCheckedChanged(
                buttonView,
                isChecked
            )
            else -> (target as (Boolean) -> Unit).invoke(
                isChecked
            )
        }
    }
}
