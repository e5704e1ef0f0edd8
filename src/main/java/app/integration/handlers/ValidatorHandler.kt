/*
 * Provides per-`kind` checks over ad and media settings: `d` checks the range of one number, `c`
 * checks how long an argument list is, and `apply` maps a tl_2 through one of the static b_2
 * methods. `a(Uri, ...)` returns an extractor array and ignores the request details. The only
 * state is `kind`.
 */
package app.integration.handlers

import android.net.Uri
import com.applovin.impl.tl_2
import com.applovin.impl.tr
import com.applovin.impl.ub_2
import app.integration.handlers.b_2
import app.integration.handlers.c_2
import um.al_2
import um.fl_2
import um.gn_2
import um.mp_2
import um.wl_2

class ValidatorHandler(
    val kind: Int,
) : z1.k_2, g3.a_2, u2.t_2, p4.v_2, q.a_2, ub_2.b_2, tl.q_2, tl.d_2 {

    /**
     * The helper argument is dropped, and only `kind` is kept.
     */
    constructor(helper: b_2, kind: Int) : this(kind)

    override fun a(obj: Any) {
        // Casts to the applovin adview b_2 type and hands the object to tr.d.
        tr.d(obj as com.applovin.impl.adview.b_2)
    }

    /**
     * Kinds 20 to 28 each call a different static b_2 method. Every other kind, including 0, falls
     * through to T. The argument must be a tl_2, or the call throws ClassCastException.
     */
    override fun apply(t: Any): Any? {
        return when(this.kind){
            20 ->{
                com.applovin.impl.sdk.ad.b_2.W(t as tl_2)
            }
            21 ->{
                com.applovin.impl.sdk.ad.b_2.B(t as tl_2)
            }
            22 -> {
                com.applovin.impl.sdk.ad.b_2.P(t as tl_2)
            }
            23->{
                com.applovin.impl.sdk.ad.b_2.F(t as tl_2)
            }
            24->{
                com.applovin.impl.sdk.ad.b_2.M(t as tl_2)
            }
            25->{
                com.applovin.impl.sdk.ad.b_2.I(t as tl_2)
            }
            26->{
                com.applovin.impl.sdk.ad.b_2.x(t as tl_2)
            }
            27->{
                val modifyAd = com.applovin.impl.sdk.ad.b_2.O(t as tl_2)
                modifyAd
            }
            28->{
                com.applovin.impl.sdk.ad.b_2.U(t as tl_2)
            }
            else->{
                com.applovin.impl.sdk.ad.b_2.T(t as tl_2)
            }
        }
    }

    /**
     * Kinds 4, 9, 15 and 24 need at least one element, while kind 27 and every unlisted kind need
     * two. A one-element list passes for kind 9 but fails for kind 27, and an empty list fails for
     * every kind.
     */
    override fun c(list: List<Any>): Boolean {
        return when(this.kind){
            4->{
                list.size >= 1
            }
            9->{
                val a = fl_2.a
                list.size >= 1
            }
            15->{
                val a = wl_2.a
                list.size >= 1
            }
            24->{
                val a = gn_2.a
                list.size >= 1

            }
            27->{
                val a =  mp_2.a

                list.size >= 2
            }
            else->{
                val a =  mp_2.a

                list.size >= 2
            }
        }
    }

    /**
     * The checks fall into four groups. Kinds 0, 5, 6, 11, 16 and 25 need a Double in 0..1
     * inclusive. Kinds 1, 2, 3, 7, 8, 12, 14, 17, 18, 20 and 23 need a Long of at least 0. Kinds
     * 19, 21 and 22 need a Long above 0. Kinds 10, 13 and any unlisted kind, such as 4 or 24, need
     * a Double above 0.
     */
    override fun d(p0: Any): Boolean {
        return when(this.kind){
            // The first cast smart-casts p0 to Double, so the upper bound needs no second cast.
            // For example, 1.0 passes and 1.01 fails.
            0->{
                (p0 as Double) >= 0 && p0 <= 1
            }
            1->{
                p0 as Long >= 0
            }
            2->{
                p0 as Long >= 0
            }
            3->{
                p0 as Long >= 0
            }
            5->{
                val a = al_2.a
                (p0 as Double) >= 0 && p0 <= 1
            }
            6->{
                val a = fl_2.a
                (p0 as Double) >= 0 && p0 <= 1
            }
            7->{

                val a = fl_2.a
                p0 as Long >= 0
            }
            8->{
                val a = fl_2.a
                p0 as Long >= 0
            }
            10->{
                val a = wl_2.a
                (p0 as Double) > 0
            }
            11->{
                val a = wl_2.a
                (p0 as Double) >= 0 && p0 <= 1
            }
            12->{
                val a = wl_2.a
                p0 as Long >= 0
            }
            13->{
                val a = wl_2.a
                (p0 as Double) > 0
            }
            14->{
                val a = wl_2.a
                p0 as Long >= 0
            }
            16->{
                val a = gn_2.a
                (p0 as Double) >= 0 && p0 <= 1
            }
            17->{
                val a = gn_2.a
                p0 as Long >= 0
            }
            18->{
                val a = gn_2.a
                p0 as Long >= 0
            }

            19->{
                val a = gn_2.a
                // Here 0 is rejected, while kind 18 accepts it.
                p0 as Long > 0
            }
            20->{
                val a = gn_2.a
                p0 as Long >= 0
            }
            21->{
                val a = gn_2.a
                p0 as Long > 0
            }
            22.toInt()->{
                val a = gn_2.a
                p0 as Long > 0
            }
            23.toInt()->{
                val a = gn_2.a
                p0 as Long >= 0
            }



            25.toInt()->{
                (p0 as Double) >= 0 && p0 <= 1
            }


            26.toInt()->{
                val a = mp_2.a
                // Compares the Long with Float bounds, so 0..360 is accepted inclusively: 360
                // passes and 361 fails. A Double argument throws ClassCastException instead of
                // failing the check.
                p0 as Long >= 0f && p0 <= 360f
            }

            else->{
                (p0 as Double) > 0
            }
        }
    }

    override fun invoke(p1: Any) {
        // Every branch only asserts that the argument is a c_2.
        when(kind){
            0->{
                p1 as c_2
            }
            1->{
                p1 as c_2
            }
            2->{
                p1 as c_2
            }
            3->{
                p1 as c_2
            }
            4->{
                p1 as c_2
            }
            else->{
                p1 as c_2
            }
        }
    }

    /**
     * Builds a new one-element array with a fresh w3.d_2 on each call, so callers never share an
     * extractor instance.
     */
    fun createExtractors(): Array<u2.q_2> {
        return arrayOf(w3.d_2())
    }

    /**
     * The Uri and header map are ignored, so every source gets the same extractor set.
     */
    override fun a(p0: Uri, p1: MutableMap<String, MutableList<String>>): Array<u2.q_2> {
        return createExtractors()
    }
}
