/*
 * Wraps a fragment as a no-argument function returning it as Any, so it fits where a
 * Function0<Any> is expected.
 */
package srk.apps.llc.newnotepad.ui.note

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
