package app.store

import android.content.Context

/** Lambda that returns an empty list for any context. */
internal object EmptyListLambda {

    /**
     * The context argument is never read.
     */
    val EMPTY: (Context) -> List<Any?> = {
        emptyList()
    }

}
