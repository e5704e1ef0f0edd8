/*
 * Supplies saved state to a SavedStateRegistry in one of two ways: calling a DelegateOwner and
 * returning an empty bundle, or saving a set of class names under a fixed key.
 */
package app.ui.util

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

class RestarterStateProvider : SavedStateRegistry.SavedStateProvider {

    val mode: Int
    val state: Any

    constructor(owner: DelegateOwner) {
        mode = 0
        state = owner
    }

    constructor(registry: SavedStateRegistry) {
        mode = 1
        state = LinkedHashSet<String>()
        // Registering in the constructor lets the registry call saveState as soon as the object
        // exists, and the registry throws if a provider is already registered under this key.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                (state as DelegateOwner).delegate()
                return bundle
            }
            else -> {
                val bundle = Bundle()
                // The LinkedHashSet keeps names unique and in insertion order, and an empty set
                // saves an empty list.
                bundle.putStringArrayList(
                    "classes_to_restore",
                    ArrayList(state as Set<String>)
                )
                return bundle
            }
        }
    }
}
