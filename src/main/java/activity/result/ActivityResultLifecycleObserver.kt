/*
 * Handles lifecycle events for one key. On start it puts an e_2 built from contract and callback
 * into registry.e_4 under key, then gives callback any result held for key in registry.f or
 * registry.g. On stop it removes that entry, and on destroy it passes key to registry.f.
 */
package activity.result

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import activity.result.b_2
import activity.result.e_2
import activity.result.i_2
import f.a_2
import app.tapjoy.x_2

class ActivityResultLifecycleObserver(
    val registry: i_2,
    val key: String,
    val callback: b_2,
    val contract: a_2,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.e_4[key] = e_2(contract, callback)

            val pendingResults = registry.f
            if (pendingResults.containsKey(key)) {
                val any = pendingResults[key]
                // The key is removed before the callback runs, so the held value is used up even
                // if the callback throws.
                pendingResults.remove(key)
                callback.onActivityResult(any)
            }
            // This check runs apart from the one above, and its value goes through contract.c
            // instead of straight to the callback.
            val savedState = registry.g
            val result = x_2.C(savedState, key) as ActivityResult?
            if (result != null) {
                savedState.remove(key)
                callback.onActivityResult(contract.c(result.resultCode, result.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.e_4.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key)
        }
    }
}
