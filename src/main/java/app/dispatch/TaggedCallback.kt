/*
 * Lets one object act as listener, continuation or function for many unrelated components. Each
 * method casts target to the type it expects, so a tag and target that don't match the method
 * later called end in a ClassCastException. Several methods ignore tag and always treat target as
 * one type. The others branch on tag, and their else branch takes every tag not listed.
 */
package app.dispatch

import am.l_2

import android.app.usage.UsageStatsManager
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.my.target.common.MyTargetActivity
import com.vungle.ads.c1_2
import com.vungle.ads.c3_2
import com.vungle.ads.internal.t0_2

import hd.h_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.E2
import io.appmetrica.analytics.impl.T5
import io.appmetrica.analytics.impl.g2_2
import io.appmetrica.analytics.location.impl.u_2

import java.io.IOException
import java.util.concurrent.Executor

import md.h0_2
import md.i0_2
import md.k_2

import app.ads.v_2

import ad.parsing.a2_2
import ad.parsing.b2_2
import ad.parsing.b9_2
import ad.parsing.f4_2
import ad.parsing.g4_2
import ad.parsing.h1_2
import ad.parsing.i7_2
import ad.parsing.j7_2
import ad.parsing.k0_2
import ad.parsing.k1_2
import ad.parsing.k3_2
import ad.parsing.m5_2
import ad.parsing.m9_2
import ad.parsing.o3_2
import ad.parsing.p_2
import ad.parsing.q0_2
import ad.parsing.t5_2
import ad.parsing.w0_2
import ad.parsing.w5_2
import ad.parsing.w7_2
import ad.parsing.x5_2
import ad.parsing.y7_2
import ad.parsing.z1_2

import net.premiumads.sdk.admob.PremiumRewardedAd

import org.json.JSONException

import wk.y_2

/**
 * Shared callback adapter: [tag] selects which behaviour is applied to [target].
 */
public class TaggedCallback(val target: Any, val tag: Int) : zc.a_2<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, n9.e_2, ConsentInformation.OnConsentInfoUpdateFailureListener, b9_2, a2_2, y7_2, w5_2, k0_2, k3_2, o3_2, t0_2, OnSuccessListener<Any?>, y_2, FunctionWithThrowable<Any?, Any?>, ActivationBarrierCallback, OnUserEarnedRewardListener {

    /**
     * Calls h() on owner.l when it is set, then j(), then passes owner.b and the context of the
     * view from k() to owner.d.h. The context parameter itself is not used.
     */
    override fun a(context: Context) {
        val owner = target as w7_2
        val current = owner.l
        if (current != null) {
            current.h()
        }
        owner.j()
        val viewContext = owner.k().getContext()
        owner.d.h(owner.b, viewContext)
    }

    override fun apply(input: Any?): Any? {
        when (tag) {
            6 -> {
                // Tag 6 serialises the event through i0_2.b.n and logs the text before returning
                // it.
                val event = input as h0_2
                val s = i0_2.b.n(event)
                Log.d("EventGDTLogger", "Session Event: " + s)
                // The charset is fixed at UTF-8, so the bytes do not depend on the device's
                // default charset.
                return s.toByteArray(Charsets.UTF_8)
            }
            // Tag 26 delegates to E2.b with a UsageStatsManager, and any other tag goes to u_2.a
            // with a LocationManager.
            26 -> return E2.b(target as g2_2, input as UsageStatsManager)
            else -> return u_2.a(target as u_2, input as LocationManager)
        }
    }

    fun b() {
        // Tags 9 and 10 only set a g flag, and tags 12 and 16 call G0 and H0. Any other tag treats
        // target as an activity and finishes it, so an unlisted tag never does nothing.
        when (tag) {
            9 -> {
                (target as q0_2).g = true
            }
            10 -> {
                (target as w0_2).g = true
            }
            12 -> {
                (target as z1_2).G0()
            }
            16 -> {
                (target as i7_2).H0()
            }
            else -> {
                (target as MyTargetActivity).finish()
            }
        }
    }

