/*
 * Lets one Runnable class carry many unrelated deferred calls: the constructor stores a selector
 * and four untyped arguments, and run() switches on count, casts each argument to the type that
 * branch expects and forwards them. Most branches only hand the four values to one static method.
 * Case 0 passes an owner's payload to a handler. Case 8 schedules an event through a backend
 * registry and reports the outcome to a callback. Cases 16 and 17 feed service statistics to
 * AdParser, and cases 18 and 19 load an image or a video unless one is already queued. Any count
 * outside 0 to 27 falls to the else branch, so the caller must pair each count with arguments of
 * the types its branch casts to.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c5_2
import com.applovin.impl.fc_2
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.sb_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A4
import com.inmobi.media.Q5
import com.inmobi.media.X5
import com.inmobi.media.gc_2
import com.inmobi.media.m7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.hq_2
import com.ironsource.iq_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.oq_2
import com.my.tracker.obfuscated.x0_2
import com.my.tracker.obfuscated.x1_2
import com.my.tracker.obfuscated.z2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.yandex.mobile.ads.impl.ej0
import com.yandex.mobile.ads.impl.hu0
import com.yandex.mobile.ads.impl.q21
import com.yandex.mobile.ads.impl.s41
import com.yandex.mobile.ads.impl.v10
import ad.parsing.AdParser
import ad.parsing.AdRequest
import ad.parsing.ImageHolder
import ad.parsing.ImageLoader
import ad.parsing.ServiceStatistic
import ad.parsing.StatisticSession
import ad.parsing.VideoLoader
import adload.LoadListener
import app.animation.transition.ScheduledAction
import components.executors.DebugLogger
import java.io.File
import kotlin.jvm.internal.Ref
import loading.Holder
import org.json.JSONObject
import scheduling.EventScheduler
import scheduling.backend.EventDecorator
import scheduling.callback.ScheduleCallback
import scheduling.model.Event
import scheduling.model.EventContext
import scheduling.store.EventStoreImpl

/** Runs one of several deferred calls, selected by [count], with up to four arguments. */
class DispatchTask : Runnable {

