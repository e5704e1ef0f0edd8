/*
 * Runs one action of the PIN lock screen against a PinLockFragment, chosen by the step number
 * fixed at construction. Step 0 locks the host drawer and step 1 shows a biometric prompt. Every
 * other step runs the same PIN-entry state machine, either through a private process method or
 * inline in run. That state machine keeps all of its state in the fragment: pinCodeAvailable picks
 * set or change mode, oldPinAccepted and firstPinEntered track progress, enteredPin holds the
 * first entry as a string, and pinEntries holds the digits being typed. A new PIN needs two equal
 * entries in a row, and change mode first requires a match with the stored "pincode" preference.
 */
package app.notepad.pinlock

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import app.helpers.activateAndGetDestination
import app.helpers.activatePincode
import app.helpers.clearAndGetBinding
import app.helpers.requireCheckedContext
import app.helpers.setTextAndClear
import app.helpers.showListAndGetContext
import app.helpers.showToast
import app.helpers.toastAndRequireContext
import app.helpers.toastAndSave
import app.notes.list2.PreferenceUtils
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment

/**
 * Holds nothing of its own except the fragment and the step. All progress lives in the fragment's
 * fields, so instances built with different steps for the same fragment read and change the same
 * flags. Because step is a val, running one instance again repeats the same action. Each PIN-entry
 * run works on whatever pinEntries holds at that moment.
 */
class PinActionRunnable(private val fragment: PinLockFragment, private val step: Int) : Runnable {

