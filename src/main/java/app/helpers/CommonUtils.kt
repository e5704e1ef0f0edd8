/*
 * Collects small top-level helpers, which the file annotation exposes to Java as the CommonUtils
 * class. They cover pin-lock fragment steps that combine a toast, a checked requireContext and a
 * PlaybackSupport call, plus string and StringBuilder concatenation. Others handle spans and
 * logging, subscription bookkeeping on a SubscriptionHost, and wrapping parsed subtitle cues. Each
 * function acts on the fragment, builder or list passed to it and keeps no state of its own. The
 * message argument of the checking helpers is the text Intrinsics puts into the
 * NullPointerException it throws when the checked value is null.
 */
@file:JvmName("CommonUtils")

package app.helpers

import android.content.Context
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import app.binding.PinLockBinding
import app.notepad.pinlock.PinActionRunnable
import app.playback.PlaybackSupport
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import app.logging.DebugLog
import app.norveria.SubscriptionHost
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.media3.extractor.text.SubtitleParser
import sj.Subscription
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * Each call posts a fresh PinActionRunnable for index after delayMillis. No reference to it is
 * returned, so a pending one can't be removed through this function.
 */
fun postPinAction(fragment: PinLockFragment, index: Int, handler: Handler, delayMillis: Long) {
    handler.postDelayed(PinActionRunnable(fragment, index), delayMillis)
}

/**
 * The text is set first. Then every element equal to one in removed is dropped before
 * updatePinDisplay runs, so the display sees the shortened list; for example, list [1, 2, 1, 3]
 * with removed [1] becomes [2, 3].
 */
fun <T> setTextAndClear(fragment: PinLockFragment, resId: Int, view: SaadTextView, list: ArrayList<T>, removed: ArrayList<T>) {
    view.text = fragment.getString(resId)
    list.removeAll(removed)
    fragment.updatePinDisplay()
}

fun activatePincode(fragment: PinLockFragment, message: String) {
    val context = fragment.requireContext()
    Intrinsics.checkNotNullExpressionValue(context, message)
    PlaybackSupport.setPincodeActivated(context)
}

/**
 * Reads from the preferences file named after the package, and returns defValue when key is
 * absent.
 */
fun getBooleanPref(context: Context, mode: Int, key: String, defValue: Boolean): Boolean {
    return context.getSharedPreferences(context.packageName, mode).getBoolean(key, defValue)
}

fun joinStrings(first: String, second: String, third: String, fourth: String): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

/** Adds [subscription] to the subscriber unless it is null or the empty placeholder. */
fun addSubscription(subscriber: SubscriptionHost, subscription: Subscription?) {
    // The subscriptions collection must be mutable at runtime. The placeholder is compared with
    // equals, so only it and a real null are skipped.
    if (subscription != null && subscription != Subscription.NULL) {
        (subscriber.subscriptions as MutableCollection<Subscription>).add(subscription)
    }
}

/**
 * Closes in list order and clears only after every close has finished. If one close throws, the
 * later ones are skipped and the list keeps all its entries.
 */
fun closeAllSubscriptions(subscriber: SubscriptionHost) {
    for (subscription in subscriber.subscriptions as List<Subscription>) {
        subscription.close()
    }
    (subscriber.subscriptions as MutableList<*>).clear()
}

/** Parses the given bytes with [parser] and wraps the collected results. */
fun parseToSubtitle(parser: SubtitleParser, data: ByteArray, offset: Int, length: Int): CuesWithTimingSubtitle {
    val builder = ArrayList<CuesWithTiming>()
    // allCues asks the parser for every cue, and each result is appended in callback order.
    parser.parse(data, offset, length, SubtitleParser.OutputOptions.allCues()) { builder.add(it) }
    return CuesWithTimingSubtitle(builder)
}

/** Returns false for 1 to 3, true for 4 and 5; other values throw. */
fun isAboveThree(value: Int): Boolean {
    // Trace: 2 returns false, 4 and 5 return true, and 0 or 6 reach the throw.
    if (value != 1 && value != 2 && value != 3) {
        if (value != 4) {
            if (value != 5) {
                throw NullPointerException()
            }
            return true
        }
        return true
    }
    return false
}

/**
 * Returns the current text length; a null text throws NullPointerException carrying message.
 */
fun textLength(editText: EditText, message: String): Int {
    val text = editText.text
    Intrinsics.checkNotNullExpressionValue(text, message)
    return text.length
}

fun showListAndGetContext(context: Context?, message: String, list: ArrayList<*>, targetContext: Context?, fragment: PinLockFragment): Context? {
    Intrinsics.checkNotNullExpressionValue(context, message)
    // targetContext must be non-null or !! throws. The list is saved in its toString form, so [1,
    // 2, 3, 4] is stored as "[1, 2, 3, 4]". The returned fragment.context is null when the
    // fragment is not attached.
    PlaybackSupport.savePincode(targetContext!!, list.toString())
    return fragment.context
}

