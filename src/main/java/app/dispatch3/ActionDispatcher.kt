/*
 * Adapts one object to many callback interfaces: the constructor stores a target and an integer
 * kind, and each implemented method casts target to the type it expects and forwards to it or
 * works on it. Where an interface has one method, the method ignores kind; invoke, execute and
 * apply instead switch on kind and fall through to an else branch for any unmatched value. The
 * kinds touch media playback events, Play Billing results, a local event store, an HTTP upload
 * backend, codec scoring, FLAC seeking, content commits from an input method and display refresh
 * timing. The caller must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.dispatch3

import app.notes.list2.PreferenceUtils

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.extractor.FlacStreamMetadata
import app.billing2.BillingManager
import app.billing.BillingData
import app.billing.processPurchase
import callbacks.ResultCollector
import codec.ViewModelState
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.tl_2
import com.appsflyer.internal.connector.purcahse.AFPurchaseConnectorA1u
import com.funsol.iap.billing.model.ErrorType
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.unity3d.ads.IUnityAdsTokenListener
import contexts.SendContext
import com.google.firebase.encoders.EncodingException
import events.IncomingEvent
import functions.Transform
import mapping.PurchaseMapper
import metrics.MetricsSnapshot
import models.PurchaseDetails

import receivers.EventReceiver
import responses.ResponseParser
import scheduling.StartupRescheduler
import scheduling.UploadCoordinator
import scheduling.WorkScheduler
import seeking.PositionMapper
import state.SharedFragmentState
import store.EventMetadataEntry
import store.EventStore
import store.RowFunction
import store.StoreOperation
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import time.TimeSource
import transport.BackendRequest
import transport.BackendResponse
import transport.TransportBackend
import transport.Utils
import util.ValueConsumer
import video.CryptoResult
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch

/**
 * Shared callback adapter: [kind] selects which behaviour the implemented
 * callback methods run against [target].
 */
