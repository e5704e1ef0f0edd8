/*
 * Routes addSuppressed to the inherited PlatformSupport version only when sdkInt is known and
 * below 19. Otherwise it calls Throwable.addSuppressed directly.
 */
package app.suppress

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is only available from API level 19 on
        if (AndroidVersion.sdkInt.let { version -> version != null && version < 19 }) {
            super.addSuppressed(cause, exception)
        } else {
            // A null sdkInt also lands here.
            cause.addSuppressed(exception)
        }
    }
}
