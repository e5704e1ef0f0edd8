/*
 * Gathers standalone helpers used across the program: log-level control and chunked logging,
 * forgiving string formatting, hand-built JSON for tracking, device and app records,
 * theme-attribute lookup, mapping of div kinds, variable declarations and enums to runtime values,
 * and building a PDF name tree from a map. The object keeps a few mutable global fields, chiefly
 * the log threshold, the debug flag and an optional SSL context, which later calls read.
 * setLoggingLevel and setDebugMode therefore change what logMessage, logErrorResult and
 * applyCertificates do afterwards. The JSON writers share one pattern: optional fields are written
 * only when non-null, and arrays or objects opened by hand must be closed by checking and popping
 * the writer's scope stack.
 */
package app.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import base.ElementFilter
import app.bridge.Wrapper
import certs.SslContextHolder
import collect.BufferedSource
import collect.FixedList
import collect.NaturalOrder
import collect.SortedImmutableSet
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import concurrent.TaskExecutor
import corner.CornerShape
import components.executors.DebugLogger
import divcollections.DivItems
import divs.ArrayDeclaration
import divs.BoolDeclaration
import divs.ColorDeclaration
import divs.ContainerDiv
import divs.DeclaredValueType
import divs.DictDeclaration
import divs.DimensionValue
import divs.Div
import divs.DivStateData
import divs.DivStateItem
import divs.FontWeight
import divs.GalleryDiv
import divs.GifDiv
import divs.GridDiv
import divs.ImageDiv
import divs.IndicatorDiv
import divs.InputDiv
import divs.IntegerDeclaration
import divs.InterpolatorKind
import divs.NumberDeclaration
import divs.PagerDiv
import divs.ParseCallback
import divs.SeparatorDiv
import divs.SizeUnit
import divs.SliderDiv
import divs.StateDiv
import divs.StringDeclaration
import divs.SwitchDiv
import divs.TabsDiv
import divs.TextDiv
import divs.UrlDeclaration
import divs.VariableDeclaration
import divs.VastEvent
import divs.VideoDiv
import errors.ExceptionHelper
import evaluable.EvaluableValueType
import expressions.ExpressionResolver
import fonts.TypefaceRegistry
import functions.BoundFunction
import app.helpers.itemFromEnd
import helpers.MainThreadTask
import interpolators.LookupTableInterpolator
import java.io.IOException
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.Arrays
import java.util.Comparator
import java.util.NoSuchElementException
import java.util.SortedSet
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import logging.ErrorLogHelper
import messaging.DelegationTask
import org.json.JSONObject
import pdf.ActionWrapper
import pdf.PdfArray
import pdf.PdfDictionary
import pdf.PdfObjectReference
import pdf.PdfString
import pdf.PdfWriter
import pdf.TextBinder
import results.ErrorInfo
import shape.CutCorner
import shape.RoundedCorner
import shape.ShapeBackgroundDrawable
import tapjoy.ErrorType
import tapjoy.SdkState
import tracking.AppInfo
import tracking.DeviceInfo
import tracking.DrawableAnimator
import tracking.EventData
import tracking.IMMEDIATE_EXECUTOR_CACHES
import tracking.ImmediateExecutor
import tracking.JsonBuilder
import tracking.JsonStreamWriter
import tracking.TapjoyCore
import tracking.WriterScope
import app.animation.transition.AnimationHost
import transition.CryptoObjectExtractor
import variables.ArrayVariableHolder
import variables.BooleanVariableHolder
import variables.ColorVariableHolder
import variables.DictVariableHolder
import variables.DoubleVariableHolder
import variables.IntegerVariableHolder
import variables.StringVariableHolder
import variables.UrlVariableHolder
import variables.VariableHolder
import viewcompat.ViewCompatHelper
import views.DivViewUtils

object MiscUtils {
    @JvmField
    var initialized = false
    @JvmField
    val sentinel = Sentinel(0)
    @JvmField
    var sslContext: SslContextHolder? = null
    @JvmField
    var logThreshold: Int = Log.ERROR
    @JvmField
    var debugMode: Boolean = false
    @JvmField
    var proxyEnabled = false

    /**
     * Maps a level name onto logThreshold. Unless overrideExisting is true, the call returns
     * without any change when Wrapper.instance and its secondary value are both non-null, which
     * the log line treats as a setting that was already persisted.
     */
    @JvmStatic
    fun setLoggingLevel(loggingLevel: String, overrideExisting: Boolean) {
        if (!overrideExisting) {
            val intentOptions: Wrapper? = Wrapper.instance
            if (null != intentOptions && null != intentOptions.secondary) {
                logMessage("TapjoyLog",
                    "setLoggingLevel -- log setting already persisted", Log.DEBUG)
                return
            }
        }

        // "internal" lowers the threshold to VERBOSE so every message prints, and it also posts a
        // MainThreadTask. "debug_on" gives INFO. "debug_off" and any unrecognized name both end at
        // ERROR.
        if ("internal" == loggingLevel) {
            logThreshold = Log.VERBOSE
            // post queues the task on the main looper, so it runs later on the main thread even
            // when this method is already running there.
            Handler(Looper.getMainLooper()).post(MainThreadTask(4))
        } else if ("debug_on" == loggingLevel) {
            logThreshold = Log.INFO
        } else if ("debug_off" == loggingLevel) {
            logThreshold = Log.ERROR
        } else {
            logMessage("TapjoyLog",
                "unrecognized loggingLevel: $loggingLevel", Log.DEBUG)
            logThreshold = Log.ERROR
        }

        // This line is logged at DEBUG (3), so it prints only after the "internal" level has set
        // VERBOSE (2); with INFO (4) or ERROR (6) it is filtered out by the threshold just set.
        logMessage("TapjoyLog",
            "logThreshold=$logThreshold", Log.DEBUG)
    }

