/*
 * Creates one c_2 lazily, through ServiceProviderFactory, on first access; every accessor and
 * initialize use that same instance.
 */
package app.push

import android.content.Context

import com.onesignal.internal.c_2

object OneSignalProvider {
    @JvmField
    val servicesLazy: Lazy<c_2> = lazy(ServiceProviderFactory.instance)

    @JvmStatic
    fun getServices(): c_2 = servicesLazy.value

    @JvmStatic
    fun getInstance(): c_2 = getServices()

    @JvmStatic
    fun initialize(context: Context, appId: String?): Boolean = getServices().initWithContext(context, appId)
}
