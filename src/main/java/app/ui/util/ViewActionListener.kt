/*
 * Serves as one click listener for several unrelated views, with type choosing how target is
 * treated: alert buttons, toolbar collapse, a floating actions menu, a privacy prompt, outside
 * taps on a sheet dialog, a date picker toggle, navigation items, and a day-night theme switch.
 * Each branch casts target to the class its type implies, so the pair given to the constructor
 * must match.
 */
package app.ui.util

import android.animation.ValueAnimator
import android.content.Context
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.my.tracker.obfuscated.c4_2
import navigation.NavBarItemView
import navigation.NavBarMenuView
import privacy.PrivacyPrompt
import sheet.AnimatorUpdateHandler
import sheet.SheetDialog
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment
import srk.apps.llc.newnotepad.utils.pandaCustomViews.daynightswitch.PandaDayNightSwitch
import app.encoding.AnalyticsLogger

class ViewActionListener(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The clicked view is checked against the three buttons in order, and a button
                // with no stored message sends nothing, but the follow-up message below is still
                // sent.
                val alert = target as ErrorRunnable
                var message: Message? = null
                val message1 = alert.button1Message
                if (view == alert.button1 && message1 != null) {
                    // Message.obtain copies the stored message, so the template can be sent again
                    // on later clicks.
                    message = Message.obtain(message1)
                } else {
                    val message2 = alert.button2Message
                    if (view == alert.button2 && message2 != null) {
                        message = Message.obtain(message2)
                    } else if (view == alert.button3) {
                        val message3 = alert.button3Message
                        if (message3 != null) {
                            message = Message.obtain(message3)
                        }
                    }
                }
                message?.sendToTarget()
                // A message with what 1 and the dialog as obj is the case that MultiModeHandler's
                // dialog mode answers by dismissing the dialog.
                alert.handler.obtainMessage(1, alert.dialog).sendToTarget()
            }
            1 -> {
                val presenter = (target as Toolbar).N
                val item = presenter?.expandedItem
                // Nothing happens when N or its expanded item is null.
                item?.collapseActionView()
            }
            2 -> {
                val menu = target as FloatingActionsMenu
                val l = menu.l
                if (l) {
                    menu.a()
                } else if (!l) {
                    menu.l = true
                    menu.v.c = true
                    menu.n.cancel()
                    menu.m.start()
                }
            }
            3 -> (target as PrivacyPrompt).privacyListener.showPrivacyActivity()
            4 -> {
                val dialog = target as SheetDialog
                if (dialog.cancelable && dialog.isShowing) {
                    if (!dialog.cancelOnTouchOutsideSet) {
                        // The theme attribute is read once, defaulting to true, and cached behind
                        // cancelOnTouchOutsideSet; the typed array is recycled right after the
                        // read.
                        val array = dialog.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        dialog.cancelOnTouchOutside = array.getBoolean(0, true)
                        array.recycle()
                        dialog.cancelOnTouchOutsideSet = true
                    }
                    // Only a cancelable, showing dialog whose setting allows it is cancelled.
                    if (dialog.cancelOnTouchOutside) {
                        dialog.cancel()
                    }
                }
            }
            5 -> {
                val picker = target as com.google.android.material.datepicker.o_2
                val h1 = picker.h
                // Toggles between 1 and 2: h of 2 calls q(1), h of 1 calls q(2), and any other
                // value does nothing.
                if (h1 == 2) {
                    picker.q(1)
                } else if (h1 == 1) {
                    picker.q(2)
                }
            }
            6 -> {
                val itemData = (view as NavBarItemView).itemData
                val menuView = target as NavBarMenuView
                // If the menu does not handle the item action, the tapped item is marked checked
                // directly.
                if (!menuView.menu.performItemAction(itemData, menuView.presenter, 0)) {
                    itemData.isChecked = true
                }
            }
            else -> {
                val pdns = target as PandaDayNightSwitch
                // Taps during a running animation are ignored, and the flag is set first so a
                // repeated tap cannot start a second animation.
                if (!pdns.animating) {
                    pdns.animating = true
                    pdns.switchedOn = !pdns.switchedOn
                    val on = pdns.switchedOn
                    val listener = pdns.onSwitchListener
                    if (listener != null) {
                        val fragment = (listener as c4_2).b as SettingsFragment
                        val initialIndex = SettingsFragment.initialIndex
                        if (on) {
                            val companion = MainActivity.companion
                            AnalyticsLogger.logEvent("settings_theme_day")
                            val context: Context = fragment.requireContext()
                            // Saved to the private preferences file named after the package, and
                            // apply writes it asynchronously.
                            context.getSharedPreferences(context.packageName, 0).edit()
                                .putBoolean("darkmode", true).apply()
                            AuthenticationResult.setNightMode(2)
                            fragment.binding.themeLayout.rootView.requestLayout()
                        } else {
                            val companion = MainActivity.companion
                            AnalyticsLogger.logEvent("settings_theme_night")
                            val context: Context = fragment.requireContext()
                            context.getSharedPreferences(context.packageName, 0).edit()
                                .putBoolean("darkmode", false).apply()
                            AuthenticationResult.setNightMode(1)
                            fragment.binding.themeLayout.rootView.requestLayout()
                        }
                    }
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    // For example, progress 1.0 animates from 1 to 0, while any other value
                    // animates from 0 to 1.
                    if (pdns.progress == 1.0f) {
                        animator.setFloatValues(1.0f, 0.0f)
                    }
                    animator.duration = pdns.animationDuration
                    // The switch itself is registered as the animator's lifecycle listener.
                    animator.addListener(pdns)
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener(AnimatorUpdateHandler(pdns, 3))
                    animator.start()
                }
            }
        }
    }
}