    override fun c() {
        // Tags 8 and 14 forward to n() and i(), and all other tags take the j7_2 path.
        when (tag) {
            8 -> (target as p_2).n()
            14 -> (target as m5_2).i()
            else -> {
                val owner = target as j7_2
                val presentation = owner.l
                // Nothing happens when no object is held in l. Otherwise its player gets c() and
                // then a(owner.b), the held object gets c(), and l is cleared so a repeat call
                // does nothing.
                if (presentation != null) {
                    val player = presentation.c
                    player.c()
                    player.a(owner.b)
                    owner.l.c()
                    owner.l = null
                }
            }
        }
    }

    fun d() {
        val owner = target as l_2
        val pending = owner.b
        // owner.a gets owner.b only when b is non-null, and a null leaves the owner untouched.
        if (pending != null) {
            owner.a(pending)
        }
    }

    override fun e(provider: zc.c_2<Any?>) {
        when (tag) {
            // Tag 0 stores the provided a_2 through holder.b.set. Any other tag registers the
            // RolloutsStateHandler target with the rollouts object.
            0 -> {
                val holder = target as c_2
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                val component = provider.get() as a_2
                holder.b.set(component)
            }
            else -> {
                val handler = target as RolloutsStateHandler
                val rollouts = (provider.get() as h_2).a().k
                (rollouts.f as MutableSet<RolloutsStateHandler>).add(handler)
                val task = (rollouts.b as id.d_2).b()
                // The success listener, built with tag 8, runs on the rollouts.d executor, not on
                // the caller's thread.
                task.addOnSuccessListener(rollouts.d as Executor, p4.h_2(rollouts, task, handler, 8))
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val listener = target as yq.e_2
        // The FormError is not passed on; the listener's a() is called for any failure.
        listener.a()
    }

    override fun onImpression(view: View) {
        when (tag) {
            // Tag 22 routes the view to c1_2.c, and every other tag routes it to c3_2.a.
            22 -> c1_2.c(target as c1_2, view)
            else -> c3_2.a(target as c3_2, view)
        }
    }

    override fun onSuccess(result: Any?) {
        // A result that is not an AppSetIdInfo fails at the cast.
        com.vungle.ads.internal.platform.b_2.a(target as com.vungle.ads.internal.platform.b_2, result as AppSetIdInfo)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val mediationRewardedAdCallback: MediationRewardedAdCallback? = (target as PremiumRewardedAd).d
        // The reward is forwarded only when the callback field d is set; otherwise it is dropped.
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem)
        }
    }

    override fun onWaitFinished() {
        T5.a(target as T5)
    }

