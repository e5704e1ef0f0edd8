/*
 * Dismisses the owning NoteThemeSheet on click; position 0 and every other position take the same
 * path.
 */
package app.theme

import android.view.View

class DismissClickListener(
    val owner: NoteThemeSheet,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
