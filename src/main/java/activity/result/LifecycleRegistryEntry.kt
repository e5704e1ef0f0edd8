/*
 * Pairs a Lifecycle with an initially empty, mutable observer list.
 */
package activity.result

import androidx.lifecycle.Lifecycle

class LifecycleRegistryEntry(
    val lifecycle: Lifecycle,
) {
    val observers: ArrayList<ActivityResultLifecycleObserver> = ArrayList()
}