fun toastAndRequireContext(fragment: PinLockFragment, resId: Int, context: Context, duration: Int, message: String): Context {
    // The toast is shown before requireContext, so it still appears if that call then throws.
    Toast.makeText(context, fragment.getString(resId), duration).show()
    val fragmentContext = fragment.requireContext()
    Intrinsics.checkNotNullExpressionValue(fragmentContext, message)
    return fragmentContext
}

fun requireCheckedContext(fragment: PinLockFragment, message: String, paramName: String): Context {
    val context = fragment.requireContext()
    Intrinsics.checkNotNullExpressionValue(context, message)
    // Both checks test the same value; the second one uses paramName as the parameter name in its
    // message.
    Intrinsics.checkNotNullParameter(context, paramName)
    return context
}

fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
    // Builds a new MutablePropertyReference1Impl from owner, name, signature and flags, then
    // passes it through Reflection.mutableProperty1.
    return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}

/**
 * offset counts from the end. For example, offset 1 gives the last element, and size 5 with offset
 * 2 gives index 3. Offset 0, or an offset above size, throws IndexOutOfBoundsException.
 */
fun elementFromEnd(list: ArrayList<*>, offset: Int): Any? {
    return list[list.size - offset]
}

/**
 * Uses the same indexing as elementFromEnd, but accepts any List.
 */
fun itemFromEnd(list: List<*>, offset: Int): Any? {
    return list[list.size - offset]
}

/**
 * Appends the unsigned lowercase hex form with no prefix, so 255 adds "ff" and -1 adds "ffffffff".
 * The builder is changed in place, and its whole content is returned.
 */
fun appendHex(value: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

/**
 * For example, ("a", 5, "b") gives "a5b".
 */
fun concatWithInt(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * A null type appends "null"; otherwise Class.toString is used, giving for example "class
 * java.lang.String".
 */
fun concatWithClass(prefix: String, type: Class<*>?): String {
    return StringBuilder(prefix).append(type as Any?).toString()
}

fun concatStrings(first: String, second: String, third: String, fourth: String): String {
    return first + second + third + fourth
}

/**
 * A null builder appends "null".
 */
fun concatWithBuilder(prefix: String, builder: StringBuilder?): String {
    return StringBuilder(prefix).append(builder as Any?).toString()
}

/**
 * Mutates builder and returns its full content, not just text and suffix.
 */
fun appendWithChar(builder: StringBuilder, text: String, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun buildWith(source: h.h_2, builder: g5.c_2): sc.c_2 {
    // builder.G receives source.d() before builder.t() produces the result.
    builder.G(source.d())
    return builder.t()
}

fun <T> clearAndGetBinding(list: ArrayList<T>, removed: ArrayList<T>, fragment: PinLockFragment): PinLockBinding {
    // Does the same removal as setTextAndClear without setting any text; the binding is read after
    // updatePinDisplay.
    list.removeAll(removed)
    fragment.updatePinDisplay()
    return fragment.binding
}

fun activateAndGetDestination(fragment: PinLockFragment, message: String, navFragment: PinLockFragment): NavDestination? {
    val context = fragment.requireContext()
    Intrinsics.checkNotNullExpressionValue(context, message)
    // The pincode is marked active before the destination is read. The result is null when the
    // controller has no current destination.
    PlaybackSupport.setPincodeActivated(context)
    return NavHostFragment.findNavController(navFragment).currentDestination
}

fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    // The span covers start inclusive to end exclusive, and style takes Typeface constants such as
    // Typeface.BOLD.
    builder.setSpan(StyleSpan(style), start, end, flags)
}

fun setUnderlineSpan(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(UnderlineSpan(), start, end, flags)
}

fun logWarning(prefix: String, value: Int, tag: String) {
    // For example, ("count=", 3, tag) logs "count=3" at warning level.
    Log.w(tag, StringBuilder(prefix).append(value).toString())
}

/** Appends [text] and logs the whole builder; a null tag logs under DebugLog's own tag. */
fun appendAndSend(builder: StringBuilder, text: String?, tag: String?) {
    // The builder keeps the appended text after logging.
    builder.append(text)
    DebugLog.log(tag, builder.toString())
}

fun showToast(fragment: PinLockFragment, resId: Int, context: Context, duration: Int) {
    Toast.makeText(context, fragment.getString(resId), duration).show()
}

fun toastAndSave(fragment: PinLockFragment, resId: Int, context: Context?, duration: Int, message: String) {
    Toast.makeText(context, fragment.getString(resId), duration).show()
    val fragmentContext = fragment.requireContext()
    Intrinsics.checkNotNullExpressionValue(fragmentContext, message)
    // Marks the pincode available only after the toast and the context check, so a detached
    // fragment throws before anything is saved.
    PlaybackSupport.setPincodeAvailable(fragmentContext)
}
