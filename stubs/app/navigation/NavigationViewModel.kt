// Stand-in for navigation-runtime's NavControllerViewModel (served, but Kotlin-internal to its
// module, so app code cannot name it): the ViewModel a NavController keeps its back-stack entries'
// ViewModelStores in. Only its factory is used here.
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class NavigationViewModel : ViewModel() {
    private val viewModelStores = HashMap<String, ViewModelStore>()

    /** The store of the back-stack entry [backStackEntryId], made on first use. */
    fun getViewModelStore(backStackEntryId: String): ViewModelStore =
        viewModelStores.getOrPut(backStackEntryId) { ViewModelStore() }

    override fun onCleared() {
        for (store in viewModelStores.values) {
            store.clear()
        }
        viewModelStores.clear()
    }

    companion object {
        @JvmField
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NavigationViewModel() as T
        }
    }
}
