/*
 * Drives the splash progress bar one step per run and decides what follows once it fills,
 * re-posting the fragment's progressRunnable through its handler while the bar is short of
 * splashDelay. Mode 0 is that tick: on completion it shows the interstitial, navigates directly
 * for premium users, or on a first open shows a start prompt instead. Any other mode locks
 * MainActivity's drawer.
 */
package app.splash.entry

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.ads3.InterstitialAds
import app.billing2.AppConstants
import app.billing2.ViewUtils
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment

class SplashProgressTask(val fragment: SplashFragment, val mode: Int) : Runnable {

    override fun run() {
        with(fragment) {
            when (mode) {
                0 -> { // tick
                    // Each tick adds 20 to the bar, and the bar's own value is what gets compared
                    // with splashDelay below.
                    binding.progressBar.progress += 20
                    // Integer percentage: with splashDelay 3000, progress 20 shows 0% and 1500
                    // shows 50%.
                    binding.bottomTxt.text =
                        "${(binding.progressBar.progress * 100 / fragment.splashDelay)}%"
                    if (binding.progressBar.progress < splashDelay) {
                        // A loaded ad ends the wait early by setting both the fragment's progress
                        // and the bar to splashDelay.
                        if (InterstitialAds.interstitialAd != null) {
                            progress = splashDelay
                            binding.progressBar.progress = splashDelay
                            binding.bottomTxt.text =
                                "${(binding.progressBar.progress * 100 / fragment.splashDelay)}%"
                            Log.d("testingAd", "onResume:  not null ")
                        }
                        handler?.postDelayed(progressRunnable, 1)
                    } else if (binding.progressBar.progress == splashDelay) {
                        progress = splashDelay
                        activity?.let { activity ->
                            if (!activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                    .getBoolean("firstopen", true)
                            ) {
                                Log.d(
                                    "testingAd",
                                    "HomeFragment.showSplashAd ${HomeFragment.firstLaunchPending}"
                                )
                                val preferences: SharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                // A missing IsPremiumPurchased entry counts as not premium, so the
                                // ad path runs.
                                val isPremium = preferences.getBoolean("IsPremiumPurchased", false)
                                if (!isPremium) {
                                    Log.d("testingAd", "onResume:  show ad")
                                    HomeFragment.firstLaunchPending = false
                                    if (this.activity != null) {
                                        MainActivity.isEnabled = true

                                        // AdResultCallback mode 0 navigates on whatever event it
                                        // receives, so navigation waits for the ad's result.
                                        InterstitialAds.showAndLoadInterstitial(
                                            requireActivity(),
                                            AppConstants.splashInterstitialId,
                                            AdResultCallback(fragment, 0)
                                        )
                                    }

                                } else {
                                    if (activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                            .getBoolean("IsPremiumPurchased", false)
                                    ) {
                                        navigateNext()
                                    }
                                }

                            } else {

                                // Firstopen true or absent: no ad and no navigation here, only a
                                // new label and a hidden bar, with any error from hiding ignored.
                                binding.bottomTxt.text = resources.getString(R.string.let_s_start)
                                try {
                                    ViewUtils.hide(binding.progressBar)
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                }

                else -> { // lock the drawer
                    // requireActivity throws when detached and the cast throws when the host is
                    // not MainActivity; both are swallowed, leaving the drawer as it was.
                    try {
                        (requireActivity() as MainActivity).lockDrawer()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
