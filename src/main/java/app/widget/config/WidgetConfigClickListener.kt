package app.widget.config

import android.content.Intent
import android.view.View
import srk.apps.llc.newnotepad.utils.PremiumActivity
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity

class WidgetConfigClickListener(
    private val activity: WidgetConfigurationActivity,
    private val action: Int, // 0 = close, otherwise open the premium screen
) : View.OnClickListener {
    /**
     * Only 0 closes the screen. 1 and every other value open the premium screen, so those two
     * branches act alike.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.startActivity(
                    Intent(activity, PremiumActivity::class.java)
                )
            }
            else -> {
                activity.startActivity(
                    Intent(activity, PremiumActivity::class.java)
                )
            }
        }
    }
}
