/*
 * Returns a random Int from 65536 through Int.MAX_VALUE.
 */
package activity.result

import kotlin.random.Random

object DefaultSizeSupplier : Function0<Int> {
    override fun invoke(): Int {
        return Random.nextInt(2147418112) + 65536
    }
}
