/*
 * Supplies a ViewModelStore on demand by calling the wrapped provider and casting its result to
 * ViewModelStoreOwner; a result that is not an owner throws ClassCastException.
 */
package srk.apps.llc.newnotepad.ui.note

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val provider: Function0<Any>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (provider() as ViewModelStoreOwner).viewModelStore
    }
}