class ActionDispatcher(val target: Any, val kind: Int) :
    ListenerSet.Event<Any>, ValueConsumer, ViewModelState, PositionMapper, Transform,
    com.applovin.impl.sdk.c_2.b_2, PurchasesResponseListener,
    PurchasesUpdatedListener, ConsumeResponseListener, IUnityAdsTokenListener,
    SynchronizationGuard.CriticalSection<Any?>, RowFunction {

    /**
     * Delivers one Player.Listener callback chosen by kind. Kinds 1 to 5 map to metadata, metadata
     * read from a Player, metadata entries, cues and device info. Any other kind is treated as a
     * video size change, so an unknown kind still casts target to VideoSize.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            // Here target is already the MediaMetadata value and is passed through unchanged.
            1 -> (listener as Player.Listener).onMediaMetadataChanged((target as MediaMetadata))
            // The player's current metadata.
            2 -> (listener as Player.Listener).onMediaMetadataChanged((target as Player).mediaMetadata)
            3 -> (listener as Player.Listener).onMetadata((target as Metadata))
            4 -> (listener as Player.Listener).onCues(target as CueGroup)
            5 -> (listener as Player.Listener).onDeviceInfoChanged(target as DeviceInfo)
            else -> (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }


    /**
     * Passes the event to a static method on the target's class, with the target as the first
     * argument.
     */
    override fun a(event: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.d((target as com.applovin.impl.sdk.d_2), event)
    }

    /**
     * Completion of a consume call on the Purchase held in target; the purchaseToken argument is
     * not read here.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val purchase = target as Purchase
        // On success the purchase is mapped to PurchaseDetails only when a billing event listener
        // is registered.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Utils.log("Purchase consumed")
            BillingData.billingEventListener?.let {
                PurchaseMapper.toDetails(purchase)
                Log.i("billing", "onPurchaseConsumed")
            }
        } else {
            // Any non-OK code is logged with its debug message and reported to the listener as
            // CONSUME_ERROR.
            Utils.log("Failed to consume purchase: ${billingResult.debugMessage} (code: ${billingResult.responseCode})")
            BillingData.billingEventListener?.onBillingError(ErrorType.CONSUME_ERROR)
        }
    }

    /**
     * Handles the result of a purchase flow for the BillingManager held in target, turning each
     * response code into either purchase processing or one ErrorType sent to the registered
     * listener.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val viewModel = target as app.billing.BillingManager
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // An OK result with a null purchase list does nothing: no processing, no listener
                // call and no premium write.
                purchases?.let {
                    // Each purchase is processed in its own coroutine on the IO dispatcher. These
                    // launches are not awaited, so the premium write below can run before any
                    // processPurchase call finishes.
                    it.forEach { purchase ->
                        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
                            .launch { viewModel.processPurchase(purchase) }
                    }
                    // The details list is built from BillingData.getPurchases(), not from the
                    // purchases passed to this callback.
                    BillingData.billingEventListener?.let { callback ->
                        BillingData.getPurchases().map { purchase ->
                            PurchaseDetails(
                                purchase.products.toMutableList(),
                                purchase.purchaseState,
                                purchase.purchaseToken,
                                purchase.isAcknowledged,
                                purchase.packageName,
                                purchase.developerPayload,
                                purchase.isAutoRenewing,
                                purchase.orderId,
                                purchase.originalJson,
                                purchase.purchaseTime,
                                purchase.quantity,
                                purchase.signature,
                                purchase.skus
                            )
                        }
                        Log.i("billing", "onProductsPurchased")
                    }
                    // Premium is written whether or not a listener is set, but only for a
                    // purchase Play reports as PURCHASED (a pending one is not paid yet).
                    if (it.any { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        // Persists the premium flag under the key IsPremiumPurchased, so it can
                        // still be read after the in-memory fields below are reset.
                        PreferenceUtils.putBooleanPreference(
                            viewModel.context,
                            "context",
                            0,
                            "IsPremiumPurchased",
                            true
                        )
                        BillingManager.isPremium = true
                        BillingManager.premiumCached = true
                        // postValue is used because this callback is not guaranteed to run on the
                        // main thread; observers get true on a later main-thread pass.
                        BillingManager.premiumState.postValue(true)
                    }
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                Utils.log("User pressed back or canceled a dialog. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.USER_CANCELED)
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Utils.log("Network connection is down. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_UNAVAILABLE)
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Utils.log("Billing API version is not supported for the type requested. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.BILLING_UNAVAILABLE)
            }
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                Utils.log("Requested product is not available for purchase. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.ITEM_UNAVAILABLE)
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Utils.log("Invalid arguments provided to the API. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.DEVELOPER_ERROR)
            }
            BillingResponseCode.ERROR -> {
                Utils.log("Fatal error during the API action. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.ERROR)
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Utils.log("Failure to purchase since item is already owned. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.ITEM_ALREADY_OWNED)
            }
            BillingResponseCode.ITEM_NOT_OWNED -> {
                Utils.log("Failure to consume since item is not owned. Response code: ${billingResult.responseCode}")
                BillingData.billingEventListener?.onBillingError(ErrorType.ITEM_NOT_OWNED)
            }
            // SERVICE_DISCONNECTED and the SERVICE_TIMEOUT branch below both report
            // ErrorType.SERVICE_DISCONNECTED, so listeners cannot tell the two apart.
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                Utils.log("Initialization error: service disconnected/timeout. Trying to reconnect...")
                BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
            }
            BillingResponseCode.SERVICE_TIMEOUT -> {
                Utils.log("Initialization error: service disconnected/timeout. Trying to reconnect...")
                BillingData.billingEventListener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
            }
            else -> {
                // Any response code not matched above is reported as the generic ERROR type.
                Utils.log("Initialization error: ")
                BillingData.billingEventListener?.onBillingError(ErrorType.ERROR)
            }
        }
    }

    /**
     * Forwards the query result and purchase list unchanged to a static method on the connector's
     * class.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        val connector = target as AFPurchaseConnectorA1u
        AFPurchaseConnectorA1u.a(
            connector,
            billingResult,
            purchases
        )
    }


    /**
     * Work run inside a synchronization critical section. Kinds 22 to 24 act on an event store;
     * any other kind reschedules pending sends. Kind 22 returns an Int, kind 24 returns a
     * MetricsSnapshot, and the rest return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            22 -> {
                val store = target as EventStore
                // Cutoff time for kind 22: with now at 10,000 and maxAge at 3,000, the cutoff is
                // 7,000. It is handed, with the store, to the operation run in the transaction,
                // and that operation's result is cast to Int.
                val cutoff = (store.clock as TimeSource).now() - store.config.maxAge
                store.runInTransaction(SharedFragmentState(store, cutoff, 2)) as Int
            }
            23 -> {
                // The store is reached through the coordinator, and only the transaction's side
                // effects matter, since this branch returns null.
                val store = (target as UploadCoordinator).eventStore as EventStore
                store.runInTransaction(StoreOperation(store, 0))
                null
            }
            24 -> {
                val store = target as EventStore
                val additionalData = MetricsSnapshot.Builder()
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // The read runs in an explicit transaction. Rows from log_event_dropped go through
                // ResultCollector, which fills droppedCounts and the builder and yields the
                // snapshot.
                database.beginTransaction()
                val snapshot = try {
                    val result = EventStore.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        ResultCollector(store, droppedCounts, additionalData, 5)
                    ) as MetricsSnapshot
                    // Reached only if the read and cast succeed. If either throws, endTransaction
                    // in the finally block rolls back instead of committing.
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                snapshot
            }
            else -> {
                // Default branch: reads every pending SendContext from the store in one
                // transaction and schedules each one through the rescheduler's WorkScheduler.
                val rescheduler = target as StartupRescheduler
                val store = rescheduler.eventStore as EventStore
                // Every context is scheduled with the arguments 1 and false. An empty result
                // schedules nothing.
                for (sendContext in store.runInTransaction(StoreOperation(store, 3)) as Iterable<SendContext>) {
                    (rescheduler.scheduler as WorkScheduler).schedule(sendContext, 1, false)
                }
                null
            }
        }
    }

    /**
     * Forwards the value to the receiver after casting it to IncomingEvent.
     */
    override fun accept(value: Any?) {
        (target as EventReceiver).receive(value as IncomingEvent)
    }

    /**
     * Kind 15 delegates to a static transform. Kind 21 sends one backend request over HTTP and
     * returns a BackendResponse. Any other kind groups cursor rows into the map held in target and
     * returns null.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            15 -> com.applovin.impl.sdk.ad.b_2.C((target as Transform), (input as tl_2))
            21 -> {
                val backend = target as TransportBackend
                val request = input as BackendRequest
                val url = request.url
                val string = "TRuntime.CctTransportBackend"
                // Android level 4 is INFO, so the request URL is logged only when INFO logging is
                // enabled for this tag.
                if (Log.isLoggable(string, 4)) {
                    Log.i(string, String.format("Making request to: %s", *arrayOf(url)))
                }
                val httpURLConnection = request.url
                    .openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
                // backend's configuration.
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.readTimeout)
                httpURLConnection.setDoOutput(true)
                // Redirects are not followed automatically; a redirect status is returned below
                // with its Location, so the caller decides whether to retry at the new URL.
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", *arrayOf("3.3.0"))
                )
                // The body is always sent gzip-compressed as JSON, and a gzip response is accepted
                // and decoded below.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is added only when the request carries a key; otherwise the
                // request goes out without it.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    val encodedBytes: OutputStream = httpURLConnection.outputStream

                    // The nested use blocks close the GZIP stream before the connection stream, so
                    // the gzip trailer is flushed before the body ends.
                    encodedBytes.use { connectionStream ->
                        GZIPOutputStream(connectionStream).use { gzip ->
                            backend.encoder.encode(
                                request.body,
                                BufferedWriter(OutputStreamWriter(gzip))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are caught before the IOException
                    // clause because they are IOException subclasses. Both become a 500 response
                    // with no redirect URL and a zero wait, and the request is not sent.
                    Log.e("TRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return BackendResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Log.e("TRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return BackendResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    // Encoding failures and any other I/O error while writing become a 400
                    // response.
                    Log.e("TRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return BackendResponse(400, null, 0L)
                } catch (e: IOException) {
                    Log.e("TRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return BackendResponse(400, null, 0L)
                }
                // Reading the status code makes the connection complete the exchange and wait for
                // the server's reply.
                val responseCode: Int = httpURLConnection.responseCode
                val statusTag = "TRuntime.CctTransportBackend"
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", *arrayOf<Int>(responseCode)))
                }
                // Level 3 is DEBUG; the response Content-Type and Content-Encoding headers are
                // logged only at that level.
                if (Log.isLoggable(statusTag, 3)) {
                    Log.d(statusTag, String.format("Content-Type: %s", httpURLConnection.getHeaderField("Content-Type")))
                }
                if (Log.isLoggable(statusTag, 3)) {
                    Log.d(statusTag, String.format("Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding")))
                }
                // For 301, 302 and 307 the Location header is parsed into a URL, and the body is
                // not read.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return BackendResponse(
                        responseCode,
                        URL(httpURLConnection.getHeaderField("Location")),
                        0L
                    )
                }
                // Any other non-200 status is returned as-is with no body parsing and a zero wait.
                if (responseCode != 200) {
                    return BackendResponse(responseCode, null, 0L)
                }
                // Only a 200 response reaches this point. The body is parsed for its wait time,
                // and both streams are closed by use even if parsing throws.
                return httpURLConnection.inputStream.use { inputStream ->
                    val openedInputStream: InputStream =
                        if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                            // The body is decompressed only when the server labels it exactly
                            // gzip; otherwise the raw stream is parsed.
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    openedInputStream.use { stream ->
                        val waitMillis = ResponseParser.parse(
                            BufferedReader(
                                InputStreamReader(stream)
                            )
                        ).waitMillis
                        BackendResponse(responseCode, null, waitMillis)
                    }
                }

            }
            else -> {
                // Default apply branch: target is a map from id to a set of metadata entries. Each
                // cursor row adds an entry built from columns 1 and 2 to the set for the id in
                // column 0.
                val activations = target as MutableMap<Long, MutableSet<EventMetadataEntry>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // The first row for an id creates and stores a new HashSet, and later rows
                    // with the same id add to that set. For example, rows (7,a,b) and (7,c,d) give
                    // one key, 7, with two entries.
                    var timeMetrics: MutableSet<EventMetadataEntry>? = activations.get(id)
                    if (timeMetrics == null) {
                        timeMetrics = HashSet()
                        activations.put(id, timeMetrics)
                    }
                    timeMetrics.add(
                        EventMetadataEntry(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                // The result is left in the caller's map rather than returned; an empty cursor
                // leaves the map unchanged.
                null
            }
        }
    }

    /**
     * Scores a codec against the Format held in target as 1 or 0, so codecs can be split into
     * those that can decode the format and those that cannot.
     */
    override fun score(candidate: Any?): Int {
        val maybeExecuteTimelineReference = target as Format
        val shortcutValid = candidate as MediaCodecInfo
        // The score is 1 only if the codec's MIME type equals the format's sample MIME type or its
        // alternative codec MIME type, and the codec also reports the format as supported. A
        // matching type with unsupported parameters scores 0.
        return if ((shortcutValid.mimeType == maybeExecuteTimelineReference.sampleMimeType || shortcutValid.mimeType == MediaCodecUtil.getAlternativeCodecMimeType(
                maybeExecuteTimelineReference
            )) && shortcutValid.isFormatSupported(maybeExecuteTimelineReference)
        ) 1 else 0
    }

    /**
     * Maps a time in microseconds to a FLAC sample index, clamped to the stream's samples. For
     * example, at 44,100 Hz, 1,500,000 us gives 1,500,000 * 44,100 / 1,000,000 = 66,150, capped at
     * totalSamples - 1.
     */
    override fun timeUsToIndex(timeUs: Long): Long {
        val fileFormat = target as FlacStreamMetadata
        return Util.constrainValue(
            (timeUs * fileFormat.sampleRate) / 1000000L,
            0L,
            fileFormat.totalSamples - 1L
        )
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target view. It returns true only when the view consumes all of it, and false if the
     * permission request fails.
     */
    fun commitContent(output: InputContentInfoCompat, flags: Int, extras: Bundle?): Boolean {
        val jsonReport = target as View
        var bundle = extras
        // On API 25 and above with bit 1 of flags set, read permission for the content URI is
        // requested first. A failure aborts the commit and returns false.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                output.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = output.unwrap() as Parcelable
            // The caller's extras are copied rather than changed. A null extras gets a fresh
            // Bundle so the input content info can still be attached.
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }

        val clipData = ClipData(
            output.getDescription(),
            ClipData.Item(output.getContentUri())
        )
        // Source 2 is ContentInfoCompat's input-method source. The link URI and the possibly
        // augmented extras travel with the clip.
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(output.getLinkUri())
        builder.setExtras(bundle)
        // A null remainder means the view accepted all of the content.
        return ViewCompat.performReceiveContent(jsonReport, builder.build()) == null
    }

    /**
     * A null token is passed on as an empty string, so onSuccess is never called with null.
     */
    override fun onUnityAdsTokenReady(token: String?) {
        (target as SignalCallbacks).onSuccess(token ?: "")
    }

    /**
     * Sets frame timing on the helper from the display's refresh rate. A null display sets both
     * fields to one fixed sentinel value instead.
     */
    fun setDisplay(display: Display?) {
        val helper = target as CryptoResult
        if (display != null) {
            // For a 60 Hz display the interval is 1e9 / 60 = 16,666,666 ns. The offset is 80% of
            // that, 16,666,666 * 80 / 100 = 13,333,332 ns.
            val displayRefreshIntervalNs = (1E9 / display.refreshRate).toLong()
            helper.frameIntervalNs = displayRefreshIntervalNs
            helper.frameOffsetNs = (displayRefreshIntervalNs * 80L) / 100L
            return
        }
        androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // Both fields get the same value, Long.MIN_VALUE + 1, and the method returns without
        // further checks.
        helper.frameIntervalNs = -9223372036854775807L
        helper.frameOffsetNs = -9223372036854775807L
    }
}