    /**
     * Stores the values without checking them; types are checked only when run() casts them, so a
     * mismatched argument fails on the thread that runs the task, not at construction.
     */
    constructor(
        count: Int,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?
    ) {
        this.count = count
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Fields are public for JVM callers and never reassigned, so a task runs the same call each
     * time run() is invoked.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?
    @JvmField
    val count: Int
    /**
     * A cast to a nullable type lets null through to the callee, while a cast to a non-null type
     * throws when the argument is null or of another type.
     */
    override fun run() {
        when(count) {
            0 -> {
                // Only the owner's payload is forwarded, not the owner itself; request and
                // callback may be null.
                val owner = this.firstArg as TaskOwner
                val handler = this.secondArg as TaskHandler
                val request = this.thirdArg as TaskRequest?
                val callback = this.fourthArg as TaskCallback?
                handler.handle(owner.payload, request, callback)
            }
            // Pass-through branches forward the arguments in field order unless noted.
            1 -> c5_2.b(
                this.firstArg as c5_2?,
                this.secondArg as com.applovin.impl.adview.a_2?,
                this.thirdArg as Activity?,
                this.fourthArg as String?
            )
            2 -> fc_2.O(
                this.firstArg as AppLovinAdViewEventListener?,
                this.secondArg as AppLovinAd?,
                this.thirdArg as AppLovinAdView?,
                this.fourthArg as AppLovinAdViewDisplayErrorCode?
            )
            // The third argument is forwarded uncast, so any object or null is accepted here.
            3 -> la_2.b(
                this.firstArg as la_2?,
                this.secondArg as ka_2?,
                this.thirdArg,
                this.fourthArg as List<*>?
            )
            // The second argument is forwarded last, after the context and observer, so the stored
            // order differs from the call order.
            4 -> {
                val adView = this.firstArg as sb_2?
                val group = this.secondArg as ViewGroup?
                sb_2.e(
                    adView,
                    this.thirdArg as Context?,
                    this.fourthArg as AppLovinFullscreenAdViewObserver?,
                    group
                )
            }
            // Both the second and the third argument types belong to the class named in the first
            // cast.
            5 -> com.applovin.impl.sdk.c_2.a(
                this.firstArg as com.applovin.impl.sdk.c_2?,
                this.secondArg as File?,
                this.thirdArg as com.applovin.impl.sdk.c_2.c_3?,
                this.fourthArg as com.applovin.impl.sdk.c_2.a_2?
            )
            6 -> ImageViewUtils.h(
                this.firstArg as com.applovin.impl.sdk.j_2?,
                this.secondArg as String?,
                this.thirdArg as ImageView?,
                this.fourthArg as Uri?
            )
            7 -> com.applovin.impl.v_2.a(
                this.firstArg as com.applovin.impl.v_2?,
                this.secondArg as com.applovin.impl.v_2.b_2?,
                this.thirdArg as String?,
                this.fourthArg as String?
            )
            8 -> {
                // Unlike most branches, these casts are non-null, so a null scheduler, context or
                // callback throws; the catch below does not cover them.
                val scheduler = this.firstArg as EventScheduler
                val context = this.secondArg as EventContext
                val callback = this.thirdArg as ScheduleCallback
                val event = this.fourthArg as Event?
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the name carried in the event context; an
                    // unknown name yields null rather than an exception.
                    val backend = scheduler.backendRegistry.find(context.backendName)
                    // A missing backend is not thrown; the IllegalArgumentException is handed to
                    // the callback and also logged as a warning.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", context.backendName)
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The event, which may be null, is passed through the backend's decorator
                        // before it is stored.
                        val decorated = (backend as EventDecorator).decorate(event)
                        val store = scheduler.store
                        val action = ScheduledAction(scheduler, context, decorated, 1)
                        (store as EventStoreImpl).execute(action)
                        // A null argument tells the callback that scheduling succeeded; it is sent
                        // as soon as execute returns.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // The exception's message may be null, in which case the warning ends with the
                    // text null.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            // The InMobi branches forward their arguments unchanged.
            9 -> X5.a(
                this.firstArg as X5?,
                this.secondArg as Context?,
                this.thirdArg as String?,
                this.fourthArg as Q5?
            )
            10 -> com.inmobi.media.fc_2.b(
                this.firstArg as com.inmobi.media.h_2?,
                this.secondArg as AdConfig?,
                this.thirdArg as gc_2?,
                this.fourthArg as A4?
            )
            11 -> m7_2.a(
                this.firstArg as String?,
                this.secondArg as m7_2?,
                this.thirdArg as JSONObject?,
                this.fourthArg as String?
            )
            12 -> InMobiSdk.a(
                this.firstArg as Context?,
                this.secondArg as SdkInitializationListener?,
                this.thirdArg as String?,
                this.fourthArg as JSONObject?
            )
            13 -> IronSourceNativeAdAdapter.a(
                this.firstArg as IronSourceNativeAdAdapter?,
                this.secondArg as JSONObject?,
                this.thirdArg as NativeAdSmashListener?,
                this.fourthArg as String?
            )
            14 -> LevelPlayNativeAd.f(
                this.firstArg as LevelPlayNativeAd?,
                this.secondArg as AdapterNativeAdData?,
                this.thirdArg as AdapterNativeAdViewBinder?,
                this.fourthArg as AdInfo?
            )
            // The same Context type is cast for both the first and the fourth argument.
            15 -> oq_2.b(
                this.firstArg as Context?,
                this.secondArg as hq_2?,
                this.thirdArg as iq_2?,
                this.fourthArg as Context?
            )
            16 -> {
                // The cast result is discarded; it only checks the type, because handle is called
                // on AdParser statically.
                this.firstArg as AdParser
                val statistics = this.secondArg as List<*>
                // The map and context are passed unchanged to each handle call.
                val map = this.thirdArg as Map<*, *>?
                val context = this.fourthArg as Context?
                val session = StatisticSession()
                for (statistic in statistics) {
                    // Each element is cast on its own, so a non-statistic element throws after the
                    // earlier ones were already handled.
                    AdParser.handle(statistic as ServiceStatistic?, map, session, context)
                }
            }
            17 -> {
                this.firstArg as AdParser
                val statistic = this.secondArg as ServiceStatistic?
                val map = this.thirdArg as Map<*, *>?
                val context = this.fourthArg as Context?
                AdParser.handle(statistic, map, null, context)
            }
            18 -> {
                // Typed as Holder so that enqueue and deliver are called through that type.
                val loader: Holder = this.firstArg as ImageHolder
                val url = this.secondArg as String?
                val request = this.thirdArg as AdRequest?
                val context = this.fourthArg as Context
                // When enqueue returns true, only a debug line is logged and no load starts;
                // otherwise the load runs here and its result is delivered for the same url.
                if (loader.enqueue(url, request)) {
                    DebugLogger.log(null, "ImageLoader: can't load. Image already loading")
                } else {
                    // The application context is passed so the loader does not keep the given
                    // Context, which may be an Activity.
                    val applicationContext = context.applicationContext
                    // The load result is read immediately on this thread; a null data value is
                    // delivered as a null Bitmap.
                    loader.deliver(url, ImageLoader().load(applicationContext, url, null, null).data as Bitmap?)
                }
            }
            19 -> {
                val loader: Holder = this.firstArg as ImageHolder
                val url = this.secondArg as String?
                val request = this.thirdArg as AdRequest?
                val context = this.fourthArg as Context
                // Same flow as the image branch, but the delivered value is the String the video
                // loader returns.
                if (loader.enqueue(url, request)) {
                    DebugLogger.log(null, "VideoLoader: can't load. Video already loading")
                } else {
                    val applicationContext = context.applicationContext
                    // The video loader's data is delivered as a nullable String.
                    loader.deliver(url, VideoLoader(1).load(applicationContext, url, null, null).data as String?)
                }
            }
            // The my.tracker branches forward their arguments in field order.
            20 -> com.my.tracker.obfuscated.n0_2.b(
                this.firstArg as List<*>?,
                this.secondArg as String?,
                this.thirdArg as com.my.tracker.obfuscated.n0_2.b_2?,
                this.fourthArg as Context?
            )
            21 -> x0_2.b(
                this.firstArg as Context?,
                this.secondArg as z2_2?,
                this.thirdArg as com.my.tracker.obfuscated.f0_2?,
                this.fourthArg as x1_2?
            )
            22 -> PersonalizeApiClient.b(
                this.firstArg as PersonalizeApiClient?,
                this.secondArg as PersonalizeApiClient.OnCompleteListener?,
                this.thirdArg as PersonalizeRequest?,
                this.fourthArg as String?
            )
            23 -> PersonalizeApiClient.c(
                this.firstArg as PersonalizeApiClient?,
                this.secondArg as PersonalizeApiClient.OnCompleteListener?,
                this.thirdArg as PersonalizeRequest?,
                this.fourthArg as PersonalizeResponse?
            )
            // The Vungle branches forward their arguments unchanged.
            24 -> com.vungle.ads.internal.load.e_2.a(
                this.firstArg as File?,
                this.secondArg as com.vungle.ads.internal.load.e_2?,
                this.thirdArg as com.vungle.ads.internal.downloader.n_2?,
                this.fourthArg as com.vungle.ads.internal.load.i_2?
            )
            25 -> com.vungle.ads.internal.load.n_2.a(
                this.firstArg as com.vungle.ads.internal.load.l_2?,
                this.secondArg as com.vungle.ads.internal.util.y_2?,
                this.thirdArg as com.vungle.ads.internal.downloader.p_2?,
                this.fourthArg as com.vungle.ads.internal.executor.l_2?
            )
            26 -> q21.b(
                this.firstArg as Context?,
                this.secondArg as hu0?,
                this.thirdArg as q21.a_2?,
                this.fourthArg as q21?
            )
            // Every count above 27 or below 0 reaches the else branch, which passes a
            // Ref.ObjectRef and a LoadListener to v10.c.
            27 -> s41.a_2.a_3.b(
                this.firstArg as s41?,
                this.secondArg as s41.a_2.a_3?,
                this.thirdArg as ej0?,
                this.fourthArg as s41.a_2?
            )
            else -> v10.c(
                this.firstArg as Ref.ObjectRef<*>?,
                this.secondArg as v10?,
                this.thirdArg as String?,
                this.fourthArg as LoadListener?
            )
        }
    }
}
