/*
 * Shows a fullscreen purchase screen: onCreate logs a display event, sets the window fullscreen,
 * inflates the binding, fills the price label from a BillingManager lookup and wires the close and
 * buy buttons. MainActivity.isEnabled is cleared in onStart and set back in onDestroy, so it stays
 * false while this screen lives. A main-thread Handler schedules the three PremiumActivityRunnable
 * instances: one 100 ms after onPostCreate, one 10 ms after a back press.
 */
package srk.apps.llc.newnotepad.utils

import app.encoding.AnalyticsLogger

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingManager
import app.billing2.AppConstants
import app.billing2.PremiumActivityRunnable
import app.billing2.setThrottledClickListener
import app.cache2.ActivityPremiumBinding
import app.notes.store.ActionTask
import com.funsol.iap.billing.model.ProductPriceInfo
import srk.apps.llc.newnotepad.MainActivity

class PremiumActivity : AppCompatActivity() {

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    val restoreUiRunnable = PremiumActivityRunnable(this, 0)
    val hideUiRunnable = PremiumActivityRunnable(this, 1)
    val showAdsRunnable = PremiumActivityRunnable(this, 2)


    /**
     * Assigned in onCreate; onBackPressed reads it, so it must not be reached before onCreate.
     */
    lateinit var binding: ActivityPremiumBinding


    /**
     * Makes the system bars visible again before the activity finishes (WindowInsetsController on
     * API 30 and up, legacy layout flags below).
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= 30) {
            binding.root.windowInsetsController?.show(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars()
            )
        } else {
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        // Drops any pending restoreUiRunnable so it cannot run after hideUiRunnable is queued.
        uiHandler.removeCallbacks(restoreUiRunnable)
        uiHandler.postDelayed(hideUiRunnable, 10)
        super.onBackPressed()
    }


    companion object {
        val INITIAL_STATE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        AnalyticsLogger.logEvent("premium_screen_display")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        binding = ActivityPremiumBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.cross.setOnClickListener { onBackPressed() }


        val textView = binding.billingprice
        try {


            val billingManager = BillingManager(this)
            val priceDetail: ProductPriceInfo? =
                billingManager.findInAppPrice(AppConstants.inAppProductId)
            // A null price clears the label; any exception during the lookup is swallowed and the
            // layout's own text stays.
            textView.setText(priceDetail?.price)

        }catch (e:Exception){}


        binding.premiumBuy.setThrottledClickListener(
            analytics = "premium_purchase_continue",
            onClick = ActionTask(this, 25)
        )
    }


    override fun onStart() {
        super.onStart()
        MainActivity.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        MainActivity.isEnabled = true

    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)


        // Removing first keeps at most one pending copy if onPostCreate runs again.
        uiHandler.removeCallbacks(showAdsRunnable)
        uiHandler.postDelayed(showAdsRunnable, 100)

    }


}
