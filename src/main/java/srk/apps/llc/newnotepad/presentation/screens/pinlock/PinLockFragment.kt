package srk.apps.llc.newnotepad.presentation.screens.pinlock

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.PinLockBinding
import app.helpers.getBooleanPref
import app.helpers.postPinAction
import app.logging.DebugLog
import app.notepad.pinlock.PinLockClickListener
import app.notes.list2.HiltScreenFragment
import com.notepad.color.note.keepnotes.onenote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * PIN screen in two modes. It unlocks the app or a note, or, when opened with "fromsettings" true
 * (or "from_note" true), sets or changes the PIN code. The keypad runs PinLockClickListener and
 * the set/confirm/change steps run PinActionRunnable; both read and write the state below.
 */
class PinLockFragment : HiltScreenFragment(7) {

    /**
     * Assigned by HiltScreenFragment in onAttach, before onCreateView runs.
     */
    lateinit var binding: PinLockBinding

    /**
     * Read from the arguments in onCreateView. A missing key gives false; absent arguments give
     * null, which matches neither `== true` nor `== false` in the listeners.
     */
    var fromHome: Boolean? = null
    var fromNote: Boolean? = null
    var fromSettings: Boolean? = null
    var fromFavorite: Boolean? = null
    var fromArchive: Boolean? = null
    var isFavorite: Boolean? = null
    var isArchived: Boolean? = null

    /**
     * The digits typed so far. Its size alone decides which of the four dots are drawn filled, and
     * its toString() text ("[1, 2, 3, 4]") is the form the PIN is stored and compared in.
     */
    val pinEntries = ArrayList<String>()

    /**
     * The first entry of a new PIN, kept as pinEntries.toString() until the confirm entry.
     */
    var enteredPin = ""

    /**
     * Pref "pincodeavailable": true picks change mode (old PIN first), false set mode.
     */
    var pinCodeAvailable = false

    /**
     * Confirm stage: true once the first entry of the new PIN is stored in enteredPin.
     */
    var firstPinEntered = false

    /**
     * Change mode: true once the old PIN has been accepted.
     */
    var oldPinAccepted = false

    fun requireBinding(): PinLockBinding = binding

    /**
     * Shows one filled dot per entered digit. Sizes above 4 leave the dots as they were.
     */
    fun updatePinDisplay() {
        val dots = listOf(binding.imageView20, binding.imageView21, binding.imageView22, binding.imageView23)
        val size = pinEntries.size
        if (size > dots.size) return
        dots.forEachIndexed { index, dot ->
            dot.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), if (index < size) R.drawable.pin_filled else R.drawable.pin_empty)
            )
        }
    }

    /**
     * Mails the PIN to the recovery address; called only when the user taps "forgot PIN". The mail
     * goes through the server and sender account that the smtp_* strings name (res/values), with
     * SMTP auth only where a password is set. Sending runs off the main thread; a failure there is
     * logged.
     */
    fun submitCredentials(email: String, pin: String) {
        val host = getString(R.string.smtp_host)
        val port = getString(R.string.smtp_port)
        val sender = getString(R.string.smtp_sender_address)
        val password = getString(R.string.smtp_sender_password)
        val subject = getString(R.string.app_name)
        val body = "PIN: " + pin.removePrefix("[").removeSuffix("]").replace(", ", "")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val props = Properties()
                props["mail.smtp.host"] = host
                props["mail.smtp.port"] = port
                props["mail.smtp.auth"] = password.isNotEmpty().toString()
                props["mail.smtp.starttls.enable"] = "true"
                props["mail.smtp.starttls.required"] = password.isNotEmpty().toString()
                val session = Session.getInstance(props)
                val message = MimeMessage(session)
                message.setFrom(InternetAddress(sender))
                message.setRecipient(Message.RecipientType.TO, InternetAddress(email))
                message.subject = subject
                message.setText(body)
                if (password.isNotEmpty()) Transport.send(message, sender, password) else Transport.send(message)
            } catch (e: Exception) {
                DebugLog.log(this@PinLockFragment, "recovery mail failed: " + e.message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val args = arguments
        fromHome = args?.getBoolean("fromHome")
        fromNote = args?.getBoolean("from_note")
        fromSettings = args?.getBoolean("fromsettings")
        fromFavorite = args?.getBoolean("fromFav")
        fromArchive = args?.getBoolean("fromArchive")
        isFavorite = args?.getBoolean("isFav")
        isArchived = args?.getBoolean("isArc")
        pinCodeAvailable = getBooleanPref(requireContext(), 0, "pincodeavailable", false)

        // The bars take the theme's mycolor1; FLAG_TRANSLUCENT_STATUS must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the colours have no effect.
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        val window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = typedValue.data
        window.navigationBarColor = typedValue.data

        if (fromSettings == true || fromNote == true) {
            // Set or change mode: no fingerprint, forgot PIN or exit; the toolbar's back leaves.
            binding.fingerprintlayout.visibility = View.GONE
            binding.forgotpin.visibility = View.GONE
            binding.cancel.visibility = View.GONE
            binding.pinlocktoolbar.visibility = View.VISIBLE
            binding.pinsettingtext.visibility = View.VISIBLE
            if (pinCodeAvailable) {
                binding.pinsettingtext.text = getString(R.string.change_pin_code)
                binding.pinTitle.text = getString(R.string.enter_old_pincode)
            } else {
                binding.pinsettingtext.text =
                    getString(R.string.password_protection_enabled_protect_your_privacy_by_setting_a_password_for_your_notes)
                binding.pinTitle.text = getString(R.string.enter_4_digit_pin_code)
            }
        } else {
            binding.fingerprintlayout.visibility = View.VISIBLE
            binding.forgotpin.visibility = View.VISIBLE
            binding.cancel.visibility = View.VISIBLE
            binding.pinlocktoolbar.visibility = View.GONE
            binding.pinsettingtext.visibility = View.GONE
            binding.pinTitle.text = getString(R.string.enter_4_digit_pin_code)
        }
        updatePinDisplay()

        // PinLockClickListener codes: 0 forgot PIN, 1-4 digits 7, 8, 9, 0, 5 delete, 6 fingerprint,
        // 7 exit, 8 back, 9-13 digits 1-5, any other digit 6.
        binding.forgotpin.setOnClickListener(PinLockClickListener(this, 0))
        binding.seven.setOnClickListener(PinLockClickListener(this, 1))
        binding.eight.setOnClickListener(PinLockClickListener(this, 2))
        binding.nine.setOnClickListener(PinLockClickListener(this, 3))
        binding.zero.setOnClickListener(PinLockClickListener(this, 4))
        binding.remove.setOnClickListener(PinLockClickListener(this, 5))
        binding.fingerprint.setOnClickListener(PinLockClickListener(this, 6))
        binding.cancel.setOnClickListener(PinLockClickListener(this, 7))
        binding.pinlockback.setOnClickListener(PinLockClickListener(this, 8))
        binding.one.setOnClickListener(PinLockClickListener(this, 9))
        binding.two.setOnClickListener(PinLockClickListener(this, 10))
        binding.three.setOnClickListener(PinLockClickListener(this, 11))
        binding.four.setOnClickListener(PinLockClickListener(this, 12))
        binding.five.setOnClickListener(PinLockClickListener(this, 13))
        binding.six.setOnClickListener(PinLockClickListener(this, 14))

        // Step 0 locks the drawer, once, 500 ms after the view is built.
        postPinAction(this, 0, Handler(Looper.getMainLooper()), 500L)
        return binding.root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