    override fun then(result: Any?): Task<Any?> {
        val config = target as id.g_2
        // Ignores the incoming result and returns a task that has already completed with target,
        // cast to id.g_2.
        return Tasks.forResult<Any?>(config)
    }

    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            2 -> {
                // On success the report's file c is deleted and true is returned. A failed delete
                // is only logged, so the result is still true. A failed task logs its exception,
                // returns false and leaves the file in place.
                if (task.isSuccessful) {
                    val report = task.result as hc.a_2
                    val logger = e_2.a
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + report.b)
                    val file = report.c
                    if (file.delete()) {
                        logger.c("Deleted report file: " + file.getPath())
                    } else {
                        logger.g("Crashlytics could not delete report file: " + file.getPath(), null)
                    }
                    return true
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                return false
            }
            3 -> {
                // getResult rethrows an IOException from the task directly. The bundle is then
                // checked in a set order: registration_id, then unregistered, then error.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                val string = bundle.getString("registration_id")
                if (string != null) {
                    return string
                }
                val string2 = bundle.getString("unregistered")
                if (string2 != null) {
                    return string2
                }
                val string3 = bundle.getString("error")
                // "RST".equals is false for a null string3, so a missing error key falls through
                // to the checks below.
                if ("RST".equals(string3)) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string3 != null) {
                    throw IOException(string3)
                }
                // A bundle with none of the three keys is logged with a new Throwable for its
                // stack trace, then reported as unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            else -> {
                val remoteConfig = target as hd.a_2
                // Returns true whenever the task succeeded, even if the configs are null or
                // publishing fails. It returns false only for an unsuccessful task.
                var activated = false
                if (task.isSuccessful) {
                    val activatedStore = remoteConfig.d
                    // Field c of d is replaced under d's lock, while d.b.a() runs after the lock
                    // is released.
                    synchronized(activatedStore) {
                        activatedStore.c = Tasks.forResult(null)
                    }
                    activatedStore.b.a()
                    val configs = task.result as id.e_2?
                    if (configs != null) {
                        val experiments = configs.d
                        val abtClient = remoteConfig.b
                        if (abtClient != null) {
                            // ABT failures do not stop the rollouts publishing below: a
                            // JSONException is logged as an error and vb.a_2 as a warning.
                            try {
                                abtClient.c(hd.a_2.d(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: vb.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val rollouts = remoteConfig.k
                        try {
                            // The state is built once, and each registered handler gets its own
                            // jd.a_2 task on rollouts.d. Any hd.c_2 thrown in this block is
                            // logged, and the method still returns true.
                            val rolloutsState = (rollouts.c as g5.c_2).w(configs)
                            for (subscriber in rollouts.f as Set<RolloutsStateHandler>) {
                                (rollouts.d as Executor).execute(jd.a_2(subscriber, rolloutsState, 1))
                            }
                        } catch (e: hd.c_2) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                }
                return activated
            }
        }
    }

    override fun a(adData: t5_2?, error: g4_2?) {
        val engine = target as m9_2
        val ad = adData as ne.i0_2?
        if (ad != null) {
            engine.b(ad)
        } else {
            ub.b_2.j(null, "StandardAdMasterEngine: No new ad")
            // With no ad, a refresh is rescheduled only when h is true and i is positive.
            if (engine.h && engine.i > 0) {
                val view = engine.a
                val refresh = engine.d
                // Removing the pending runnable first keeps one refresh queued. With i = 30000,
                // the next run is posted 30000 ms later.
                view.removeCallbacks(refresh)
                view.postDelayed(refresh, engine.i.toLong())
            }
        }
    }

    override fun a(view: View, index: Int) {
        val owner = target as f4_2
        // Disabled views are ignored. For enabled views the index goes to n on listener u, and a
        // null listener drops it.
        if (view.isEnabled) {
            val listener = owner.u
            if (listener != null) {
                (listener as h1_2).n(index)
            }
        }
    }

    override fun a(z: Boolean) {
        when (tag) {
            // Tag 11 handles a visibility change for a k1_2 tracker. Every other tag calls f() on
            // an x5_2 and ignores z.
            11 -> {
                val tracker = target as k1_2
                val helpReference = tracker.i
                val helpView: b2_2? = if (helpReference == null) null else helpReference.get() as b2_2?
                if (helpView == null) {
                    ub.b_2.j("ViewabilityTracker", "help view is null")
                } else {
                    val parent = helpView.getParent()
                    val rootReference = tracker.h
                    val view: View? = if (rootReference != null) rootReference.get() as View? else null
                    // The change is acted on only while the help view's parent is the very root
                    // object held in tracker.h; the check uses === (identity), not equals.
                    if (parent != null && parent === view) {
                        ub.b_2.j("ViewabilityTracker", "onViewVisibilityChanged = " + z)
                        val viewabilityData = tracker.e
                        val listener = tracker.b
                        // Becoming visible calls tracker.c() and reports through listener.c only
                        // when tracker.f is true. Becoming hidden always reports through
                        // listener.m and calls tracker.b with 0.0f. Both paths return early and
                        // keep tracker.i.
                        if (z) {
                            tracker.c()
                            if (tracker.f) {
                                listener.c(viewabilityData)
                            }
                            return
                        }
                        listener.m(viewabilityData)
                        tracker.b(0.0f, view, false)
                        return
                    }
                    ub.b_2.j("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView")
                    // With a mismatched parent, the listener is detached from the help view and
                    // the reference is cleared.
                    helpView.setStateChangedListener(null)
                    tracker.i.clear()
                }
                // Reached for a missing help view or a mismatched parent. With i now null, later
                // calls only log "help view is null".
                tracker.i = null
            }
            else -> (target as x5_2).f()
        }
    }
}
