/*
 * Supplies view-model creation extras as a no-argument function for callers that expect () -> Any.
 * It reads the owner from ownerLazy, which initializes that Lazy on first use. It returns the
 * owner's defaultViewModelCreationExtras when the owner implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise. The variant field picks
 * a branch in both methods, but every branch does the same work, so variant does not change the
 * result.
 */
package app.notefont

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasLambda(
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val variant: Int
) : () -> Any {

    /**
     * Every variant, unlisted ones included, delegates to creationExtras, so invoke returns the
     * same value as a direct call, typed as Any.
     */
    override fun invoke(): Any = when (variant) {
        0 -> creationExtras()
        1 -> creationExtras()
        2 -> creationExtras()
        3 -> creationExtras()
        4 -> creationExtras()
        5 -> creationExtras()
        6 -> creationExtras()
        7 -> creationExtras()
        else -> creationExtras()
    }

    fun creationExtras(): CreationExtras = when (variant) {
        0 -> {
            // The safe cast gives null for an owner without a default factory, and the elvis
            // operator turns that into CreationExtras.Empty, so the result is never null.
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        1 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        2 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        3 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        4 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        5 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        6 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        7 -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        else -> {
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
