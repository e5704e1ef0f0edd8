package app.observe

import androidx.lifecycle.Observer

/**
 * A LiveData Observer that hands each value to [fn]; [code] only tells the call sites apart.
 */
class LambdaObserver<T>(val code: Int, val fn: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        fn(value)
    }
}
