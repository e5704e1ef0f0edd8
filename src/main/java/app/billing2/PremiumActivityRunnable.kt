package app.billing2

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import srk.apps.llc.newnotepad.utils.PremiumActivity

class PremiumActivityRunnable(
    private val activity: PremiumActivity,
    private val type: Int       // 0=hide system bars, 1=show action bar, else=hide action bar
) : Runnable {

    /**
     * Performs the UI step selected by [type].
     */
    override fun run() {
        when (type) {
            0 -> {
                // Type 0: Hide system UI (fullscreen mode)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The controller is null until the view is attached, and then nothing is
                    // hidden.
                    val insetsController = (activity.binding.root as ConstraintLayout).windowInsetsController
                    insetsController?.hide(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                } else {
                    (activity.binding.root as ConstraintLayout).setSystemUiVisibility(
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
                    )
                }
            }

            1 -> {
                // Type 1: Show the action bar again (does nothing if it is already shown)
                activity.supportActionBar?.show()
            }

            else -> {
                // Default case: Hide the action bar (does nothing if it is already hidden)
                activity.supportActionBar?.hide()

                // Replace the pending runnable with the delayed one
                val uiHandler = activity.uiHandler
                // Cancels any pending hide and schedules the restore runnable 10 ms later.
                uiHandler.removeCallbacks(activity.hideUiRunnable)
                uiHandler.postDelayed(activity.restoreUiRunnable, 10L)
            }
        }
    }
}
