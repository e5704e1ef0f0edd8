package app.home

import android.content.DialogInterface
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment

/**
 * An action of 0 checks for an app update. Any other value finishes every activity in the task. The
 * which argument is ignored.
 */
internal class DialogClickHandler(
    private val fragment: HomeFragment,
    private val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                fragment.checkForAppUpdate()
            }

            else -> {
                fragment.activity?.finishAffinity()
            }
        }
    }
}
