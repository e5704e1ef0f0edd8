/*
 * Dispatches many small deferred actions from a single Runnable. run() switches on opCode and
 * casts receiver, arg1 and arg2 to the types that branch expects. It then either performs a few
 * steps inline or passes the three values to a static helper of another class. Callers must pair
 * each opCode with arguments of the matching runtime types, because a mismatched non-null value
 * fails with ClassCastException when run() executes. The object holds no state besides its four
 * final fields.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.a2_2
import androidx.fragment.app.k1_2
import androidx.fragment.app.r1_2
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1zSDK
import com.appsflyer.internal.AFi1iSDK
import com.appsflyer.internal.AFj1zSDK
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Ac
import com.inmobi.media.C9
import com.inmobi.media.D7
import com.inmobi.media.Kb
import com.inmobi.media.N1
import com.inmobi.media.Nb
import com.inmobi.media.S5
import com.inmobi.media.S9
import com.inmobi.media.T1
import com.inmobi.media.eb_2
import com.inmobi.media.i5_2
import com.inmobi.media.jb_2
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.ck_2
import com.ironsource.j4_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import d2.e1_2
import d2.u0_2
import jc.u1_2
import app.helpers.o_2
import app.helpers.y_2
import org.json.JSONObject
import qb.k0_2
import qb.o0_2
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable shared by several callbacks; [opCode] selects the action and
 * [receiver], [arg1] and [arg2] carry its arguments.
 */