    /**
     * Prints msg under the tag with a fixed prefix, but only when priority is at least
     * logThreshold. Messages over 4096 characters are split so that each printed entry holds at
     * most 4096 characters.
     */
    @JvmStatic
    fun logMessage(tag: String, msg: String, priority: Int) {
        val tagTapjoy = "TapjoyLog:$tag"

        if (logThreshold <= priority) {
            if (msg.length > 4096) {
                // Example: a 10000-character message gives chunkCount 2, so i runs from 0 to 2 and
                // prints the ranges [0,4096), [4096,8192) and [8192,10000).
                val chunkCount = msg.length / 4096
                var i = 0
                while (i <= chunkCount) {
                    val max = 4096 * (i + 1)
                    // On the final slice max lies past the end of the string, so the slice is
                    // taken up to the end instead of to max.
                    if (max >= msg.length) {
                        Log.println(priority, tagTapjoy,
                            msg.substring(4096 * i))
                    } else {
                        Log.println(priority, tagTapjoy,
                            msg.substring(4096 * i, max))
                    }
                    i++
                }
            } else {
                Log.println(priority, tagTapjoy, msg)
            }
        }
    }

    /**
     * Stores the flag and mirrors it into SdkState.debugEnabled. When that value actually changes
     * to true while the core is connected, it asks the session controller to reconnect. It then
     * calls setLoggingLevel with overrideExisting false, so a log setting that was already
     * persisted wins over this flag.
     */
    @JvmStatic
    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode

        val n: TapjoyCore = TapjoyCore.instance

        if (SdkState.debugEnabled != debugMode) {
            SdkState.debugEnabled = debugMode
            if (debugMode) {
                if (debugMode) {
                    Log.println(Log.INFO, "Tapjoy", "The debug mode has been enabled")
                }
            } else if (debugMode) {
                Log.println(Log.INFO, "Tapjoy", "The debug mode has been disabled")
            }
            // A reconnect is requested only when debug is being turned on, the core reports
            // connected, the controller has a wrapper and its connection task has not finished
            // yet.
            if (debugMode && n.isConnected) {
                val controller = n.sessionController
                if (controller.wrapper != null && !controller.connectionTask.isDone()) {
                    controller.reconnect(true)
                }
            }
        }

