/*
 * Implements many small callback interfaces in one class, with the `kind` given at construction
 * choosing what most methods do. `apply` turns an input into bytes. The two `then` methods return
 * fixed results for Task chains. `d` checks a single value, and the rest pass their arguments to
 * static helpers. The class keeps no mutable state, so each call depends only on its argument and
 * `kind`.
 */
package app.integration.handlers

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.tracker.obfuscated.c2_2
import com.my.tracker.obfuscated.n0_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import app.integration.handlers.b_2
import app.integration.handlers.c_2
import gm.g0_2
import gm.i0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.charset.Charset
import um.v1_2

/**
 * `kind` never changes after construction. It picks the branch in `apply`, both `then` methods and
 * `d`. The other methods act the same for every instance.
 */
class CallbackHandler(
    val kind: Int
) : z1.k_2, n9.e_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, PurchasesUpdatedListener,
    c2_2, INativeTokenGeneratorListener, IInvocationCallbackInvoker,
    com.vungle.ads.internal.util.n_2, sj.t_2, sj.e0_2, gm.v_2, ml.p_2,
    tl.q_2, tl.d_2, g0_2 {

    /**
     * The `helper` and `support` arguments are dropped, and only `kind` is kept.
     */
    constructor(helper: b_2, support: xc.e_2, kind: Int) : this(kind)

    override fun a(): Any? {
        return com.my.tracker.obfuscated.q2_2.e()
    }

    override fun apply(p0: Any): Any {
        // Kind 0 expects a jc.o2_2 and returns the string from kc.a_2.a.n as UTF-8 bytes. Any
        // other kind expects an fd.e_2, and a wrong input type throws ClassCastException.
        return when (this.kind) {
            0.toInt() -> {
                p0 as jc.o2_2
                kc.a_2.a.n(p0).toByteArray(Charset.forName("UTF-8"))
            }

            else -> {
                val event = p0 as fd.e_2
                val encoder = com.google.firebase.messaging.r_2.a
                // The stream starts empty, so a failure before the first write returns a
                // zero-length array.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.u(event, stream)
                } catch (e: IOException) {
                    // encoding errors are ignored; whatever was written so far is returned
                }
                stream.toByteArray()
            }
        }
    }

    override fun b(): Int {
        val w = i0_2.w
        // Returns the largest Int for every instance, whatever the state.
        return Int.MAX_VALUE
    }

    override fun c(list: List<Any>): Boolean {
        // Accepts any list, including an empty one.
        return true
    }

    /**
     * The task's result and failure are never read. Kind 1 yields 403 and every other kind yields
     * -1.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (this.kind) {
            1 -> {
                val c = com.google.firebase.messaging.i_2.c
                403
            }
            else -> {
                val c = com.google.firebase.messaging.i_2.c
                -1
            }
        }
    }

    /**
     * Returns a Task that has already completed with a null result, so the next step of the chain
     * runs at once. The cast is nullable, so a null input passes, but a non-null value of another
     * type throws.
     */
    override fun then(p0: Any?): Task<Any?> {
        return when (this.kind) {
            4 -> {
                p0 as id.e_2?
                Tasks.forResult(null)
            }
            else -> {
                p0 as id.g_2?
                Tasks.forResult(null)
            }
        }
    }

    /**
     * Kinds 21 and 25 reject "" and accept any other String, and kinds 22 and 23 accept anything
     * that reaches them. Kind 28 and all other kinds need a Long of at least 0: for example, 0
     * passes and -1 fails.
     */
    override fun d(p0: Any): Boolean {
        return when (this.kind) {
            21.toInt() -> {
                (p0 as String).isNotEmpty()
            }
            22.toInt() -> {
                true
            }
            // Only the type is checked, so an empty String passes here, unlike kind 21.
            23.toInt() -> {
                p0 as String
                true
            }
            25.toInt() -> {
                p0 as String  != ""
            }

            28.toInt() -> {
                val a = v1_2.a
                p0 as Long >= 0
            }
            else -> {
                val a = v1_2.a
                p0 as Long >= 0
            }
        }
    }

    override fun invoke(p1: Any) {
        // Each branch only checks that the argument is a c_2 and does nothing else. Any other type
        // throws ClassCastException.
        when (this.kind) {
            0.toInt() -> {
                p1 as c_2
            }

            else -> {
                p1 as c_2
            }
        }
    }

    override fun provideObjectInputStream(p0: InputStream): ObjectInputStream {
        return com.vungle.ads.internal.util.o_2.a(p0)
    }

    override fun onPurchasesUpdated(p0: BillingResult?, p1: MutableList<Purchase>?) {
        n0_2.e(p0, p1)
    }

    /**
     * The flag is ignored.
     */
    override fun a(p0: Boolean) {
    }

    override fun onReady(p0: String?) {
        InMemoryTokenStorage.a(p0)
    }

    override fun invokeCallback(p0: Invocation) {
        SharedInstances.a(p0)
    }
}
