package app.push

import android.content.Context

import com.onesignal.internal.c_2

object OneSignalProvider {
    @JvmField
    val servicesLazy: Lazy<c_2> = lazy(ServiceProviderFactory.instance)

    @JvmStatic
    val services: c_2
        get() = servicesLazy.value

    @JvmStatic
    val requireServices: c_2
        get() = services

    @JvmStatic
    fun initialize(context: Context): Boolean = services.initWithContext(context, null)
}