        // Because overrideExisting is false here, debug_on and debug_off apply only when no
        // persisted log setting exists.
        if (true == debugMode) {
            setLoggingLevel(
                "debug_on", false)
        } else {
            setLoggingLevel(
                "debug_off", false)
        }
    }

    /**
     * Returns at once when the proxy_notification_initialized preference is already true.
     * Otherwise it reads the manifest meta-data flag for notification delegation and, on Android Q
     * and later, hands that flag with a fresh TaskCompletionSource to a DelegationTask run on a
     * new TaskExecutor.
     */
    @JvmStatic
    fun initProxyNotification(context: Context) {
        if (SdkState.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            return
        }
        val executor = TaskExecutor(18)
        // Delegation stays enabled unless the manifest meta-data turns it off
        val delegationEnabled: Boolean = try {
            // The flag defaults to true whenever the package manager, application info, meta-data
            // bundle or key is missing, and also when the package lookup throws
            // NameNotFoundException; only an explicit meta-data entry can turn it off.
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData: BaseBundle? = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        true
                    }
                } else {
                    true
                }
            } else {
                true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        // Before Android Q nothing is handed to the executor.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void>(null)
        } else {
            val source = TaskCompletionSource<Void>()
            executor.execute(DelegationTask(context, delegationEnabled, source, 4))
            source.task
        }
    }

    /**
     * Replaces each %s in template with the next argument's string form, acting as a forgiving
     * String.format that understands only %s. Surplus arguments are appended in square brackets,
     * and surplus placeholders stay as the literal text %s. Example: "a%sb%s" with (1) gives
     * "a1b%s", and "x=%s" with (1, 2, 3) gives "x=1 [2, 3]".
     */
    @JvmStatic
    fun lenientFormat(
        template: String,
        vararg args: Any?
    ): String {
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>

        // Each argument is turned into text up front through lenientToString, so an argument whose
        // toString throws yields a marker string instead of aborting the whole format.
        for (i in args.indices) {
            args[i] = lenientToString(args[i])
        }

        // The capacity guesses 16 characters per argument on top of the template length to cut
        // down regrowth of the builder.
        val builder = StringBuilder(
            template.length
                    + 16 * args.size)
        var templateStart = 0
        var i = 0

        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            // The next search resumes after the two characters of the placeholder just replaced.
            templateStart = placeholderStart + 2
        }

        builder.append(template, templateStart, template.length)

        // Arguments left over after the last placeholder are listed, comma-separated, in one
        // bracketed group at the end.
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])

            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }

            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Returns the string representation of an object, or a description of the failure
     * if the object's `toString()` method throws an exception.
     */
    private fun lenientToString(o: Any?): String {
        return when (o) {
            null -> "null"
            else -> try {
                o.toString()
            } catch (e: Exception) {
                // The fallback text copies the default Object.toString form, class name plus '@'
                // plus hex identity hash, and the failure is also logged at WARNING through
                // java.util.logging.
                val objectToString = o.javaClass.name +
                        '@' +
                        Integer.toHexString(System.identityHashCode(o))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(
                        Level.WARNING,
                        "Exception during lenientFormat for " + objectToString, e
                    )
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }

    /**
     * Maps the token codes 1 to 10 to the names of JSON reader tokens. Any other code, including 0
     * and negatives, yields the four-letter string "null", not a null reference.
     */
    @JvmStatic
    fun jsonTokenName(token: Int): String {
        if (token == 1) {
            return "BEGIN_ARRAY"
        }

        if (token == 2) {
            return "END_ARRAY"
        }

        if (token == 3) {
            return "BEGIN_OBJECT"
        }

        if (token == 4) {
            return "END_OBJECT"
        }

        if (token == 5) {
            return "NAME"
        }

        if (token == 6) {
            return "STRING"
        }

        if (token == 7) {
            return "NUMBER"
        }

        if (token == 8) {
            return "BOOLEAN"
        }

        if (token == 9) {
            return "NULL"
        }

        if (token == 10) {
            return "END_DOCUMENT"
        }

        return "null"
    }

    /**
     * Builds the tracking request body as one JSON object. Optional top-level fields come first,
     * then session and purchase objects that are always present, then the user fields, tags and
     * opt-out flag. The push and tags arrays are written by driving the underlying stream writer
     * directly: prepare for a value, push an array scope, write the bracket, then check and pop
     * the scope before writing the closing bracket.
     */
    @JvmStatic
    fun serializeEventRequest(eventData: EventData, action: ImmediateExecutor?): String {
        val writer = JsonBuilder()
        writer.beginObject()

        if (null != eventData.installed) {
            writer.name("installed")
            writer.numberValue(eventData.installed!!)
        }

        if (null != eventData.referrer) {
            writer.name("referrer")
            writer.stringValue(eventData.referrer!!)
        }

        // An advertising id carried on the event wins. Otherwise the globally cached id is used,
        // but only when action is non-null and its appId equals the cached current app id. On
        // either path idfa_optout is written as 1 only when the matching opt-out flag is true and
        // is omitted otherwise.
        if (null != eventData.advertisingId) {
            writer.name("idfa")
            writer.stringValue(eventData.advertisingId!!)

            if (null != eventData.advertisingOptOut && true == eventData.advertisingOptOut) {
                writer.name("idfa_optout")
                writer.longValue(1)
            }
        } else {
            if (null != action) {
                val actionAppInfo = action.appId

                if (null != actionAppInfo && IMMEDIATE_EXECUTOR_CACHES.currentAppId == actionAppInfo) {
                    val idfa = DrawableAnimator.advertisingId

                    if (null != idfa) {
                        writer.name("idfa")
                        writer.stringValue(idfa)

                        if (true == DrawableAnimator.limitTracking) {
                            writer.name("idfa_optout")
                            writer.longValue(1)
                        }
                    }
                }
            }
        }

        // Frequencies are converted to Int and raised to at least 1, so a stored 0 or -3 is sent
        // as 1 while 5 stays 5. The same floor applies to fq30 below.
        if (null != eventData.frequency7) {
            writer.name("fq7")

            var fq7 = eventData.frequency7!!.toInt()

            if (1 > fq7) {
                fq7 = 1
            }

            writer.longValue(fq7.toLong())
        }

        if (null != eventData.frequency30) {
            writer.name("fq30")

            var fq30 = eventData.frequency30!!.toInt()

            if (1 > fq30) {
                fq30 = 1
            }

            writer.longValue(fq30.toLong())
        }

        // These scope markers are compared by identity when an array is closed. Both are accepted
        // because the top scope may have moved from the empty marker to the non-empty one once
        // values were written.
        val nonEmptyArray = WriterScope.NONEMPTY_ARRAY
        val emptyArray = WriterScope.EMPTY_ARRAY
        val jsonWriter = writer.jsonWriter

        if (eventData.pushEntries.size > 0) {
            val pushList: MutableList<String> = java.util.ArrayList(eventData.pushEntries.size)

            // Only keys whose value is non-null are sent; if none qualify, the push key and its
            // array are left out entirely.
            for (session in eventData.pushEntries) {
                if (null != session.value) {
                    pushList.add(session.key)
                }
            }

            if (pushList.isNotEmpty()) {
                writer.name("push")
                // The array is opened and closed directly on the underlying stream writer
                try {
                    // Opening the array by hand does the steps of a beginArray call in order:
                    // prepare the writer for a value, push the empty-array scope, and write the
                    // bracket.
                    jsonWriter.beforeValue(true)
                    jsonWriter.stack.add(emptyArray)
                    jsonWriter.out.write("[")
                } catch (e: IOException) {
                    ExceptionHelper.rethrow(e)
                }
                for (str in pushList) {
                    writer.stringValue(str)
                }
                try {
                    val scope = jsonWriter.stack[jsonWriter.stack.size - 1]
                    // Closing throws IllegalStateException when the top of the stack is not an
                    // array scope, for example when a nested object was left open.
                    if (scope !== nonEmptyArray && scope !== emptyArray) {
                        throw IllegalStateException("Nesting problem: " + jsonWriter.stack)
                    }
                    jsonWriter.stack.removeAt(jsonWriter.stack.size - 1)
                    jsonWriter.out.write("]")
                } catch (e: IOException) {
                    ExceptionHelper.rethrow(e)
                }
            }
        }

        // session and purchase are written even when all their fields are null, in which case they
        // appear as {}.
        writer.name("session")
        writer.beginObject()

        if (null != eventData.sessionTotalCount) {
            writer.name("total_count")
            writer.numberValue(eventData.sessionTotalCount!!)
        }

        if (null != eventData.sessionTotalLength) {
            writer.name("total_length")
            writer.numberValue(eventData.sessionTotalLength!!)
        }

        if (null != eventData.sessionLastAt) {
            writer.name("last_at")
            writer.numberValue(eventData.sessionLastAt!!)
        }

        if (null != eventData.sessionStartAt) {
            writer.name("start_at")
            writer.numberValue(eventData.sessionStartAt!!)
        }

        if (null != eventData.sessionLastLength) {
            writer.name("last_length")
            writer.numberValue(eventData.sessionLastLength!!)
        }

        writer.endObject()

        writer.name("purchase")
        writer.beginObject()

        if (null != eventData.currency) {
            writer.name("currency")
            writer.stringValue(eventData.currency!!)
        }

        if (null != eventData.purchaseTotalCount) {
            writer.name("total_count")
            writer.numberValue(eventData.purchaseTotalCount!!)
        }

        if (null != eventData.purchaseTotalPrice) {
            writer.name("total_price")
            writer.numberValue(eventData.purchaseTotalPrice!!)
        }

        if (null != eventData.purchaseLastAt) {
            writer.name("last_at")
            writer.numberValue(eventData.purchaseLastAt!!)
        }

        if (null != eventData.purchaseLastPrice) {
            writer.name("last_price")
            writer.numberValue(eventData.purchaseLastPrice!!)
        }

        writer.endObject()

        if (null != eventData.userId) {
            writer.name("user_id")
            writer.stringValue(eventData.userId!!)
        }

        if (null != eventData.userLevel) {
            writer.name("user_level")
            writer.numberValue(eventData.userLevel!!)
        }

        if (null != eventData.friendCount) {
            writer.name("friend_count")
            writer.numberValue(eventData.friendCount!!)
        }

        if (null != eventData.userVariable1) {
            writer.name("uv1")
            writer.stringValue(eventData.userVariable1!!)
        }

        if (null != eventData.userVariable2) {
            writer.name("uv2")
            writer.stringValue(eventData.userVariable2!!)
        }

        if (null != eventData.userVariable3) {
            writer.name("uv3")
            writer.stringValue(eventData.userVariable3!!)
        }

        if (null != eventData.userVariable4) {
            writer.name("uv4")
            writer.stringValue(eventData.userVariable4!!)
        }

        if (null != eventData.userVariable5) {
            writer.name("uv5")
            writer.stringValue(eventData.userVariable5!!)
        }

        // Each tag goes through the stream writer's objectValue, whereas push entries are written
        // with stringValue.
        if (eventData.tags.size > 0) {
            writer.name("tags")
            val tags = eventData.tags
            try {
                jsonWriter.beforeValue(true)
                jsonWriter.stack.add(emptyArray)
                jsonWriter.out.write("[")
                val iterator = tags.iterator()
                while (iterator.hasNext()) {
                    jsonWriter.objectValue(iterator.next())
                }
                val scope = jsonWriter.stack[jsonWriter.stack.size - 1]
                if (scope !== nonEmptyArray && scope !== emptyArray) {
                    throw IllegalStateException("Nesting problem: " + jsonWriter.stack)
                }
                jsonWriter.stack.removeAt(jsonWriter.stack.size - 1)
                jsonWriter.out.write("]")
            } catch (e: IOException) {
                ExceptionHelper.rethrow(e)
            }
        }

        // push_optout is written only when the flag is true; both false and null leave it out.
        if (true == eventData.pushOptOut) {
            writer.name("push_optout")
            writer.longValue(1)
        }

        writer.endObject()

        return writer.toString()
    }

    /**
     * Writes the device record as a flat JSON object. The ten fields from sdk through timezone are
     * always written. Display density, width and height and the identifiers from mac through
     * android_id appear only when non-null.
     */
    @JvmStatic
    fun serializeDeviceInfo(deviceInfo: DeviceInfo): String {
        val writer = JsonBuilder()
        writer.beginObject()

        writer.name("sdk")
        writer.stringValue(deviceInfo.sdk)

        writer.name("os_name")
        writer.stringValue(deviceInfo.osName)

        writer.name("os_ver")
        writer.stringValue(deviceInfo.osVersion)

        writer.name("device_id")
        writer.stringValue(deviceInfo.deviceId)

        writer.name("device_maker")
        writer.stringValue(deviceInfo.deviceMaker)

        writer.name("device_model")
        writer.stringValue(deviceInfo.deviceModel)

        writer.name("pkg_id")
        writer.stringValue(deviceInfo.packageId)

        writer.name("pkg_sign")
        writer.stringValue(deviceInfo.packageSign)

        writer.name("locale")
        writer.stringValue(deviceInfo.locale)

        writer.name("timezone")
        writer.stringValue(deviceInfo.timezone)

        if (null != deviceInfo.displayDensity) {
            writer.name("display_d")
            writer.numberValue(deviceInfo.displayDensity!!)
        }

        if (null != deviceInfo.displayWidth) {
            writer.name("display_w")
            writer.numberValue(deviceInfo.displayWidth!!)
        }

        if (null != deviceInfo.displayHeight) {
            writer.name("display_h")
            writer.numberValue(deviceInfo.displayHeight!!)
        }

        if (null != deviceInfo.macAddress) {
            writer.name("mac")
            writer.stringValue(deviceInfo.macAddress!!)
        }

        if (null != deviceInfo.simCountry) {
            writer.name("country_sim")
            writer.stringValue(deviceInfo.simCountry!!)
        }

        if (null != deviceInfo.networkCountry) {
            writer.name("country_net")
            writer.stringValue(deviceInfo.networkCountry!!)
        }

        if (null != deviceInfo.imei) {
            writer.name("imei")
            writer.stringValue(deviceInfo.imei!!)
        }

        if (null != deviceInfo.androidId) {
            writer.name("android_id")
            writer.stringValue(deviceInfo.androidId!!)
        }

        writer.endObject()

        return writer.toString()
    }

    /**
     * Writes the app record through a JsonStreamWriter over a StringWriter, opening and closing
     * the object by hand instead of through a builder. pkg_ver, pkg_rev, installer and store are
     * each present only when non-null, so an AppInfo with all four null gives an empty object.
     */
    @JvmStatic
    fun serializeAppInfo(appInfo: AppInfo): String {
        val out = StringWriter()
        val writer = JsonStreamWriter(out)
        val emptyObject = WriterScope.EMPTY_OBJECT

        try {
            writer.beforeValue(true)
            writer.stack.add(emptyObject)
            writer.out.write("{")

            if (null != appInfo.packageVersion) {
                writer.name("pkg_ver")
                writer.stringValue(appInfo.packageVersion)
            }

            // Reading the properties into locals lets Kotlin smart-cast them to non-null for the
            // write calls that follow.
            val nokiaDuo = appInfo.packageRevision

            if (null != nokiaDuo) {
                writer.name("pkg_rev")
                writer.numberValue(nokiaDuo)
            }

            val installer = appInfo.installer

            if (null != installer) {
                writer.name("installer")
                writer.stringValue(installer)
            }

            val store = appInfo.store

            if (null != store) {
                writer.name("store")
                writer.stringValue(store)
            }

            // The closing check throws IllegalStateException when the top scope is not an object
            // scope, meaning a value was left open in between.
            val scope = writer.stack[writer.stack.size - 1]
            if (scope !== WriterScope.NONEMPTY_OBJECT && scope !== emptyObject) {
                throw IllegalStateException("Nesting problem: " + writer.stack)
            }
            writer.stack.removeAt(writer.stack.size - 1)
            writer.out.write("}")
            // The stream is flushed before out is read, so nothing still buffered in the writer is
            // missing from the returned text.
            writer.out.flush()
        } catch (e: IOException) {
            ExceptionHelper.rethrow(e)
        }

        return out.toString()
    }

    /**
     * Formats with String.format and logs under a fixed tag at error level, without consulting
     * logThreshold. A mismatch between format and arguments throws from String.format, unlike
     * lenientFormat, which tolerates it.
     */
    @JvmStatic
    fun logError(format: String, vararg args: Any?) {
        val msg: String = String.format(format, *args)

        if (null != msg) {
            Log.e("Tapjoy", msg)
        }
    }

    /**
     * Adds up the elevation of every View ancestor of child and stores the sum as the drawable's
     * parentElevation. updateZ is called only when the sum changed, so repeated calls on an
     * unchanged hierarchy skip it. Nothing happens unless the drawable state has an elevation
     * overlay that is enabled.
     */
    @JvmStatic
    fun updateParentOffset(child: View, adapter: ShapeBackgroundDrawable) {
        val baseContent = adapter.state.elevationOverlay

        if (null != baseContent) {
            if (baseContent.enabled) {
                var parent = child.parent
                var offset = 0f

                // The walk stops at the first parent that is not a View, such as the view
                // hierarchy's root, which is a ViewParent but not a View.
                while (parent is View) {
                    offset += ViewCompatHelper.getElevation(parent)

                    parent = parent.parent
                }

                val adModel = adapter.state
                if (adModel.parentElevation != offset) {
                    adModel.parentElevation = offset
                    adapter.updateZ()
                }
            }
        }
    }

    /**
     * First removes every element after index max that pred accepts, then removes all elements
     * from min up to but not including max without testing them; the element at max itself is kept
     * and never tested. Example: [a,b,c,d,e,f] with min 1, max 3 and a pred accepting only f gives
     * [a, d, e].
     */
    @JvmStatic
    fun removeMatchingRange(l: MutableList<Any?>, pred: ElementFilter<Any?>, min: Int, max: Int): Unit {
        // Removing in reverse order minimizes copying
        for (i in l.size - 1 downTo max + 1) {
            if (pred.apply(l[i])) {
                l.removeAt(i)
            }
        }
        // Removing in reverse order minimizes copying
        for (i in max - 1 downTo min) {
            l.removeAt(i)
        }
    }

    /**
     * Installs the held SSLContext's socket factory on HTTPS connections when sslContext is set.
     * Any throwable, including a failed cast of the held context, is logged through
     * ErrorLogHelper, and the connection is left with whatever factory it already had.
     */
    @JvmStatic
    fun applyCertificates(connection: HttpURLConnection) {
        val e = sslContext

        if (null != e) {
            if (connection is HttpsURLConnection) {
                try {
                    val sslFactory = (e.context as SSLContext).socketFactory
                    connection.setSSLSocketFactory(sslFactory)
                } catch (t: Throwable) {
                    ErrorLogHelper.logFailure(t,
                        StringBuilder("DigitalGovCertsUtils: can't setSSLSocketFactory to httpsURLConnection"), null)
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so neither is stored, and an existing entry
     * under key keeps its old value.
     */
    @JvmStatic
    fun putIfNotEmpty(json: JSONObject, key: String?, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value)
        }
    }

    /**
     * Answers true only for the six div kinds that hold child divs. Because the when has no else
     * branch and is used as a value, the Div hierarchy is sealed, and a new subtype will not
     * compile until it is added to one of the groups.
     */
    @JvmStatic
    fun isContainer(div: Div): Boolean =
        when (div) {
            is TextDiv, is ImageDiv, is GifDiv, is SeparatorDiv, is IndicatorDiv, is SliderDiv, is InputDiv, is ParseCallback, is VastEvent, is VideoDiv, is SwitchDiv -> false
            is ContainerDiv, is GridDiv, is GalleryDiv, is PagerDiv, is TabsDiv, is StateDiv -> true
        }

    /**
     * Uses the same folding as Long.hashCode. Example: 0x0000000100000002 XOR its high word 1 ends
     * in ...0003, so the result is 3.
     */
    @JvmStatic
    fun hashLong(x: Long): Int {
        // Fold and cast the 64-bit long value to a 32-bit integer value.
        return (x xor (x ushr 32)).toInt()
    }

    /**
     * Chooses by the enum's ordinal, so reordering InterpolatorKind's constants changes the
     * mapping. Ordinal 0 is linear, 1 to 4 pick the named lookup tables, and 5 uses the
     * no-argument LookupTableInterpolator.
     */
    @JvmStatic
    fun toInterpolator(easing: InterpolatorKind): Interpolator =
        when (easing.ordinal) {
            0 -> LinearInterpolator()
            1 -> LookupTableInterpolator(LookupTableInterpolator.EASE, 1)
            2 -> LookupTableInterpolator(LookupTableInterpolator.EASE_IN, 1)
            3 -> LookupTableInterpolator(LookupTableInterpolator.EASE_OUT, 1)
            4 -> LookupTableInterpolator(LookupTableInterpolator.EASE_IN_OUT, 1)
            5 -> LookupTableInterpolator()
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Evaluates defaultStateId and returns the state with that id. When there is no default id, or
     * no state matches, it falls back to the first state, and it returns null only when states is
     * empty. The id expression is evaluated again for each state compared.
     */
    @JvmStatic
    fun resolveActiveState(
        div: DivStateData,
        resolver: ExpressionResolver
    ): DivStateItem? {
        val activeStateId = div.defaultStateId
        return (if (activeStateId != null) div.states.find {
            it.stateId == activeStateId.evaluate(resolver)
        } else null)
            ?: div.states.firstOrNull()
    }

    /**
     * Hands each host to calculator.addTransition in list order.
     */
    @JvmStatic
    fun writeAll(calculator: CryptoObjectExtractor, values: java.util.ArrayList<AnimationHost>) {
        for (value in values) {
            calculator.addTransition(value)
        }
    }

    /**
     * Passing true for resolveRefs makes the theme follow attribute references, so outValue holds
     * the final value; null means the theme does not define attr at all.
     */
    @JvmStatic
    fun resolveThemeAttribute(attr: Int, context: Context): TypedValue? {
        val outValue = TypedValue()
        val resolved = context.theme.resolveAttribute(attr, outValue, true)
        return if (true == resolved) outValue else null
    }

    /**
     * Returns defaultValue unless the attribute resolves to a boolean-typed value, and in that
     * case any nonzero data counts as true.
     */
    @JvmStatic
    fun resolveBooleanAttribute(context: Context, defaultValue: Boolean, attributeResId: Int): Boolean {
        val attribute = resolveThemeAttribute(attributeResId, context)
        return if (null != attribute && attribute.type == TypedValue.TYPE_INT_BOOLEAN)
            attribute.data != 0
        else
            defaultValue
    }

    /**
     * Throws IllegalArgumentException naming feature and the attribute's resource name when the
     * theme lacks the attribute, so a misconfigured theme fails right away with a readable
     * message. getResourceName itself throws Resources.NotFoundException for an id that is not a
     * valid resource.
     */
    @JvmStatic
    fun requireThemeAttribute(context: Context, attributeResId: Int, feature: String?): TypedValue {
        val attribute = resolveThemeAttribute(attributeResId, context)

        if (null == attribute) {
            throw IllegalArgumentException(java.lang.String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. " +
                        "You can either set the attribute in your theme or update " +
                        "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                feature,
                context.resources.getResourceName(attributeResId))
            )
        }

        return attribute
    }

    /**
     * A List takes the direct path through itemFromEnd(list, 1) and throws NoSuchElementException
     * when empty. Any other iterable is walked to its end, and an empty one also ends in
     * NoSuchElementException, thrown by iterator.next().
     */
    @JvmStatic
    fun <T> getLast(iterable: Iterable<T>): T? {
        if (iterable is List<T>) {
            return if (iterable.isEmpty()) {
                throw NoSuchElementException()
            } else {
                @Suppress("UNCHECKED_CAST")
                itemFromEnd(iterable, 1) as T
            }
        }

        val iterator = iterable.iterator()
        var next: T
        do {
            next = iterator.next()
        } while (iterator.hasNext())

        return next
    }

    /**
     * Returns the element when there is exactly one. With more, it throws IllegalArgumentException
     * listing the first element and up to four more, then ", ..." if any remain. Example:
     * [1,2,3,4,5,6,7] gives "expected one element but was: <1, 2, 3, 4, 5, ...>".
     */
    @JvmStatic
    fun <T : Any?> getSingle(iterator: FixedList<T>): T? {
        val ai = iterator.listIterator(0)

        val first = ai.next()
        if (!ai.hasNext()) {
            return first
        }

        val str = StringBuilder().apply {
            append("expected one element but was: <")
            append(first)

            var i = 0
            while (i < 4 && ai.hasNext()) {
                append(", ")
                append("" + ai.next())
                i++
            }

            if (ai.hasNext()) {
                append(", ...")
            }

            append('>')
        }.toString()
        throw IllegalArgumentException(str)
    }

    /**
     * The future must already be done; otherwise check throws IllegalStateException. get() is
     * retried after every InterruptedException until it returns a value. The interrupt is
     * swallowed inside the loop and restored on the thread in finally, so callers still see the
     * interrupted status. An ExecutionException from get is not caught and propagates.
     */
    @JvmStatic
    fun getUninterruptibly(future: Future<*>): Any? {
        var interrupted = false
        return try {
            check(future.isDone) { lenientFormat("Future was expected to be done: %s", future) }
            while (true) try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Expects a full MeasureSpec despite the parameter name; only its mode bits are compared, and
     * the size bits are ignored.
     */
    @JvmStatic
    fun isExactMeasure(mode: Int): Boolean =
        when(View.MeasureSpec.getMode(mode)) {
            View.MeasureSpec.EXACTLY -> true
            else -> false
        }

    /**
     * True only when iterable is known to be sorted by an equal comparator: a SortedSet's
     * comparator, with natural order standing in for a null one, or a BufferedSource's comparator.
     * Any other iterable gives false, even if its elements happen to be in order.
     */
    @JvmStatic
    fun isSameOrdering(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
        val it = iterable
        var outerScopeComparator: Comparator<*>?
        outerScopeComparator = when (it) {
            is SortedSet<*> -> {
                val innerScope1Comparator = it.comparator()
                if (null == innerScope1Comparator) NaturalOrder.INSTANCE else innerScope1Comparator
            }

            is BufferedSource<*> -> (it as SortedImmutableSet<*>).comparator
            else -> return false
        }

        return comparator == outerScopeComparator
    }

    /**
     * Builds a BoundFunction from function and value with a fixed first constructor argument of 1.
     */
    @JvmStatic
    fun createSingleFlow(function: Function1<*, *>, value: Any?): BoundFunction =
        BoundFunction(1, value, function)

    /**
     * Errors of type INTERNAL_ERROR print only while logThreshold is VERBOSE, which the "internal"
     * level sets. Every other error goes to logMessage at ERROR, which passes every threshold that
     * setLoggingLevel assigns.
     */
    @JvmStatic
    fun logErrorResult(tag: String, error: ErrorInfo) {
        if (Log.VERBOSE == logThreshold || ErrorType.INTERNAL_ERROR !== error.type) {
            logMessage(tag, error.toString(), Log.ERROR)
        }
    }

    /**
     * Wraps message in an INTERNAL_ERROR ErrorInfo, so it appears only at the VERBOSE threshold.
     */
    @JvmStatic
    fun logInternalError(tag: String, message: String) =
        logErrorResult(tag, ErrorInfo(22, ErrorType.INTERNAL_ERROR, message))

    /**
     * Index 1 gives a cut corner; 0 and every other value, including negatives, give a rounded
     * corner.
     */
    @JvmStatic
    fun createLoader(index: Int): CornerShape =
        when (index) {
            0 -> RoundedCorner()
            1 -> CutCorner()
            else -> RoundedCorner()
        }

    /**
     * Gives each Div subtype its type string, and must be extended for every new subtype of the
     * sealed hierarchy; ParseCallback maps to "custom" and VastEvent to "select".
     */
    @JvmStatic
    fun getTypeName(div: Div): String =
        when (div) {
            is TextDiv -> "text"
            is ImageDiv -> "image"
            is GifDiv -> "gif"
            is SeparatorDiv -> "separator"
            is IndicatorDiv -> "indicator"
            is SliderDiv -> "slider"
            is InputDiv -> "input"
            is VideoDiv -> "video"
            is ContainerDiv -> "container"
            is GridDiv -> "grid"
            is StateDiv -> "state"
            is GalleryDiv -> "gallery"
            is PagerDiv -> "pager"
            is TabsDiv -> "tabs"
            is ParseCallback -> "custom"
            is VastEvent -> "select"
            is SwitchDiv -> "switch"
        }

    /**
     * Picks the typeface provider registered under bridgeKey, or the default one when the key is
     * null or has no entry. DivViewUtils then combines the family with the clamped weight and
     * takes the Typeface from that provider.
     */
    @JvmStatic
    fun loadTypeface(typefaceProvider: TypefaceRegistry, bridgeKey: String?, bridgeFontFamily: FontWeight?, bridgeFontWeight: Long?): Typeface {
        // Clamp the weight to the Int range
        val fontWeight = if (null != bridgeFontWeight) {
            val longValue: Long = bridgeFontWeight
            // Shifting right by 31 leaves 0 or -1 exactly when the value fits in an Int; other
            // values saturate. Example: 3000000000 gives 1 and becomes Int.MAX_VALUE, while -5
            // gives -1 and stays -5.
            val high = longValue shr 31
            if (high != 0L && high != -1L) {
                if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                longValue.toInt()
            }
        } else {
            null
        }

        val typefaceContainer = typefaceProvider.defaultProvider

        val defaultTypeface = if (null != bridgeKey) {
            typefaceProvider.providers[bridgeKey] ?: typefaceContainer
        } else {
            typefaceContainer
        }

        val resolvedTypefaceInfo = DivViewUtils.resolveFontWeight(bridgeFontFamily, fontWeight)

        return DivViewUtils.getTypeface(resolvedTypefaceInfo, defaultTypeface)
    }

    /**
     * Returns the declared variable's name for every declaration kind.
     */
    @JvmStatic
    fun getValueString(item: VariableDeclaration): String =
        when (item) {
            is BoolDeclaration -> item.data.name
            is IntegerDeclaration -> item.data.name
            is NumberDeclaration -> item.data.name
            is StringDeclaration -> item.data.name
            is ColorDeclaration -> item.data.name
            is UrlDeclaration -> item.data.name
            is DictDeclaration -> item.data.name
            is ArrayDeclaration -> item.data.name
        }

    /**
     * Creates the runtime holder that matches each declaration kind and carries over its name and
     * initial value.
     */
    @JvmStatic
    fun convertItem(item: VariableDeclaration): VariableHolder =
        when (item) {
            is BoolDeclaration -> BooleanVariableHolder(item.data.name, item.data.value)
            is IntegerDeclaration -> IntegerVariableHolder(item.data.name, item.data.value)
            is NumberDeclaration -> DoubleVariableHolder(item.data.name, item.data.value)
            is StringDeclaration -> StringVariableHolder(item.data.name, item.data.value)
            is ColorDeclaration -> ColorVariableHolder(item.data.name, item.data.value)
            is UrlDeclaration -> UrlVariableHolder(item.data.name, item.data.value)
            is DictDeclaration -> DictVariableHolder(item.data.name, item.data.value)
            is ArrayDeclaration -> ArrayVariableHolder(item.data.name, item.data.value)
        }

    @JvmStatic
    fun convertAll(items: List<VariableDeclaration>): java.util.ArrayList<VariableHolder> =
        items.mapTo(java.util.ArrayList(items.size)) {
            convertItem(it)
        }

    /**
     * Chooses by ordinal, so the mapping depends on DeclaredValueType's constants keeping this
     * order; ordinal 4, for example, yields DATETIME.
     */
    @JvmStatic
    fun toDataType(typ: DeclaredValueType): EvaluableValueType =
        when (typ.ordinal) {
            0 -> EvaluableValueType.STRING
            1 -> EvaluableValueType.INTEGER
            2 -> EvaluableValueType.NUMBER
            3 -> EvaluableValueType.BOOLEAN
            4 -> EvaluableValueType.DATETIME
            5 -> EvaluableValueType.COLOR
            6 -> EvaluableValueType.URL
            7 -> EvaluableValueType.DICT
            8 -> EvaluableValueType.ARRAY
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * True when div itself declares a change, appear or disappear transition, or when a container
     * or grid has such a descendant at any depth. Every other kind ends the search with false,
     * including kinds with children such as state, gallery, pager and tabs.
     */
    @JvmStatic
    fun hasDynamicContent(div: Div, resolver: ExpressionResolver): Boolean {
        val base = div.getBase()

        if (base.getChangeTransition() != null || base.getAppearTransition() != null || base.getDisappearTransition() != null) {

            return true
        }

        when (div) {
            is ContainerDiv -> {
                // Container children come with their own expression resolvers, and each is checked
                // with the resolver paired to it; grid children below reuse the caller's resolver.
                val nestedDivs = DivItems.buildItems(div.value, resolver)

                // any stops at the first child that has dynamic content, so the remaining subtrees
                // are not visited.
                if (nestedDivs.any { hasDynamicContent(it.div, it.expressionResolver) }) {

                    return true
                } else {

                    return false
                }
            }

            is GridDiv -> {
                val nestedDivs = DivItems.nonNullItems(div.value)

                return nestedDivs.any { hasDynamicContent(it, resolver) }
            }

            is TextDiv, is ImageDiv, is GifDiv, is SeparatorDiv, is IndicatorDiv, is StateDiv, is GalleryDiv, is PagerDiv, is TabsDiv, is ParseCallback, is VastEvent, is SliderDiv, is VideoDiv, is InputDiv, is SwitchDiv ->
                return false
        }
    }

    /**
     * Evaluates the unit and value expressions and returns pixels. dp and sp are converted with
     * the display metrics, and px passes through as a float. With a null unit expression the raw
     * value is returned as pixels, and a null dimension gives 0.
     */
    @JvmStatic
    fun resolveDimension(metrics: DisplayMetrics, resolver: ExpressionResolver, unit: DimensionValue?): Float {
        val c = unit?.unit
        val type = c?.evaluate(resolver) as SizeUnit?
        return when (type) {
            SizeUnit.DP -> DivViewUtils.dpToPx(unit!!.value.evaluate(resolver) as Number, metrics)
            SizeUnit.SP -> DivViewUtils.spToPx(unit!!.value.evaluate(resolver) as Number, metrics)
            SizeUnit.PX -> (unit!!.value.evaluate(resolver) as Number).toDouble().toFloat()
            else -> {
                val value = unit?.value ?: return 0.0f
                (value.evaluate(resolver) as Number).toDouble().toFloat()
            }
        }
    }

    /**
     * Builds a PDF name tree that maps sorted name strings to objects; an empty map gives null. Up
     * to 64 entries fit in one root node holding a Names array. Beyond that, entries go into
     * leaves of 64, each with Limits set to its first and last key and added to the writer's
     * object pool, and the leaves are grouped under Kids nodes until the root holds at most 64
     * kids.
     */
    @JvmStatic
    fun buildBinaryTree(dict: HashMap<String, TextBinder>, encoder: PdfWriter): PdfDictionary? {
        if (dict.isEmpty()) {
            return null
        }

        val keys = dict.keys.toTypedArray()
        // Keys are sorted because name trees are looked up by ordered comparison; Arrays.sort
        // orders the strings by their UTF-16 code units.
        Arrays.sort(keys)
        if (keys.size <= 64) {
            val node = PdfDictionary()
            val array = PdfArray()
            for (i in keys.indices) {
                array.add(PdfString(keys[i], null))
                // Names arrays alternate key and value: [k0, v0, k1, v1, ...].
                array.add(dict[keys[i]]!!)
            }
            node.setItem(ActionWrapper.NAMES, array)
            return node
        }
        // Leaf nodes hold up to 64 name/value pairs each
        var flags = (keys.size + 63) / 64
        // Example: 200 keys give (200 + 63) / 64 = 4 leaves, holding 64, 64, 64 and 8 entries.
        val kids = arrayOfNulls<PdfObjectReference>(flags)
        var k = 0
        while (k < flags) {
            var byte_ = k * 64
            var top = Math.min(byte_ + 64, keys.size)
            val node = PdfDictionary()
            var array = PdfArray()
            array.add(PdfString(keys[byte_], null))
            array.add(PdfString(keys[top - 1], null))
            node.setItem(ActionWrapper.LIMITS, array)
            val array2 = PdfArray()
            while (byte_ < top) {
                array2.add(PdfString(keys[byte_], null))
                array2.add(dict[keys[byte_]]!!)
                ++byte_
            }
            node.setItem(ActionWrapper.NAMES, array2)
            kids[k] = encoder.objectPool.add(node).reference()
            ++k
        }
        // Group the kids into intermediate levels until at most 64 remain for the root
        var skip = 64
        // Each pass groups up to 64 nodes under one parent that spans skip keys. Example: 5000
        // keys give 79 leaves; one pass with skip 4096 gives 2 groups, covering keys 0 to 4095 and
        // 4096 to 4999, and the root then holds 2 kids.
        while (flags > 64) {
            skip *= 64
            val v = (keys.size + skip - 1) / skip
            for (v2 in 0 until v) {
                var u = v2 * 64
                val w = Math.min(u + 64, flags)
                val node2 = PdfDictionary()
                val array3 = PdfArray()
                array3.add(PdfString(keys[v2 * skip], null))
                array3.add(PdfString(keys[Math.min((v2 + 1) * skip, keys.size) - 1], null))
                node2.setItem(ActionWrapper.LIMITS, array3)
                val array4 = PdfArray()
                while (u < w) {
                    array4.add(kids[u]!!)
                    ++u
                }
                node2.setItem(ActionWrapper.KIDS, array4)
                // Storing the new node in kids[v2] overwrites only a slot that has already been
                // read, since group v2 reads slots from v2*64 upward and any lower slot was read
                // by an earlier group.
                kids[v2] = encoder.objectPool.add(node2).reference()
            }
            flags = v
        }
        val array5 = PdfArray()
        for (x in 0 until flags) {
            array5.add(kids[x]!!)
        }
        val node3 = PdfDictionary()
        // The root carries Kids but no Limits.
        node3.setItem(ActionWrapper.KIDS, array5)
        return node3
    }

    /**
     * Returns defaultColor for a missing key, an empty string or a string that Color.parseColor
     * rejects; a parse failure is logged as a warning instead of thrown. optString returns "" for
     * a missing key, which the emptiness check catches.
     */
    @JvmStatic
    fun optColor(json: JSONObject, colorString: String, defaultColor: Int): Int {
        val str = json.optString(colorString)
        var returnValue = defaultColor

        if (!TextUtils.isEmpty(str)) {
            try {
                returnValue = Color.parseColor(str)
            } catch (ignored: Throwable) {
                DebugLogger.warn(null, "JsonParser: Error parsing color $str")
            }
        }

        return returnValue
    }

    /**
     * Draws a translucent black disc filling an iconSize square, a white ring inside it, and a
     * white path on a grid scaled by px, using playPaint. playPaint's stroke width, color and
     * antialiasing are changed on the caller's object and stay that way after the call, while its
     * style is left as the caller set it.
     */
    @JvmStatic
    fun drawPlayIcon(px: Float, iconSize: Int, playPaint: Paint, canvas: Canvas): Unit {
        // Scale size and stroke width
        val stroke = px * 3

        // Rounded play button background
        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            // The alpha byte 0x88 out of 0xFF leaves the disc roughly half transparent.
            color = 0x88000000.toInt()
        }
        canvas.drawOval(
            RectF(0f, 0f, iconSize.toFloat(), iconSize.toFloat()),
            backgroundPaint)

        // Circle
        val circlePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = stroke
            color = 0xFFFFFFFF.toInt()
        }
        // A stroke is centered on its path, so the radius is reduced by half the stroke to keep
        // the ring inside the square. Example: iconSize 96 and px 1 give stroke 3 and radius 46.5,
        // so the ring spans 45 to 48 from the center.
        canvas.drawCircle(
            iconSize / 2f,
            iconSize / 2f,
            iconSize / 2f - stroke / 2,
            circlePaint)

        playPaint.apply {
            strokeWidth = stroke
            color = 0xFFFFFFFF.toInt()
            isAntiAlias = true
        }
        val path = Path().apply {
            // With EVEN_ODD, areas where subpaths overlap are left unfilled instead of being
            // filled twice.
            fillType = Path.FillType.EVEN_ODD
            moveTo(23 * px, 38 * px)
            lineTo(23 * px, 60 * px)
            lineTo(38 * px, 60 * px)
            lineTo(38 * px, 38 * px)
            lineTo(56 * px, 27 * px)
            lineTo(56 * px, 71 * px)
            lineTo(38 * px, 60 * px)
            moveTo(38 * px, 38 * px)
            lineTo(23 * px, 38 * px)
            close()
        }
        canvas.drawPath(path, playPaint)
    }
}