    /**
     * Dispatches on step with a when expression, and the chosen branch runs synchronously on the
     * calling thread. Every branch except step 0 calls requireContext, which throws
     * IllegalStateException when the fragment is not attached to a context. A run after detach
     * therefore throws instead of doing nothing; only step 0 catches its own exceptions.
     */
    override fun run() {
        when (step) {
            0 -> {
                val initialValue = PinLockFragment.INITIAL_VALUE
                // requireActivity throws when the fragment has no activity, and the cast throws
                // ClassCastException when the host is not MainActivity. The catch absorbs both, so
                // in those cases step 0 ends without locking anything and without reporting it.
                try {
                    (fragment.requireActivity() as MainActivity).lockDrawer()
                } catch (e: Exception) {
                }
            }
            // Step 1 only builds and shows the prompt. The outcome arrives later through the
            // callback set up in showBiometricPrompt, not as a return value of run.
            1-> showBiometricPrompt()

            // Steps 2 through 14 each hand off to a private method. Each of those methods branches
            // on pinCodeAvailable, oldPinAccepted and firstPinEntered exactly as the else branch
            // below does, so the step number picks which copy runs, not what it does.
            2 -> processPinAttempt()

            3 -> processPinReset()

            4 -> processPinRetry()

            5 -> processPinCheck()

            6 -> processPinUpdate()

            7 -> processPinConfirm()

            8 -> processPinVerify()

            9 -> processPinSetup()

            10 -> processPinChange()

            11 -> processPinSubmit()

            12 -> processPinClear()

            13 -> processPinValidate()

            14 -> processPinFlow()

            else -> {
                // Any step above 14, or a negative one, runs the entry flow inline.
                // pinCodeAvailable picks set mode or change mode, oldPinAccepted records that the old
                // PIN was accepted, and firstPinEntered records that the first entry of the new PIN is
                // stored.
                val initialValue = PinLockFragment.INITIAL_VALUE
                // The branch reads the fragment's in-memory pinCodeAvailable field, not the
                // preference. The mismatch paths below write "pincodeavailable" to preferences but
                // never assign this field, so later runs on the same fragment stay in the same
                // mode.
                if (!fragment.pinCodeAvailable) {
                    if (!fragment.firstPinEntered) {
                        // The string is taken before pinEntries is emptied in place a few lines
                        // below. Taking it afterwards would capture an empty collection.
                        fragment.enteredPin = fragment.pinEntries.toString()
                        // getString gives plain text for the confirm prompt. The mismatch paths
                        // later restore the title with getText, which keeps any styling in the
                        // string resource.
                        fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                        fragment.firstPinEntered = true
                        // Removing every element of pinEntries from itself empties the collection
                        // in place. updatePinDisplay is called after the clear, so whatever it
                        // shows is based on the empty collection when the confirm entry begins.
                        fragment.pinEntries.removeAll(fragment.pinEntries)
                        fragment.updatePinDisplay()
                    } else {
                        // Both sides are strings, so == compares their content. For example, if
                        // pinEntries is a Kotlin list holding 1, 2, 3, 4, its toString is "[1, 2,
                        // 3, 4]". A second entry of 1, 2, 3, 4 matches; 1, 2, 4, 3 gives "[1, 2,
                        // 4, 3]" and goes to the mismatch branch.
                        if (fragment.enteredPin == fragment.pinEntries.toString()) {
                            // requireContext is read once here, and that same context is passed
                            // twice into showListAndGetContext.
                            val context = fragment.requireContext()
                            // Kotlin evaluates arguments before the call. showListAndGetContext,
                            // which receives the confirmed pinEntries, therefore runs first, and
                            // its returned context is what toastAndSave gets along with the
                            // success string.
                            toastAndSave(
                                fragment,
                                R.string.pin_set_successfully,
                                showListAndGetContext(
                                    context,
                                    "requireContext(...)",
                                    fragment.pinEntries,
                                    context,
                                    fragment
                                ),
                                0,
                                "requireContext(...)"
                            )
                            // fromSettings is compared with == true, so both false and null skip
                            // activatePincode.
                            if (fragment.fromSettings == true) {
                                activatePincode(fragment, "requireContext(...)")
                            }
                            // In set mode the pop does not depend on fromSettings: after a
                            // confirmed PIN the screen is left whenever the current destination is
                            // still pinLockFragment. A null currentDestination pops nothing, and
                            // neither does any other destination.
                            val destination = DebugLog.navController(fragment).currentDestination
                            if (destination != null && destination.id == R.id.pinLockFragment) {
                                DebugLog.navController(fragment).popBackStack()
                            }
                        } else {
                            // toastAndRequireContext runs first as an argument and shows the
                            // mismatch message. The context it returns is where "pincodeavailable"
                            // is written as false. The toast therefore always comes before the
                            // write.
                            PreferenceUtils.putBooleanPreference(
                                toastAndRequireContext(
                                    fragment,
                                    R.string.pin_mismatched,
                                    fragment.requireContext(),
                                    0,
                                    "requireContext(...)"
                                ),
                                "context",
                                0,
                                "pincodeavailable",
                                false
                            )
                            // Resetting firstPinEntered makes the next full entry count as a new first
                            // entry rather than another confirm.
                            fragment.firstPinEntered = false
                            // clearAndGetBinding receives pinEntries and returns the binding whose
                            // pinTitle is reset to the 4-digit prompt. enteredPin still holds the
                            // rejected first entry, but with firstPinEntered false the next run
                            // overwrites it before any comparison.
                            clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                        }
                    }
                } else {
                    // In change mode the old-PIN check comes before everything else. Until
                    // oldPinAccepted is true, each full entry is compared only with the stored
                    // value and is never taken as a new PIN.
                    if (!fragment.oldPinAccepted) {
                        // The stored "pincode" preference is read fresh on every run rather than
                        // cached. It is compared with the string form of pinEntries, so it matches
                        // only if it was saved in that same string form.
                        if (PreferenceUtils.getStringPreference(
                                requireCheckedContext(
                                    fragment,
                                    "requireContext(...)",
                                    "context"
                                ), 0, "pincode", ""
                            ) ==
                            fragment.pinEntries.toString()
                        ) {
                            // Once the old PIN is accepted, later entries skip this check until
                            // oldPinAccepted is cleared again.
                            fragment.oldPinAccepted = true
                            // setTextAndClear receives the title view, the new-PIN prompt and
                            // pinEntries twice. Unlike the wrong-PIN branch below, this path has
                            // no updatePinDisplay call of its own.
                            setTextAndClear(
                                fragment,
                                R.string.enter_new_4digit_code,
                                fragment.binding.pinTitle,
                                fragment.pinEntries,
                                fragment.pinEntries
                            )
                        } else {
                            // The toast comes first; the entries are then emptied and
                            // updatePinDisplay is called, so the next attempt at the old PIN
                            // starts from zero digits.
                            showToast(
                                fragment,
                                R.string.wrong_old_pin,
                                fragment.requireContext(),
                                0
                            )
                            // oldPinAccepted stays false, so the next entry is checked against the
                            // old PIN again.
                            fragment.oldPinAccepted = false
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    } else {
                        // The accept branch above leaves firstPinEntered untouched. Whatever value
                        // it holds then decides whether the next entry is stored as the first new
                        // PIN or compared as its confirmation.
                        if (!fragment.firstPinEntered) {
                            fragment.enteredPin = fragment.pinEntries.toString()
                            fragment.binding.pinTitle.text =
                                fragment.getString(R.string.confirm_pin)
                            fragment.firstPinEntered = true

                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        } else {
                            // For example, with a stored PIN A, the entries A, B, B go as follows:
                            // run one sets oldPinAccepted, run two stores B and sets
                            // firstPinEntered, and run three finds B equal to B and saves.
                            if (fragment.enteredPin == fragment.pinEntries.toString()) {
                                val context = fragment.requireContext()
                                // Saving goes through the same toastAndSave and
                                // showListAndGetContext chain as set mode, with the confirmed
                                // entries as input.
                                toastAndSave(
                                    fragment,
                                    R.string.pin_set_successfully,
                                    showListAndGetContext(
                                        context,
                                        "requireContext(...)",
                                        fragment.pinEntries,
                                        context,
                                        fragment
                                    ),
                                    0,
                                    "requireContext(...)"
                                )
                                // Unlike set mode, leaving the screen here depends on
                                // fromSettings. With false or null, the method ends after the save
                                // without a pop, and oldPinAccepted and firstPinEntered both stay
                                // true.
                                if (fragment.fromSettings == true) {
                                    // activateAndGetDestination returns a nullable value, and only
                                    // its id decides the pop. A null result, or an id other than
                                    // pinLockFragment, keeps the current screen.
                                    val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                                    if (destination != null && destination.id == R.id.pinLockFragment) {
                                        DebugLog.navController(fragment).popBackStack()
                                    }
                                }
                            } else {
                                // This mismatch writes pincodeavailable as true, because the old
                                // PIN is still stored.
                                PreferenceUtils.putBooleanPreference(
                                    toastAndRequireContext(
                                        fragment,
                                        R.string.pin_mismatched,
                                        fragment.requireContext(),
                                        0,
                                        "requireContext(...)"
                                    ),
                                    "context",
                                    0,
                                    "pincodeavailable",
                                    true
                                )
                                // Only firstPinEntered is reset here; oldPinAccepted stays true, so the
                                // old PIN is not asked for again.
                                fragment.firstPinEntered = false
                                clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the biometric prompt on top of the PIN screen through androidx.biometric's public
     * BiometricPrompt. A successful authentication unlocks like a correct PIN
     * (PinLockNavigationSuspend); the negative button ("use passcode") and errors leave the user
     * on the PIN pad.
     */
    private fun showBiometricPrompt() {
        // The fragment is copied into a local so the anonymous callback below captures it
        // directly. The callback can run well after this method has returned.
        val fragment = this.fragment
        // getMainExecutor delivers callbacks on the main thread, so the success handler can use
        // the fragment and its lifecycleScope without switching threads.
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        // Only onAuthenticationSucceeded is overridden. Failed attempts and errors fall to the
        // AuthenticationCallback defaults, which do nothing, so nothing in this class reacts to
        // them.
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The unlock work is launched in the fragment's lifecycleScope, so it is cancelled
                // if the fragment's lifecycle is destroyed before it finishes.
                PinLockNavigationSuspend(fragment).run(fragment.lifecycleScope)
            }
        }
        // When device credentials are not allowed, the PromptInfo builder requires non-empty
        // negative button text, and build() throws without it. setConfirmationRequired(true) is
        // only a hint: it asks for an explicit confirm after passive biometrics such as face, and
        // the system may ignore it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.getString(R.string.authenticate_with_fingerprint))
            .setNegativeButtonText(fragment.getString(R.string.use_passcode))
            .setConfirmationRequired(true)
            .build()
        // Each step-1 run builds a new BiometricPrompt and shows it at once, so running the same
        // instance twice builds and shows another prompt.
        BiometricPrompt(fragment, executor, callback).authenticate(promptInfo)
    }

    /**
     * Handles step 2 with the same three-flag state machine as run's else branch. Set mode has
     * three outcomes: store the first entry, save a matching confirmation, or reject a mismatch.
     * Change mode adds two outcomes in front of those: accept the old PIN or reject it. Exactly
     * one outcome happens per call, so one full entry moves the flow by at most one stage.
     */
    private fun processPinAttempt() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        // isPinAvailable is a local Boolean copy, so the branch is fixed for the whole call even
        // if something it calls changes pinCodeAvailable.
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                // For example, in set mode a first entry of 5, 5, 0, 0 becomes enteredPin, the
                // title switches to the confirm prompt and firstPinEntered turns true. The next
                // call with four digits only compares them against that string.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // In set mode fromSettings gates only activatePincode. The back-stack pop
                    // below happens either way.
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // The comparison only tests equality: a wrong old PIN gives a toast and an empty
                // pad, with no counter or delay between attempts.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    // oldPinAccepted stays true, so after a confirm mismatch the old PIN is not asked
                    // for again.
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 3. On a confirmed PIN in set mode, neither firstPinEntered nor oldPinAccepted
     * is reset here. If the screen is not popped, the next full entry compares against the same
     * enteredPin again instead of starting over.
     */
    private fun processPinReset() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        // Set mode needs no old PIN, so oldPinAccepted is never read on this side.
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // For example, with a first entry of 7, 7, 7, 7 and a confirmation of 7, 7, 7, 8,
                // the strings differ. The mismatch branch then writes "pincodeavailable" as false
                // and sends the user back to the first-entry prompt.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    // The mismatch toast is shown inside the argument before the preference write;
                    // swapping the nesting would change that order.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // A wrong old PIN keeps oldPinAccepted false and clears the entries for another try.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                // The string form is stored before the clear on the next lines, which keeps the
                // new PIN's first entry after the pad is emptied.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 4 repeats the entry state machine; only pinCodeAvailable, oldPinAccepted and firstPinEntered
     * decide which branch runs.
     */
    private fun processPinRetry() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        // Step 4 takes the set-mode side when pinCodeAvailable is false at the moment of the call,
        // whatever the "pincodeavailable" preference currently says.
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // A match needs the confirmation to equal the first entry exactly, including order
                // and length. Seen as strings, "[1, 2, 3]" never equals "[1, 2, 3, 4]".
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // activatePincode is called with the fragment only when fromSettings is true.
                    // It runs after the save chain above has finished.
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    // currentDestination is read after the helpers have run, so if one of them
                    // navigated away, the id check fails and nothing is popped.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // Only an exact string match with the stored preference sets oldPinAccepted; any
                // other entry leaves the flow at the old-PIN stage.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // This comparison is against enteredPin, the new PIN's first entry, not against
                // the stored old PIN.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    // Clearing only firstPinEntered restarts the new-PIN pair but keeps the old-PIN
                    // check passed.
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 5 by the same rules as step 2. requireContext is called in every branch except
     * store-first and accept-old-PIN, so those are the only outcomes that can finish while the
     * fragment is detached.
     */
    private fun processPinCheck() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            // For a first-time PIN this is the first of two entries. No preference is read or
            // written on this path; only fragment fields and the title change.
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    // In set mode the NavController is fetched twice through
                    // DebugLog.navController: once to read the destination and once to pop.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // A matching old PIN moves straight to the new-PIN prompt. Setting oldPinAccepted
                // here is what sends the next call past this check.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // A change of PIN from outside the settings path saves but leaves the screen
                    // in place, because only fromSettings true reaches activateAndGetDestination.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 6. The title text follows the flow: the confirm prompt after a stored first
     * entry, the new-code prompt after an accepted old PIN, and the 4-digit prompt after any
     * confirmation mismatch.
     */
    private fun processPinUpdate() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // Only the confirmation step reaches a save. A single entry can never complete set
                // mode, because the first entry is always stored and compared only on the next
                // call.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    // The pop is guarded by the pinLockFragment id, so a NavController already
                    // showing another screen is not popped again.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            // The old PIN is asked for first whenever oldPinAccepted is false. A fragment that
            // starts in change mode with that flag false always begins here.
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    // Leaving oldPinAccepted false keeps the user on the old-PIN check.
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // With fromSettings true, activateAndGetDestination runs after the save. Its
                    // returned destination, not a fresh currentDestination read, decides the pop.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 7. It writes two preferences through helpers: "pincodeavailable" on every
     * confirmation mismatch, and whatever toastAndSave and showListAndGetContext write on success.
     * The "pincode" key is only read here, never written directly.
     */
    private fun processPinConfirm() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            // The first-entry path never touches preferences; a stored first entry lives only in
            // the fragment's enteredPin field.
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    // After this write the preference says false, but the fragment's
                    // pinCodeAvailable field is unchanged, so the next call still takes the
                    // set-mode side.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // For example, if the stored PIN compares equal to the current entries, the next
                // call handles a new PIN; if not, the toast shows and the flags stay as they were.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // The confirmation only has to match enteredPin. It is not checked against the old
                // stored PIN, so the new PIN may equal the old one.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 8 with the shared state machine. Two of its paths end in a pop guarded by the
     * pinLockFragment id, and only the change-mode one also needs fromSettings true.
     */
    private fun processPinVerify() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // Success saves before any navigation, so the PIN is written even when the pop
                // below is skipped.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    // The preference key "pincodeavailable" and the toast come from the same
                    // nested call. The boolean false written here is what distinguishes this path
                    // from the change-mode mismatch.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            // oldPinAccepted is true only after a successful match on an earlier call, so a new
            // PIN cannot be entered in change mode without first passing this branch.
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    // After this mismatch write, the next call stores a fresh first entry, because
                    // firstPinEntered is reset just below and oldPinAccepted stays true.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 9. Each call reads pinEntries exactly once per comparison or store, through
     * toString. Whatever the collection holds when the call starts is the whole entry; no digit
     * count is checked here.
     */
    private fun processPinSetup() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                // No length check is made before storing, so whatever pinEntries holds at this
                // moment becomes the first entry, whatever its length.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    // In set mode, a confirmed PIN leaves the screen even without fromSettings, as
                    // long as the current destination is still pinLockFragment.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // For example, with the stored preference equal to the string of 4, 3, 2, 1,
                // entering 4, 3, 2, 1 accepts, and entering 1, 2, 3, 4 takes the wrong-old-PIN
                // path.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    // A wrong old PIN shows a toast and clears the entries; oldPinAccepted stays
                    // false.
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // Outside the settings path, this branch finishes with the PIN saved and both
                    // progress flags still true.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 10 with the same branches as run's else branch. Five fragment members decide or
     * carry its result: pinCodeAvailable, oldPinAccepted, firstPinEntered, enteredPin and
     * pinEntries. fromSettings only changes what happens after a successful save.
     */
    private fun processPinChange() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // The stored first entry is compared with the current one. Both strings come from
                // pinEntries.toString at different calls, so they agree only if the same digits
                // were entered in the same order.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    // currentDestination can be null, and the explicit null check covers that
                    // before the id is read.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // Resetting firstPinEntered makes the next entry a fresh first entry.
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            // In change mode, only the branch below reads the "pincode" preference; once
            // oldPinAccepted is set, later calls skip the read entirely.
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    // Writing true keeps "pincodeavailable" consistent with the change-mode side
                    // this branch is on.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 11. Running it once per completed entry moves a first-time PIN through two
     * calls, and a change of PIN through three calls when every entry is right.
     */
    private fun processPinSubmit() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // Equal strings lead to the save; any difference, in order or count, leads to the
                // mismatch branch below with the flags reset for set mode.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            // The old-PIN check reads "pincode" through requireCheckedContext, whose returned
            // context is passed as the preference's first argument.
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // The new PIN's confirmation is checked only against enteredPin from the previous
                // call; the stored preference plays no part here.
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // fromSettings false or null skips both activateAndGetDestination and any pop,
                    // so the caller stays on the PIN screen after a successful change.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    // oldPinAccepted is left true, so only the new PIN and its confirmation are asked
                    // for again.
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 12 with the shared state machine. Despite being one of the numbered steps, it
     * clears entries only along the same paths as every other step, not unconditionally.
     */
    private fun processPinClear() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        // On the set-mode side the only fragment flag read is firstPinEntered; oldPinAccepted is
        // neither read nor written.
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    // The mismatch toast comes from toastAndRequireContext before the write, and
                    // the title is reset after it by the clearAndGetBinding line below.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    // For a wrong old PIN, the toast, the flag write and the clear happen in that
                    // order, and the title keeps whatever text it showed before.
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        // The id check on the returned destination makes the pop depend on where
                        // navigation stands after the helper call, not before it.
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 13. Saves are the only paths that leave the screen, and in change mode they do
     * so only from settings. Every other outcome keeps the user on the pad with the title showing
     * what the next entry is for.
     */
    private fun processPinValidate() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        // pinCodeAvailable is captured at the start, so a save during this call that changes the
        // fragment's mode does not switch branches halfway.
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // activatePincode runs only on a first-time PIN from settings; in change mode
                    // the settings path calls activateAndGetDestination instead.
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // The stored value and the entry must match as strings. The "pincode" preference
                // is read with "" as its default value.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    // This write keeps "pincodeavailable" true after a failed confirmation, and
                    // the fragment stays on the new-PIN stage rather than returning to the old-PIN
                    // check.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Handles step 14, the last numbered step, with the same three-flag state machine. A complete
     * change of PIN takes three calls: old PIN, new PIN, confirmation. A wrong old PIN repeats the
     * first call, and a confirmation mismatch repeats the last two.
     */
    private fun processPinFlow() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        // The set-mode side runs whenever pinCodeAvailable is false, including after an earlier
        // mismatch that wrote the preference, because that write does not update this field.
        if (!isPinAvailable) {
            if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    if (fragment.fromSettings == true) {
                        activatePincode(fragment, "requireContext(...)")
                    }
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        // Only the popBackStack call leaves the screen in set mode; toastAndSave
                        // and activatePincode run before it and do not depend on its result.
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.oldPinAccepted) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // A match sets oldPinAccepted, so later entries go on to setting the new PIN.
                if (oldPincode == enteredPin.toString()) {
                    fragment.oldPinAccepted = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    // showToast is given requireContext directly, so this path needs the fragment
                    // attached like every other path that shows a message.
                    showToast(fragment, R.string.wrong_old_pin, fragment.requireContext(), 0)
                    fragment.oldPinAccepted = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.firstPinEntered) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.firstPinEntered = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                if (fragment.enteredPin == enteredPin.toString()) {
                    val context = fragment.requireContext()
                    toastAndSave(
                        fragment,
                        R.string.pin_set_successfully,
                        showListAndGetContext(context, "requireContext(...)", enteredPin, context, fragment),
                        0,
                        "requireContext(...)"
                    )
                    // As in every change-mode save path here, the settings check decides both the
                    // activation helper and the pop; without it the method returns with the new
                    // PIN saved and the screen unchanged.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.requireContext(), 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        true
                    )
                    // Only firstPinEntered is reset, so the old-PIN check is not repeated after a
                    // mismatch.
                    fragment.firstPinEntered = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }
}
