// Stand-in for lifecycle-viewmodel-savedstate's SavedStateHandleSupport (internal there): the view model
// that holds an owner's SavedStateHandles.
package androidx.lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object h1_2 {
    /** The owner's handles holder, kept in its ViewModelStore under the library's key. */
    @JvmStatic
    fun e(owner: ViewModelStoreOwner): ViewModel =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = HandlesHolder() as T
        }).get("androidx.lifecycle.internal.SavedStateHandlesVM", HandlesHolder::class.java)

    class HandlesHolder : ViewModel() {
        val handles: MutableMap<String, SavedStateHandle> = LinkedHashMap()
    }
}
