/*
 * Creates Handlers whose messages are posted as asynchronous. On API 28 and above it calls
 * createAsync by reflection; below that it uses the three-argument constructor with the async flag
 * set to true. A main-looper instance is built once, when the object first initializes.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    /**
     * runCatching turns any exception from the reflective creation into null, so the object still
     * initializes and dispatcher is simply left null.
     */
    private val dispatcher: MainHandlerWrapper? = runCatching {
        MainHandlerWrapper(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Handler.createAsync exists from API 28; older versions go through the hidden async constructor.
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain Handler, whose messages are not
                // asynchronous; other reflection exceptions reach the caller.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
