package app.notepad.pinlock

import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import biometric.PinAuthCallback
import app.viewbinding.ViewBindingUtils
import com.notepad.color.note.keepnotes.onenote.R
import compat.BiometricManager2
import app.logging.DebugLog
import app.bridge.v_2
import app.helpers.activateAndGetDestination
import app.helpers.activatePincode
import app.helpers.clearAndGetBinding
import app.helpers.requireCheckedContext
import app.helpers.setTextAndClear
import app.helpers.showListAndGetContext
import app.helpers.showToast
import app.helpers.toastAndRequireContext
import app.helpers.toastAndSave
import java.util.concurrent.Executors
import livedata.FlowLiveDataConverter
import app.notes.list2.PreferenceUtils
import app.onboarding.binding.j0_2
import app.onboarding.binding.k0_2
import app.onboarding.binding.l0_2
import app.onboarding.binding.n_2
import app.onboarding.binding.o_2
import app.onboarding.binding.p_2
import app.onboarding.binding.q_2
import app.onboarding.binding.r_2
import app.onboarding.binding.u_2
import app.onboarding.binding.z_2
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment

/**
 * Runs one step of the PIN screen on the fragment's behalf. Step 0 locks the drawer and step 1
 * shows the biometric prompt. Steps 2 to 14 and any other value all run the same PIN entry state
 * machine. The steps update views and show toasts, so this must be posted to the main thread.
 */
class PinActionRunnable(private val fragment: PinLockFragment, private val step: Int) : Runnable {

