/*
 * Supplies the ViewModelStore of the owner held in ownerLazy as a () -> Any function, reading
 * ownerLazy.value, which initializes that Lazy on first use. variant selects a branch in both
 * methods, but every branch returns the same store, so variant never changes the result.
 */
package app.notefont

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreLambda(
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val variant: Int
) : () -> Any {

    override fun invoke(): Any = when (variant) {
        0 -> viewModelStore()
        1 -> viewModelStore()
        2 -> viewModelStore()
        3 -> viewModelStore()
        4 -> viewModelStore()
        5 -> viewModelStore()
        6 -> viewModelStore()
        7 -> viewModelStore()
        else -> viewModelStore()
    }

    fun viewModelStore(): ViewModelStore = when (variant) {
        0 -> ownerLazy.value.viewModelStore
        1 -> ownerLazy.value.viewModelStore
        2 -> ownerLazy.value.viewModelStore
        3 -> ownerLazy.value.viewModelStore
        4 -> ownerLazy.value.viewModelStore
        5 -> ownerLazy.value.viewModelStore
        6 -> ownerLazy.value.viewModelStore
        7 -> ownerLazy.value.viewModelStore
        else -> ownerLazy.value.viewModelStore
    }
}
