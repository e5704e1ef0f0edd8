/*
 * Handles a click on one settings row from within SettingsFragment, choosing the row by the index
 * given at construction. Rows 0, 1 and 7 navigate through the controller from
 * DebugLog.findNavController. Rows 2 to 6 log an analytics event, then open a share sheet, a rate
 * dialog, an email composer or a link viewer; rows 4 to 6 show a toast when starting the activity
 * fails. Rows 8 and up pass through the fragment's adReady gate. Past it they open the premium
 * screen, pop back, show the font picker, open the PIN lock screen or edit the recovery email. The
 * font and recovery email dialogs hand their buttons to SettingsDialogClickAction, which reads
 * fragment.fontAdapter and fragment.selectedFontIndex as set up here.
 */
package app.fonts

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Patterns
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing2.setThrottledClickListener
import app.cache2.BundleFactory
import app.encoding.AnalyticsLogger
import app.helpers.getBooleanPref
import app.home.DialogActionClickListener
import app.notes.list2.DialogDismissListener
import app.playback.PlaybackSupport
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment
import srk.apps.llc.newnotepad.utils.PremiumActivity
import srk.apps.llc.newnotepad.utils.SaadTextView
import app.color.FontResolver

/**
 * The instance holds no state beyond the fragment and index. Every value that must outlive one
 * click, such as adReady, fonts, fontAdapter and selectedFontIndex, lives on the fragment.
 */
