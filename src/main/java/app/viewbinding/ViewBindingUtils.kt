package app.viewbinding

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * What the generated view bindings and the Hilt fragments share: the child view lookup of
 * androidx.viewbinding, Hilt's fragment view-model factory and state check, and scopes.
 */
object ViewBindingUtils {

    private const val TAG = "ViewBindingUtils"

    // Authenticator bits of androidx.biometric.BiometricManager.Authenticators.
    private const val BIOMETRIC_STRONG = 0x000F
    private const val BIOMETRIC_WEAK = 0x00FF
    private const val DEVICE_CREDENTIAL = 0x8000

    /**
     * The first view with [id] among the children of [rootView] (the root itself is not
     * matched), as androidx.viewbinding.ViewBindings.findChildViewById does.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findChildById(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    /** Hilt's state check: throws IllegalStateException with [message] when [condition] fails. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        check(condition) { message }
    }

    /** Hilt's view-model factory of a fragment, over its default one. */
    @JvmStatic
    fun viewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

    @JvmStatic
    fun createViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        viewModelFactory(fragment, delegate)

    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        viewModelFactory(fragment, delegate)

    /** A scope over [context] (a dispatcher); a Job is added when it holds none. */
    @JvmStatic
    fun coroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Whether the biometric prompt accepts this authenticator combination on this API level. */
    @JvmStatic
    fun isSupportedCombination(authenticators: Int): Boolean = when (authenticators) {
        BIOMETRIC_STRONG, BIOMETRIC_WEAK,
        BIOMETRIC_WEAK or DEVICE_CREDENTIAL -> true
        DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT >= 30
        BIOMETRIC_STRONG or DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29
        else -> authenticators == 0
    }

    /** Whether the combination lets the user fall back to the device PIN, pattern or password. */
    @JvmStatic
    fun isCredentialAllowed(authenticators: Int): Boolean = authenticators and DEVICE_CREDENTIAL != 0

    @JvmStatic
    fun isSupported(authenticators: Int): Boolean = isCredentialAllowed(authenticators)
}