    override fun run() {
        when (step) {
            0 -> {
                val initialValue = PinLockFragment.INITIAL_VALUE
                // requireActivity() throws when the fragment is detached, and the cast fails when
                // the host is not MainActivity; both are swallowed, so the step simply does
                // nothing.
                try {
                    (fragment.requireActivity() as MainActivity).lockDrawer()
                } catch (e: Exception) {
                }
            }
            1-> showBiometricPrompt()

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
                // pinCodeAvailable picks set mode or change mode, unusedFlagU records that the old
                // PIN was accepted, and unusedFlag records that the first entry of the new PIN is
                // stored.
                val initialValue = PinLockFragment.INITIAL_VALUE
                if (!fragment.pinCodeAvailable) {
                    if (!fragment.unusedFlag) {
                        // The text is taken before the entries are cleared; reversing these steps
                        // would store the text of an empty collection.
                        fragment.enteredPin = fragment.pinEntries.toString()
                        fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                        fragment.unusedFlag = true
                        // Passing the collection to its own removeAll empties it, ready for the
                        // confirm entry.
                        fragment.pinEntries.removeAll(fragment.pinEntries)
                        fragment.updatePinDisplay()
                    } else {
                        // The confirm entry must match the stored first entry exactly as
                        // toString() text.
                        if (fragment.enteredPin == fragment.pinEntries.toString()) {
                            val context = fragment.requireContext()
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
                            // fromSettings is nullable, and only true runs handleFromSettings;
                            // null and false skip it.
                            if (fragment.fromSettings == true) {
                                activatePincode(fragment, "requireContext(...)")
                            }
                            val destination = DebugLog.navController(fragment).currentDestination
                            // The pop runs only while j still equals R.id.pinLockFragment, so a
                            // second run after the screen has already moved on does not pop a
                            // different entry.
                            if (destination != null && destination.id == R.id.pinLockFragment) {
                                DebugLog.navController(fragment).popBackStack()
                            }
                        } else {
                            // On a mismatch pincodeavailable is written as false, and the entry
                            // restarts from the first-entry prompt.
                            PreferenceUtils.putBooleanPreference(
                                toastAndRequireContext(
                                    fragment,
                                    R.string.pin_mismatched,
                                    fragment.context,
                                    0,
                                    "requireContext(...)"
                                ),
                                "context",
                                0,
                                "pincodeavailable",
                                false
                            )
                            // Resetting unusedFlag makes the next full entry count as a new first
                            // entry rather than another confirm.
                            fragment.unusedFlag = false
                            clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                        }
                    }
                } else {
                    if (!fragment.unusedFlagU) {
                        // The stored pincode must be in the same text form that
                        // pinEntries.toString() produces, or the old PIN never matches.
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
                            // unusedFlagU is cleared again.
                            fragment.unusedFlagU = true
                            setTextAndClear(
                                fragment,
                                R.string.enter_new_4digit_code,
                                fragment.binding.pinTitle,
                                fragment.pinEntries,
                                fragment.pinEntries
                            )
                        } else {
                            showToast(
                                fragment,
                                R.string.wrong_old_pin,
                                fragment.context,
                                0
                            )
                            // unusedFlagU stays false, so the next entry is checked against the
                            // old PIN again.
                            fragment.unusedFlagU = false
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    } else {
                        if (!fragment.unusedFlag) {
                            // Same ordering as set mode: store the text first, then clear the
                            // entries.
                            fragment.enteredPin = fragment.pinEntries.toString()
                            fragment.binding.pinTitle.text =
                                fragment.getString(R.string.confirm_pin)
                            fragment.unusedFlag = true

                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        } else {
                            if (fragment.enteredPin == fragment.pinEntries.toString()) {
                                val context = fragment.requireContext()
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
                                // In change mode navigation happens only when fromSettings is
                                // true; otherwise the screen stays open after success.
                                if (fragment.fromSettings == true) {
                                    val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                                    if (destination != null && destination.id == R.id.pinLockFragment) {
                                        DebugLog.navController(fragment).popBackStack()
                                    }
                                }
                            } else {
                                // This mismatch also writes pincodeavailable as false, the same as
                                // in set mode.
                                PreferenceUtils.putBooleanPreference(
                                    toastAndRequireContext(
                                        fragment,
                                        R.string.pin_mismatched,
                                        fragment.context,
                                        0,
                                        "requireContext(...)"
                                    ),
                                    "context",
                                    0,
                                    "pincodeavailable",
                                    false
                                )
                                // Only unusedFlag is reset here; unusedFlagU stays true, so the
                                // old PIN is not asked for again.
                                fragment.unusedFlag = false
                                clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the biometric prompt on top of the PIN screen, and takes the fallback path when the
     * device checks below reject it.
     */
    private fun showBiometricPrompt() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment = this.fragment
        // A new single-thread executor is made on every call and handed to viewModel.b together
        // with the callback, so each prompt gets its own executor rather than sharing one with
        // earlier prompts.
        val executor = Executors.newSingleThreadExecutor()
        val activity = fragment.requireActivity() as MainActivity
        // PinAuthCallback gets step 1 and receives the outcome of the prompt.
        val callback = PinAuthCallback(fragment, 1)
        if (activity == null) {
            throw IllegalArgumentException("FragmentActivity must not be null.")
        }
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val fragmentManager = activity.b.a()
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        // The provider is built from the activity's own store, factory and creation extras, so the
        // z_2 instance is scoped to the activity and outlives this fragment.
        val viewModelProvider = v_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = z_2::class
        // qualifiedName is null for local and anonymous classes, and the key below is built from
        // it, so such a class cannot be used here and fails fast instead.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the androidx ViewModelProvider default-key form plus the qualified class
        // name, so any lookup of z_2 with that same key returns this same instance.
        val viewModel = viewModelProvider.G(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass
        ) as z_2
        viewModel.b = executor
        viewModel.c = callback
        val title = fragment.getString(R.string.authenticate_with_fingerprint)
        val negativeText = fragment.getString(R.string.use_passcode)
        // The title and negative-text checks run before any fragment is added, so a blank string
        // resource throws here and leaves no half-started prompt behind.
        if (TextUtils.isEmpty(title)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        val irisDefault = false
        // The combination check runs with 0, the same value stored in promptInfo.g below, so the
        // check and the prompt info always agree.
        if (!ViewBindingUtils.isSupportedCombination(0)) {
            throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0.toString()
            )
        }
        if (TextUtils.isEmpty(negativeText)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        TextUtils.isEmpty(negativeText)
        val promptInfo = u_2()
        promptInfo.a = title
        val fingerprintManager: BiometricManager2? = null
        promptInfo.b = null
        promptInfo.c = null
        promptInfo.d = negativeText
        promptInfo.e = true
        promptInfo.f = false
        // With g set to 0 and f set to false just above, the default branch further down always
        // picks 255 for this prompt.
        promptInfo.g = 0
        // A null fragment manager only logs and returns, so the user stays on the PIN pad with no
        // prompt and no error shown.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
        } else if (fragmentManager.O()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
        } else {
            // The fragment is looked up by its tag first, so repeated calls reuse the one already
            // attached instead of stacking a second copy.
            var biometricFragment = fragmentManager.E("androidx.biometric.BiometricFragment") as o_2?
            if (biometricFragment == null) {
                biometricFragment = o_2()
                val bundle = Bundle()
                // host_activity is set only on a newly created fragment; a reused fragment keeps
                // whatever arguments it was first created with.
                bundle.putBoolean("host_activity", true)
                biometricFragment.arguments = bundle
                val transaction = androidx.fragment.app.a_2(fragmentManager)
                transaction.c(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
                transaction.e(true)
                fragmentManager.z(true)
                fragmentManager.F()
            }
            // The prompt info is assigned to b on every call, including when the fragment is
            // reused, so a repeated prompt always shows the current strings.
            val biometricViewModel = biometricFragment.b
            biometricViewModel.d = promptInfo
            var authenticators = promptInfo.g
            // A g of 0 means no authenticators were chosen, so a default is filled in here; any
            // nonzero g is kept exactly as given.
            if (authenticators == 0) {
                authenticators = if (promptInfo.f) 33023 else 255
            }
            val sdkInt = Build.VERSION.SDK_INT
            // e receives a crypto object only below API 30 and only when authenticators is exactly
            // 15; in every other case it is cleared to null.
            if (sdkInt < 30 && authenticators == 15) {
                biometricViewModel.e = FlowLiveDataConverter.createCryptoObject()
            } else {
                biometricViewModel.e = null
            }
            if (biometricFragment.q()) {
                biometricFragment.b.i = biometricFragment.getString(R.string.confirm_device_credential_password)
            } else {
                biometricFragment.b.i = null
            }
            // context can be null once the fragment is detached, and the checks below pass it
            // straight into r_2 without a null check.
            val context = biometricFragment.context
            // Leaving this block early takes the path after it instead of showing the prompt.
            run fallback@{
                // The API 29 hardware checks apply only on that one level; every other level goes
                // straight on to the capability checks in the inner block.
                if (sdkInt == 29) {
                    // The !! throws if a reused fragment was created without arguments; a fragment
                    // made just above always has the bundle set on it.
                    val arguments = biometricFragment.arguments!!
                    val fingerprintContext = biometricFragment.context
                    // getBoolean returns the stored flag when the key is present and the package
                    // manager probe only when it is absent, so a stored false overrides a device
                    // that actually has fingerprint hardware.
                    if (!arguments.getBoolean(
                            "has_fingerprint",
                            fingerprintContext != null && fingerprintContext.packageManager != null &&
                                k0_2.a(fingerprintContext.packageManager)
                        )
                    ) {
                        val faceArguments = biometricFragment.arguments!!
                        val faceContext = biometricFragment.context
                        if (!faceArguments.getBoolean(
                                "has_face",
                                sdkInt >= 29 && faceContext != null && faceContext.packageManager != null &&
                                    l0_2.a(faceContext.packageManager)
                            )
                        ) {
                            val irisArguments = biometricFragment.arguments!!
                            val irisContext = biometricFragment.context
                            // irisDefault is false, so a missing or null context counts as no iris
                            // hardware at all rather than failing the call.
                            if (!irisArguments.getBoolean(
                                    "has_iris",
                                    if (sdkInt >= 29 && irisContext != null && irisContext.packageManager != null &&
                                        l0_2.b(irisContext.packageManager)
                                    ) true else irisDefault
                                )
                            ) {
                                // This return is reached only on API 29 when none of fingerprint,
                                // face or iris is reported, and it skips the prompt entirely.
                                return@fallback
                            }
                        }
                    }
                }
                // Leaving this block early goes straight to showing the prompt.
                run prompt@{
                    // When q() is false no capability check runs at all and control goes straight
                    // on to showing the prompt.
                    if (biometricFragment.q()) {
                        val injector = r_2(context)
                        val biometricManager = np.a_2(0)
                        biometricManager.a = injector
                        val appContext = injector.c
                        // The framework manager is looked up only on API 29 and above, because
                        // below that there is nothing to fetch and it stays null.
                        val frameworkManager: BiometricManager? = if (sdkInt >= 29) {
                            p_2.b(appContext)
                        } else {
                            null
                        }
                        biometricManager.b = frameworkManager
                        // c gets a BiometricManager2 only on API 29 and below; on newer levels it
                        // takes fingerprintManager, which is declared null above.
                        biometricManager.c = if (sdkInt <= 29) BiometricManager2(appContext) else fingerprintManager
                        val result: Int
                        if (sdkInt >= 30) {
                            // On API 30 and above a missing framework manager logs and falls back,
                            // instead of letting the capability call throw.
                            if (frameworkManager == null) {
                                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                                return@fallback
                            }
                            result = q_2.a(frameworkManager, 255)
                        } else {
                            // Below API 30, an unsupported 255 combination or a null result from
                            // j0_2.a both fall back before any result is computed.
                            if (!ViewBindingUtils.isSupportedCombination(255) ||
                                j0_2.a((biometricManager.a as r_2).c) == null
                            ) {
                                return@fallback
                            }
                            // When credentials are allowed for 255, passing j0_2.b alone is enough
                            // to prompt and the result check at the end is skipped.
                            if (ViewBindingUtils.isCredentialAllowed(255)) {
                                val keyguardManager = j0_2.a((biometricManager.a as r_2).c)
                                if (keyguardManager == null || !j0_2.b(keyguardManager)) {
                                    return@fallback
                                }
                                // This return goes to the prompt, not to the fallback, so result
                                // is never read on this path.
                                return@prompt
                            }
                            // API 29 asks the framework manager; API 28 and older use
                            // biometricManager.a() instead.
                            if (sdkInt == 29) {
                                val manager = biometricManager.b as BiometricManager?
                                if (manager == null) {
                                    Log.e(
                                        "BiometricManager",
                                        "Failure in canAuthenticate(). BiometricManager was null."
                                    )
                                    return@fallback
                                }
                                result = p_2.a(manager)
                            } else if (sdkInt == 28) {
                                val injectedContext = (biometricManager.a as r_2).c
                                // On API 28 a device without the k0_2.a hardware probe falls back
                                // before the keyguard is looked at at all.
                                if (injectedContext == null || injectedContext.packageManager == null ||
                                    !k0_2.a(injectedContext.packageManager)
                                ) {
                                    return@fallback
                                }
                                val keyguardManager = j0_2.a((biometricManager.a as r_2).c)
                                // On API 28, if j0_2.b holds, a() decides between prompt and
                                // fallback right away; otherwise a() is stored in result and
                                // checked below.
                                if (keyguardManager != null && j0_2.b(keyguardManager)) {
                                    if (biometricManager.a() == 0) {
                                        return@prompt
                                    }
                                    return@fallback
                                }
                                result = biometricManager.a()
                            } else {
                                // Below API 28 only biometricManager.a() decides whether the
                                // prompt is shown.
                                result = biometricManager.a()
                            }
                        }
                        // Only a result of 0 reaches the prompt; every other value takes the
                        // fallback path after the block.
                        if (result != 0) {
                            return@fallback
                        }
                    }
                }
                // When b.n holds, starting is deferred by 600 through n_2 instead of calling x()
                // now; both branches return, so the fallback lines below never run after either
                // one.
                if (biometricFragment.b.n) {
                    biometricFragment.c.postDelayed(n_2(biometricFragment), 600L)
                    return
                }
                biometricFragment.x()
                return
            }
            // Reached only through return@fallback: b.l is set before s() is called, so s() runs
            // with it already true.
            biometricFragment.b.l = true
            biometricFragment.s()
        }
    }

    /**
     * Step 2 runs the same state machine as the else branch of run(), reading pinCodeAvailable
     * once at the start.
     */
    private fun processPinAttempt() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // The first entry is kept as text before the entries are cleared.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // A mismatch writes pincodeavailable as false and sends the user back to the
                    // first-entry prompt.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // The stored pincode has to use the toString() text form of pinEntries to match
                // here.
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // unusedFlagU stays true, so after a confirm mismatch the old PIN is not asked
                    // for again.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 3 runs the same entry state machine: set and confirm when no PIN exists, otherwise
     * verify the old PIN, then set and confirm the new one.
     */
    private fun processPinReset() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // Storing the text first matters, because the removeAll two lines down would
                // otherwise leave it empty.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // A wrong old PIN keeps unusedFlagU false and clears the entries for another try.
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // After a confirmed change, a null or false fromSettings leaves the screen
                    // where it is.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 4 repeats the entry state machine; only pinCodeAvailable, unusedFlagU and unusedFlag
     * decide which branch runs.
     */
    private fun processPinRetry() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
                enteredPin.removeAll(enteredPin)
                fragment.updatePinDisplay()
            } else {
                // The confirm entry is compared with the first entry's stored toString() text.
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // Clearing only unusedFlag restarts the new-PIN pair but keeps the old-PIN
                    // check passed.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 5 runs the same entry state machine as the other numbered steps.
     */
    private fun processPinCheck() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // The text is kept before the entries are emptied; the confirm entry is compared
                // against it.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // The old-PIN comparison relies on the stored value using the same text form as
                // pinEntries.toString().
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 6 runs the same entry state machine; pinCodeAvailable is read once, so a change made
     * during the call does not switch modes partway through.
     */
    private fun processPinUpdate() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // On a mismatch the flag is written before the title is reset to the
                    // four-digit prompt.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    // Leaving unusedFlagU false keeps the user on the old-PIN check.
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 7 runs the same entry state machine as the else branch of run().
     */
    private fun processPinConfirm() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // The first entry is kept as text; clearing before this line would store an empty
                // collection's text.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // fromSettings must be exactly true for the pop to be considered; null counts
                    // as false.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 8 runs the same entry state machine: first entry, confirm, and in change mode an
     * old-PIN check before both.
     */
    private fun processPinVerify() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // Only an exact text match with the stored pincode moves on to entering a new PIN.
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // The old-PIN check stays passed after this reset; only the new-PIN pair
                    // restarts.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 9 runs the same entry state machine as the other numbered steps.
     */
    private fun processPinSetup() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries
        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // The pop is skipped when there is no current destination or its j differs
                    // from R.id.pinLockFragment.
                    val destination = DebugLog.navController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.pinLockFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    // A wrong old PIN shows a toast and clears the entries; unusedFlagU stays
                    // false.
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 10 runs the same entry state machine as the else branch of run().
     */
    private fun processPinChange() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // The text is stored before the entries are cleared, so the confirm step has
                // something to compare against.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // Resetting unusedFlag makes the next entry a fresh first entry.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 11 runs the same entry state machine as the other numbered steps.
     */
    private fun processPinSubmit() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // The stored pincode must match pinEntries.toString() exactly; any other text form
                // fails.
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // unusedFlagU is left true, so only the new PIN and its confirmation are asked
                    // for again.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 12 runs the same entry state machine, despite its name; it clears the entries only as
     * part of that flow.
     */
    private fun processPinClear() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // A mismatch writes pincodeavailable as false before the user is sent back to
                    // the first-entry prompt.
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 13 runs the same entry state machine as the else branch of run().
     */
    private fun processPinValidate() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                // The text is kept before clearing; the order of these two steps matters.
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    // In change mode, success without fromSettings true does not navigate.
                    if (fragment.fromSettings == true) {
                        val destination = activateAndGetDestination(fragment, "requireContext(...)", fragment)
                        if (destination != null && destination.id == R.id.pinLockFragment) {
                            DebugLog.navController(fragment).popBackStack()
                        }
                    }
                } else {
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }

    /**
     * Step 14, the last numbered step, runs the same entry state machine; higher values use the
     * else branch of run().
     */
    private fun processPinFlow() {
        val initialValue = PinLockFragment.INITIAL_VALUE
        val fragment= this.fragment
        val isPinAvailable=fragment.pinCodeAvailable
        val enteredPin=fragment.pinEntries

        if (!isPinAvailable) {
            if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                    PreferenceUtils.putBooleanPreference(
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        } else {
            if (!fragment.unusedFlagU) {
                val oldPincode = PreferenceUtils.getStringPreference(
                    requireCheckedContext(fragment, "requireContext(...)", "context"), 0, "pincode", ""
                )
                // A match sets unusedFlagU, so later entries go on to setting the new PIN.
                if (oldPincode == enteredPin.toString()) {
                    fragment.unusedFlagU = true
                    setTextAndClear(
                        fragment,
                        R.string.enter_new_4digit_code,
                        fragment.binding.pinTitle,
                        enteredPin,
                        enteredPin
                    )
                } else {
                    showToast(fragment, R.string.wrong_old_pin, fragment.context, 0)
                    fragment.unusedFlagU = false
                    enteredPin.removeAll(enteredPin)
                    fragment.updatePinDisplay()
                }
            } else if (!fragment.unusedFlag) {
                fragment.enteredPin = enteredPin.toString()
                fragment.binding.pinTitle.text = fragment.getString(R.string.confirm_pin)
                fragment.unusedFlag = true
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
                        toastAndRequireContext(fragment, R.string.pin_mismatched, fragment.context, 0, "requireContext(...)"),
                        "context",
                        0,
                        "pincodeavailable",
                        false
                    )
                    // Only unusedFlag is reset, so the old-PIN check is not repeated after a
                    // mismatch.
                    fragment.unusedFlag = false
                    clearAndGetBinding(fragment.pinEntries, fragment.pinEntries, fragment).pinTitle.text = fragment.getText(R.string.enter_4_digit_pin_code)
                }
            }
        }
    }
}