class SettingsItemAction(private val fragment: SettingsFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // Opens the trash screen through the settings-to-trash action, with no arguments
                // and no navigation options.
                DebugLog.findNavController(fragment).navigate(
                    R.id.action_nav_settings_to_trashFragment,
                    null,
                    null
                )
            }
            1 -> {
                // The languages screen is reached by destination id rather than by an action, and
                // gets isFromSettings set to true as its only argument.
                val bundle = BundleFactory.createBundle("isFromSettings" to true)

                DebugLog.findNavController(fragment).navigate(
                    R.id.languagesFragment,
                    bundle,
                    null
                )
            }
            2 -> {
                AnalyticsLogger.logEvent("settings_share_click")
                // ACTION_SEND with a text/plain type lets any app that accepts plain text appear
                // as a target.
                val shareIntent = android.content.Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val packageName = fragment.activity?.applicationContext?.packageName
                // The link is built from the running app's package name, read through the
                // activity's application context.
                val appLink = "https://play.google.com/store/apps/details?id=$packageName"
                val shareText = "\nfollow this link to download Notepad\n$appLink"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                // Wrapping the intent in createChooser makes the system show the picker on each
                // share instead of reusing a remembered default app.
                fragment.startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
            3 -> {
                AnalyticsLogger.logEvent("settings_rate_us")
                val context = fragment.activity
                val dialogView =
                    LayoutInflater.from(context).inflate(R.layout.rateus_poup, null)
                val builder = AlertDialog.Builder(context).setView(dialogView)
                val alertDialog = builder.create()
                // A transparent window background replaces the default dialog frame, leaving only
                // the inflated layout visible.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()
                // Calling setCancelable after show still takes effect, so the back key can close
                // the rate dialog.
                alertDialog.setCancelable(true)
                val tvRatenow: Button = dialogView.findViewById(R.id.rateus_ratenow)
                // Apply the saved font family to the rate button
                when (PlaybackSupport.getFontFamily(fragment.requireContext())) {
                    // The saved font family picks one of seven fonts for the rate button. For
                    // example, a saved 4 gives segmono, while any value outside 0 to 6 leaves the
                    // font from the layout.
                    0 -> FontResolver.applyFont(R.font.karla, tvRatenow)
                    1 -> FontResolver.applyFont(R.font.acme, tvRatenow)
                    2 -> FontResolver.applyFont(R.font.arapey, tvRatenow)
                    3 -> FontResolver.applyFont(R.font.felipa, tvRatenow)
                    4 -> FontResolver.applyFont(R.font.segmono, tvRatenow)
                    5 -> FontResolver.applyFont(R.font.urbanist, tvRatenow)
                    6 -> FontResolver.applyFont(R.font.peasone, tvRatenow)
                    else -> {}
                }
                val tvNotnow: SaadTextView = dialogView.findViewById(R.id.rateus_notnow)
                val tvRateus: SaadTextView = dialogView.findViewById(R.id.rateus_text)
                val simpleRatingBar: RatingBar = dialogView.findViewById(R.id.ratingBar)
                simpleRatingBar.onRatingBarChangeListener =
                    RatingBarListener(simpleRatingBar)

                // Both the not-now and the rate-now listeners act on the same alertDialog created
                // above. The rate-now listener also receives the rating bar and this fragment.
                tvNotnow.setOnClickListener(DialogDismissListener(alertDialog, 5))
                tvRatenow.setOnClickListener(
                    DialogActionClickListener(
                        simpleRatingBar,
                        alertDialog,
                        fragment,
                        4
                    )
                )
            }
            4 -> {
                AnalyticsLogger.logEvent("settings_feedback")
                // SENDTO with mailto: data narrows the targets to email apps. Recipients must go
                // in EXTRA_EMAIL as a String array, which toArray builds from the list.
                val ir = Intent("android.intent.action.SENDTO")
                ir.data = Uri.parse("mailto:")
                val emailar = ArrayList<String>()
                emailar.add("feedback@support.example")
                ir.putExtra("android.intent.extra.EMAIL", emailar.toArray(arrayOfNulls<String>(0)))
                ir.putExtra("android.intent.extra.SUBJECT", "Notepad Feedback")
                // Only ActivityNotFoundException is caught here; it is replaced by a short toast
                // naming the missing email client. Any other exception from startActivity is not
                // handled in this row.
                try {
                    fragment.startActivity(Intent.createChooser(ir, "Send Feedback"))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.no_email_client_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                AnalyticsLogger.logEvent("settings_privacy_policy")
                // Everything inside the try, including reading url_privacy and parsing it, falls
                // back to the toast on any Exception. This is wider than rows 4 and 6, which catch
                // only ActivityNotFoundException.
                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(fragment.resources.getString(R.string.url_privacy))
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.activity,
                        "No app found to open this link",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            6 -> {
                AnalyticsLogger.logEvent("settings_new_feature")
                // Builds the same email intent as row 4, differing only in the subject and in a
                // chooser title read from request_new_feature.
                val ir = Intent("android.intent.action.SENDTO")
                ir.data = Uri.parse("mailto:")
                val emailar = ArrayList<String>()
                emailar.add("feedback@support.example")
                ir.putExtra("android.intent.extra.EMAIL", emailar.toArray(arrayOfNulls<String>(0)))
                ir.putExtra("android.intent.extra.SUBJECT", "Notepad Feature Request")
                try {
                    fragment.startActivity(
                        Intent.createChooser(
                            ir,
                            fragment.getString(R.string.request_new_feature)
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.no_email_client_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            7 -> {
                AnalyticsLogger.logEvent("settings_widget")
                // The widget tutorial opens through its settings action after the click is logged,
                // with no arguments.
                DebugLog.findNavController(fragment).navigate(
                    R.id.action_nav_settings_to_widgetTutorialFragment,
                    null,
                    null
                )
            }
            8 -> {
                // Rows 8 and up share a click gate. The action runs only while adReady is true; it
                // clears the flag and refreshLater sets it again 500 ms later. A click while the
                // gate is closed only opens it.
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    // startActivity is attempted only while the fragment has an activity. Without
                    // one, the gate is still closed and refreshLater is still scheduled, so the
                    // click is simply consumed.
                    if (fragment.activity != null) {
                        fragment.startActivity(
                            Intent(
                                fragment.activity,
                                PremiumActivity::class.java
                            )
                        )
                    }
                } else {
                    fragment.adReady = true
                }
            }
            9 -> {
                // Row 9 repeats row 8 exactly: the same gate and the same premium screen.
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    if (fragment.activity != null) {
                        fragment.startActivity(
                            Intent(
                                fragment.activity,
                                PremiumActivity::class.java
                            )
                        )
                    }
                } else {
                    fragment.adReady = true
                }
            }
            10 -> {
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    // Popping only while settings is the current destination means a click
                    // arriving after navigation has moved on cannot pop some other screen.
                    if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.nav_settings) {
                        DebugLog.findNavController(fragment)
                            .popBackStack()
                    }
                } else {
                    fragment.adReady = true
                }
            }
            11 -> {
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    val context = fragment.context
                    val dialogView2 =
                        LayoutInflater.from(context).inflate(R.layout.fontdamily_popup, null)
                    val newdialog = AlertDialog.Builder(context).setView(dialogView2)
                    val fontDialog = newdialog.create()
                    fontDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    fontDialog.show()
                    fontDialog.setCancelable(true)
                    // The font dialog works on fragment.fonts directly, so the selection flag set
                    // below stays on those objects.
                    val allfont = fragment.fonts
                    val selectedFontfamily = PlaybackSupport.getFontFamily(fragment.requireContext())
                    // The range check bounds the saved index. For example, with seven fonts a
                    // saved 3 marks fonts[3], while a saved 9 marks nothing. An empty list gives
                    // the empty range 0..-1, so nothing is marked.
                    if (selectedFontfamily in 0..allfont.size - 1) {
                        allfont[PlaybackSupport.getFontFamily(fragment.requireContext())].isSelected =
                            true
                    }
                    val cancelfont: ConstraintLayout = dialogView2.findViewById(R.id.cancelfont)
                    val okfont: ConstraintLayout = dialogView2.findViewById(R.id.okfont)
                    val recyclerView = dialogView2.findViewById<RecyclerView>(R.id.fontrecyclerview)
                    // A new adapter replaces fragment.fontAdapter on every open. The cancel action
                    // later walks the fonts of this adapter to clear selections.
                    fragment.fontAdapter = FontAdapter(
                        fragment.requireContext(),
                        allfont,
                        fragment
                    )
                    recyclerView.layoutManager =
                        LinearLayoutManager(fragment.requireContext())
                    recyclerView.adapter = fragment.fontAdapter
                    // selectedFontIndex starts at the saved value, so pressing OK without a change
                    // makes SettingsDialogClickAction only dismiss. The list scrolls to that row
                    // so the current font is visible.
                    fragment.selectedFontIndex =
                        PlaybackSupport.getFontFamily(fragment.requireContext())
                    recyclerView.scrollToPosition(fragment.selectedFontIndex)
                    fragment.requireContext()
                    // Index 1 clears every isSelected flag in the adapter's fonts and dismisses.
                    // Index 2, wired to OK below, stores a changed font and may recreate the
                    // activity.
                    cancelfont.setThrottledClickListener(
                        "settings frag font dialog cancel btn",
                        SettingsDialogClickAction(fragment, fontDialog, 1)
                    )
                    fragment.requireContext()
                    okfont.setThrottledClickListener(
                        "settings frag font dialog ok btn",
                        SettingsDialogClickAction(fragment, fontDialog, 2)
                    )
                } else {
                    fragment.adReady = true
                }
            }
            12 -> {
                // This event is logged on every click before the gate check, so it is sent even
                // when the click only opens the gate.
                AnalyticsLogger.logEvent("app_lock_enabled")
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    // fromsettings set to true is the PIN lock screen's argument. Navigation is
                    // skipped unless settings is the current destination.
                    val bundle = BundleFactory.createBundle("fromsettings" to true)
                    if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.nav_settings) {
                        DebugLog.findNavController(fragment)
                            .navigate(R.id.settings_to_pinLockFragment, bundle, null)
                    }
                } else {
                    fragment.adReady = true
                }
            }
            else -> {
                // Any index not matched above, whether 13 and up or negative, lands here and opens
                // the recovery email dialog behind the same gate.
                if (fragment.adReady) {
                    fragment.adReady = false
                    fragment.refreshLater()
                    val context = fragment.context
                    val dialogView1 = LayoutInflater.from(context)
                        .inflate(R.layout.recovery_email_popup, null)
                    val dialogBuilder1 = AlertDialog.Builder(context).setView(dialogView1)
                    val emailDialog = dialogBuilder1.create()
                    emailDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    emailDialog.show()
                    emailDialog.setCancelable(true)
                    val heading: SaadTextView = dialogView1.findViewById(R.id.recoveryemailheading)
                    // The heading reads as a change prompt when the recoveryemailavailable flag is
                    // true, and as an entry prompt otherwise. The flag is read with false as its
                    // default, so a fresh install sees the entry prompt.
                    if (getBooleanPref(
                            fragment.requireContext(),
                            0,
                            "recoveryemailavailable",
                            false
                        )
                    ) {
                        heading.text = fragment.getString(R.string.change_recovery_email)
                    } else {
                        heading.text = fragment.getString(R.string.enter_recovery_email)
                    }
                    val recoveryemail: EditText = dialogView1.findViewById(R.id.recoveryemail)
                    // The field is made focusable with a visible cursor and asked for focus so
                    // typing can start as soon as the dialog shows.
                    recoveryemail.isFocusable = true
                    recoveryemail.isCursorVisible = true
                    recoveryemail.requestFocus()
                    val save: CardView = dialogView1.findViewById(R.id.recoveryemailsavebutton)
                    fragment.requireContext()
                    save.setThrottledClickListener("settings frag email dialog save btn") {
                        // A well-formed address is stored with its flag; anything else only
                        // shows a hint and keeps the dialog open.
                        val email = recoveryemail.text.toString().trim()
                        // Spaces typed around the address are trimmed before matching against
                        // Patterns.EMAIL_ADDRESS, so they do not cause a mismatch.
                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            val context = fragment.requireContext()
                            // Both values go to the preference file named after the package in
                            // mode 0, the same file SettingsDialogClickAction uses for fontfamily,
                            // and one apply queues them together.
                            context.getSharedPreferences(context.packageName, 0).edit()
                                .putString("recoveryemail", email)
                                .putBoolean("recoveryemailavailable", true).apply()
                            fragment.updateStatusTexts()
                            emailDialog.dismiss()
                        } else {
                            recoveryemail.error = fragment.getString(R.string.enter_recovery_email)
                        }
                    }
                    val cross: ImageView = dialogView1.findViewById(R.id.recoverycross)
                    fragment.requireContext()
                    // Index 0 closes this dialog only while the fragment is not detached.
                    cross.setThrottledClickListener(
                        "settings frag email dialog cross btn",
                        SettingsDialogClickAction(fragment, emailDialog, 0)
                    )
                } else {
                    fragment.adReady = true
                }
            }

        }
    }

}
