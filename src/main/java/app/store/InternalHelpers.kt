/*
 * Gathers standalone helpers that share no state; JvmName exposes them to Java as static methods
 * of one class named InternalHelpers. Two helpers use reflection to build single-element service
 * iterators for kotlinx-coroutines. Several join strings in a fixed order and pass them to
 * DebugLog. The rest are thin wrappers over list access, unsigned conversion, locale lowercasing
 * and map insertion.
 */
@file:JvmName("InternalHelpers")

package app.store

import android.graphics.drawable.Drawable
import srk.apps.llc.newnotepad.presentation.screens.language.LanguageFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.notes.callbacks.ThemeFragment
import app.logging.DebugLog
import javax.mail.internet.InternetHeaders
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import org.json.JSONObject
import java.util.Locale
import java.util.ServiceConfigurationError

/**
 * The builder belongs to the caller and keeps what is appended, so any text already in it is
 * logged ahead of the message; a null message appends the text null.
 */
internal fun Throwable.logErrorMessage(builder: StringBuilder, tag: String?) {
    builder.append(this.message)
    DebugLog.log(tag, builder.toString())
}

/**
 * Passes only when the element is null; any element that is present throws ClassCastException.
 */
internal fun CoroutineContext.Element?.checkNoElement() {
    if (this != null) {
        throw ClassCastException()
    }
}

internal fun qo.b_2.isAssignableDescriptor(
    encoderName: String,
    descriptor: po.g_2,
    descriptorName: String,
    target: po.g_2
): Boolean {
    return this.m(target)
}

@OptIn(InternalCoroutinesApi::class)
internal fun loadServices(): Iterator<MainDispatcherFactory> {
    // Any failure in the lookup, the construction or the cast is rethrown as
    // ServiceConfigurationError, with the original kept as the cause.
    try {
        // AndroidDispatcherFactory is internal to kotlinx-coroutines-android: made by name.
        val factory = Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory")
            .getDeclaredConstructor().newInstance() as MainDispatcherFactory
        return listOf(factory).iterator()
    } catch (sce: Throwable) {
        throw ServiceConfigurationError(sce.message, sce)
    }
}

/**
 * Returns the stored template for the id. When the lookup yields null, it throws with the
 * MISSING_TEMPLATE kind, a message naming the id, and the JSON both wrapped and as text.
 */
internal fun jm.c_2.getTemplateOrThrow(templateId: String, json: JSONObject): hl.b_2 {
    return get(templateId)
        ?: throw hm.e_2(
            hm.g_2.MISSING_TEMPLATE,
            "Template '$templateId' is missing!",
            null,
            wl.b_2(json),
            json.toString()
        )
}

/**
 * Codes 1 to 4 come back unchanged; any other code, such as 0 or 5, throws.
 */
internal fun normalizeCode(code: Int): Int {
    return when (code) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * Only codes 1 and 2 have names, so 2 gives REALTIME; anything else throws.
 */
internal fun modeName(code: Int): String {
    return when (code) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }
}

/**
 * requireContext throws if the fragment is not attached, and the !! throws NullPointerException
 * when loadDrawable returns null for i.
 */
internal fun ThemeFragment.requireDrawable(s: String, i: Int): Drawable {
    return ThemeFragment.loadDrawable(i, this.requireContext())!!
}

/**
 * Reinterprets the bits as unsigned rather than clamping, so (-1).toByte() reaches f as 255u; the
 * Int, Long and Short versions do the same at their own widths.
 */
internal inline fun <R> Byte.withByte(f: (kotlin.UByte) -> R): R {
    return f(this.toUByte())
}

internal inline fun <R> Int.withInt(f: (kotlin.UInt) -> R): R {
    return f(this.toUInt())
}

internal inline fun <R> Long.withLong(f: (kotlin.ULong) -> R): R {
    return f(this.toULong())
}

internal fun il.k_2.getListItem(receiverName: String, list: List<Any?>, listName: String, idx: Int): Any? {
    return list[idx]
}

/**
 * Only defaultList is read, and an empty defaultList throws NoSuchElementException.
 */
