/*
 * When called with a back stack entry, sets the shared flag, then passes destination, saved state,
 * entry and an empty list to owner.addToBackStack.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref

class RestoreStateLambda(
    val wasCalled: Ref.BooleanRef,
    val owner: NavigationController,
    val destination: Destination,
    val savedState: Bundle?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val entry = p1 as BackStackEntry
        wasCalled.element = true
        val list = emptyList<Any?>()
        owner.addToBackStack(destination, savedState, entry, list)
        return Unit
    }
}
