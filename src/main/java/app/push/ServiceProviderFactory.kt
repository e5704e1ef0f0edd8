/*
 * Builds a new c_2 on each call; the shared instance serves as the lazy initializer.
 */
package app.push

import com.onesignal.internal.c_2

class ServiceProviderFactory : () -> c_2 {
    companion object {
        @JvmField
        val instance = ServiceProviderFactory()
    }

    override fun invoke(): c_2 = c_2()
}