internal fun il.k_2.firstOfList(listKey: String, list: List<Any?>, firstListKey: String, defaultList: List<Any?>): Any? {
    return defaultList.first()
}

internal inline fun <R> Short.withShort(f: (kotlin.UShort) -> R): R {
    return f(this.toUShort())
}

/**
 * The suffix length comes first, so "[abc]".trimRange(1, 1) gives "abc"; lengths that sum past the
 * string length throw.
 */
internal fun String.trimRange(suffixLen: Int, prefixLen: Int): String {
    return this.substring(prefixLen, this.length - suffixLen)
}

/**
 * Parts are joined with no separators, so prefix "id" with extra 7 and code 2 gives "id7", then
 * loadedKey, then "2", then msgKey.
 */
internal fun buildMessage(prefix: String, extra: Int, loadedKey: String, code: Int, msgKey: String): String {
    return StringBuilder(prefix)
        .append(extra)
        .append(loadedKey)
        .append(code)
        .append(msgKey)
        .toString()
}

/**
 * The list is written in its toString form, so [1, 2] with suffix ')' adds "[1, 2])" to the
 * caller's builder.
 */
internal fun buildLabeledText(builder: StringBuilder, value: List<*>, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

internal fun buildLabeledTextStr(builder: StringBuilder, items: List<*>, suffix: String): String {
    builder.append(items)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The result depends only on fallback and localeTag; for example, "TITLE" lowercased under a
 * Turkish locale gets a dotless ı.
 */
internal fun Locale.toLowerCaseLocale(key: String, fallback: String, localeTag: Locale, keyword: String): String {
    return fallback.lowercase(localeTag)
}

internal fun getFragmentString(fragment: LanguageFragment, resId: Int, text: String): String =
    fragment.resources.getString(resId)

/**
 * copyOf trims or null-pads the array to argCount, so only that many arguments reach the format,
 * which uses the default locale.
 */
internal fun formatArgs(l: Array<Any?>, argCount: Int, fmt: String, format: String): String {
    return String.format(fmt, *l.copyOf(argCount))
}

internal fun buildString(o: String, string: Int, type: String): StringBuilder {
    return StringBuilder(o).append(string).append(type)
}

// create new list
internal fun LinkedHashMap<Any, ArrayList<Any>>.putNewLinkedList(observer: Any): ArrayList<Any> {
    val value = ArrayList<Any>()
    // put replaces any list already stored for observer. The returned list is the same object the
    // map holds, so items added to it show up in the map.
    put(observer, value)
    return value
}

// create new list - common for all Map types
internal fun MutableMap<Any, ArrayList<Any>>.putNewList(observer: Any): ArrayList<Any> {
    val value = ArrayList<Any>()
    put(observer, value)
    return value
}

internal fun loadFallbackServices(): Iterator<CoroutineExceptionHandler> {
    try {
        // AndroidExceptionPreHandler is internal to kotlinx-coroutines-android: made by name.
        val handler = Class.forName("kotlinx.coroutines.android.AndroidExceptionPreHandler")
            .getDeclaredConstructor().newInstance() as CoroutineExceptionHandler
        return listOf(handler).iterator()
    } catch (sce: Throwable) {
        throw ServiceConfigurationError(sce.message, sce)
    }
}

internal fun iteratorOf(collection: Iterable<Any>, s: String, mapOp: (Any) -> Any, grouped: String): Iterator<Any> {
    return collection.iterator()
}

internal fun logWithCount(msg: String, idx: Int, tag: String) {
    DebugLog.logDebug(tag, msg + idx)
}

internal fun logPair(key: String, value: String, tag: String) {
    DebugLog.logDebug(tag, key + value)
}

// InternetHeader is protected inside InternetHeaders, so the header goes in through its public
// addHeader, which appends it the same way.
internal fun addHeader(name: String, value: String, headers: InternetHeaders) {
    headers.addHeader(name, value)
}

internal fun showNoteMessage(msg: String, loadedKey: String?, ctx: NoteFragment) {
    // A null loadedKey is appended as the text null.
    DebugLog.showMessage(ctx, msg + loadedKey)
}