class ActionRunnable(
    @JvmField val receiver: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val opCode: Int
) : Runnable {

    /**
     * Any opCode not matched below, including negative values and anything above 28, falls to the
     * else branch; for example, opCode 29 calls j4_2.c.b. Because the casts are to nullable types,
     * null arguments reach the callee unchanged.
     */
    override fun run() {
        when (opCode) {
            0 -> {
                val loader = receiver as unnamed.c_2
                val callback = arg1 as g5.f_2
                val executor = arg2 as ThreadPoolExecutor
                // Any failure, including a null config, is reported through callback.q, and the
                // executor is shut down so its threads don't outlive the failed load.
                try {
                    val config = u1_2.m(loader.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.a as y_2
                    // Field h is written while holding the monitor of fontLoader.f, so code that
                    // reads h under the same lock sees this executor.
                    synchronized(fontLoader.f) {
                        fontLoader.h = executor
                    }
                    // This runs only after the executor has been stored, so the loader already
                    // holds it when config.a.a starts with the o_2 wrapper built from the same
                    // callback and executor.
                    config.a.a(o_2(callback, executor))
                } catch (e: Throwable) {
                    callback.q(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val container = receiver as ViewGroup
                val view = arg1 as View?
                val effect = arg2 as androidx.fragment.app.d_2
                // The container's transition for this view is ended before effect.c.a.c is
                // notified with the effect.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }
            2 -> {
                val inOperation = receiver as a2_2
                val outOperation = arg1 as a2_2
                val transitionEffect = arg2 as androidx.fragment.app.n_2
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val isPop = transitionEffect.o
                val sharedElements = transitionEffect.n
                k1_2.a
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            3 -> {
                val impl = receiver as r1_2
                val view = arg1 as View?
                val epicenterRect = arg2 as Rect
                // Delegates to the static r1_2.j, passing the epicenter rect first and the view
                // second.
                r1_2.j(epicenterRect, view)
            }
            4 -> {
                val holder = receiver as u0_2
                val builder = arg1 as k0_2
                val mediaPeriodId = arg2 as m2.t_2?
                val queue = builder.f0()
                val collector = holder.c as e2.y_2
                val player = collector.i
                val tracker = collector.f
                // tracker.b is replaced with o0_2.n(queue) on every run, even when the queue is
                // empty.
                tracker.b = o0_2.n(queue)
                // An empty queue leaves tracker.e and tracker.f as they were. Otherwise the first
                // queued entry becomes tracker.e and the given mediaPeriodId becomes tracker.f.
                if (!queue.isEmpty()) {
                    tracker.e = queue[0] as m2.t_2
                    tracker.f = mediaPeriodId
                }
                // tracker.d is computed only while it is still null, so later runs reuse the
                // earlier value built from the player and the b, e and a fields of that time.
                if (tracker.d == null) {
                    tracker.d = e2.x_2.b(player, tracker.b, tracker.e, tracker.a)
                }
                tracker.d((player as d2.g0_2).m())
            }
            5 -> {
                val dispatcher = receiver as g5.l_2
                val pair = arg1 as Pair<*, *>
                val error = arg2 as Exception?
                val listener = (dispatcher.d as e1_2).h
                // The pair carries the window index first and the optional media period id second;
                // a first value that is not an Int throws ClassCastException.
                val windowIndex = pair.first as Int
                val mediaPeriodId = pair.second as m2.t_2?
                (listener as e2.y_2).n(windowIndex, mediaPeriodId, error)
            }
            6 -> {
                val handler = receiver as g5.c_2
                val format = arg1 as androidx.media3.common.b_2?
                val evaluation = arg2 as d2.g_2?
                val listener = handler.d as d2.c0_2
                z1.y_2.a
                val player = listener.b
                val collector = player.q as e2.y_2
                // One eventTime from collector.l() is used both as the event time and inside the
                // e2.v_2 built for it. This branch passes event id 1009 and 1 as the last e2.v_2
                // argument, while opCode 9 passes 1017 and 0.
                val eventTime = collector.l()
                collector.m(eventTime, 1009, e2.v_2(eventTime, format, evaluation, 1))
            }
            7 -> {
                // Forwards fields a and b of the event info, plus the possibly null error, to
                // listener.n.
                val eventInfo = receiver as g2.m_2
                val listener = arg1 as g2.n_2
                val error = arg2 as Exception?
                listener.n(eventInfo.a, eventInfo.b, error)
            }
            8 -> {
                // Forwards fields a and b of the event info, plus the possibly null load data, to
                // listener.c.
                val eventInfo = receiver as m2.y_2
                val listener = arg1 as m2.z_2
                val loadData = arg2 as m2.p_2?
                listener.c(eventInfo.a, eventInfo.b, loadData)
            }
            9 -> {
                val eventDispatcher = receiver as s2.x_2
                val format = arg1 as androidx.media3.common.b_2?
                val evaluation = arg2 as d2.g_2?
                z1.y_2.a
                val listener = eventDispatcher.b
                val player = (listener as d2.c0_2).b
                val collector = player.q as e2.y_2
                val eventTime = collector.l()
                collector.m(eventTime, 1017, e2.v_2(eventTime, format, evaluation, 0))
            }
            10 -> {
                val database = receiver as g4.a0_2
                val sql = arg1 as String
                val inputArguments = arg2 as List<*>
                throw NullPointerException()
            }
            // From here to the end, each branch only casts the three values and calls a static
            // helper of the owning class, passing them in the order receiver, arg1, arg2.
            11 -> com.applovin.impl.adview.a_2.m(
                receiver as com.applovin.impl.adview.a_2?,
                arg1 as String?,
                arg2 as String?
            )
            12 -> com.applovin.impl.sdk.network.b_2.e(
                receiver as com.applovin.impl.sdk.network.b_2?,
                arg1 as com.applovin.impl.sdk.network.d_2?,
                arg2 as AppLovinPostbackListener?
            )
            13 -> AFa1zSDK.e(
                receiver as AFa1zSDK?,
                arg1 as Context?,
                arg2 as Intent?
            )
            14 -> AFj1zSDK.a(
                receiver as AFj1zSDK?,
                arg1 as AFi1iSDK?,
                arg2 as Runnable?
            )
            15 -> {
                val callable = receiver as Callable<*>
                val executor = arg1 as Executor?
                val taskSource = arg2 as TaskCompletionSource<Any?>
                hc.b0_2.a
                // A throwing callable and a result that is not a Task both end in
                // taskSource.setException, so the task fails instead of the exception escaping
                // run(). On success, the continuation from hc.a0_2 runs on executor.
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, hc.a0_2(1, taskSource))
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }
            16 -> {
                val service = receiver as com.google.firebase.messaging.h_2
                val intent = arg1 as Intent?
                val taskSource = arg2 as TaskCompletionSource<Void?>
                com.google.firebase.messaging.h_2.b
                // setResult(null) sits in finally, so the task completes even if handleIntent
                // throws; that exception still propagates out of run() afterwards.
                try {
                    service.handleIntent(intent)
                } finally {
                    taskSource.setResult(null)
                }
            }
            17 -> {
                val listener = receiver as BiConsumer<String?, id.e_2?>
                val key = arg1 as String?
                val configContainer = arg2 as id.e_2?
                id.i_2.e
                // Hands the key and the container to the listener on whatever thread runs this
                // Runnable.
                listener.accept(key, configContainer)
            }
            18 -> Ac.a(
                receiver as AdConfig.WebAssetCacheConfig?,
                arg1 as Ac?,
                arg2 as Context?
            )
            19 -> C9.a(
                receiver as C9?,
                arg1 as S5?,
                arg2 as JSONObject?
            )
            20 -> Kb.a(
                receiver as w0_2?,
                arg1 as Kb?,
                arg2 as InMobiAdRequestStatus?
            )
            21 -> Nb.b(
                receiver as InMobiUnifiedIdInterface?,
                arg1 as JSONObject?,
                arg2 as Error?
            )
            22 -> T1.a(
                receiver as N1?,
                arg1 as T1?,
                arg2 as Handler?
            )
            23 -> eb_2.c(
                receiver as String?,
                arg1 as Map<String, String>?,
                arg2 as jb_2?
            )
            24 -> i5_2.a(
                receiver as i5_2?,
                arg1 as S9?,
                arg2 as Context?
            )
            25 -> w0_2.a(
                receiver as w0_2?,
                arg1 as (() -> Unit)?,
                arg2 as ((Any?) -> Unit)?
            )
            26 -> x7_2.a(
                receiver as x7_2?,
                arg1 as D7?,
                arg2 as ViewGroup?
            )
            27 -> ck_2.y(
                receiver as ck_2?,
                arg1 as Activity?,
                arg2 as String?
            )
            28 -> ck_2.z(
                receiver as ck_2?,
                arg1 as LevelPlayAdError?,
                arg2 as LevelPlayAdInfo?
            )
            else -> j4_2.c.b(
                receiver as j4_2?,
                arg1 as String?,
                arg2 as j4_2.d_2?
            )
        }
    }
}
