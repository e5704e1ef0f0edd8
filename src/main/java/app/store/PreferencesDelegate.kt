/*
 * Builds one store per delegate the first time a Context reads the property. Double-checked
 * locking on a volatile field ensures that concurrent first reads create the store only once.
 */
package app.store

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

internal class PreferencesDelegate(
    val name: String,
    private val migrations: f1.a_2?,
    private val produceMigrations: (Context) -> List<Any?>,
    private val scope: CoroutineScope
) {

    private val lock = Any()

    @Volatile
    private var cached: h1.d_2? = null

    // Creates the store once; later calls return the cached instance.
    fun getValue(thisRef: Any, property: KProperty<*>): Any {
        // A receiver that is not a Context throws ClassCastException.
        val context = thisRef as Context
        return cached ?: synchronized(lock) {
            cached ?: run {
                val applicationContext = context.applicationContext
                // Kind 0 of TaskLambda resolves the store file under the application's files
                // directory, named after this delegate.
                lb.c_2.j(
                    migrations,
                    produceMigrations(applicationContext),
                    scope,
                    TaskLambda(0, applicationContext, this@PreferencesDelegate)
                )
            }.also {
                cached = it
            }
        }
    }
}
