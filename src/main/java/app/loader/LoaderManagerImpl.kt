/*
 * A loader manager bound to an optional owner and a ViewModelStore. Construction fetches a v1.b_2
 * model from the store under a key built from that class's qualified name. toString reports the
 * identity hashes of the manager and of the owner.
 */
package app.loader

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.f0_2
import app.bridge.v_2

class LoaderManagerImpl(
    val owner: f0_2?,
    store: ViewModelStore
) : v1.a_2() {
    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        if (owner == null) {
            sb.append("null")
        } else {
            var clsSimpleName = owner.javaClass.simpleName
            // An anonymous class has an empty simple name, so the full name is used instead, minus
            // its package: for example, a name like "a.b.Foo$1" gives "Foo$1".
            if (clsSimpleName!!.length <= 0) {
                clsSimpleName = owner.javaClass.name
                val end = clsSimpleName.lastIndexOf('.')
                if (end > 0) {
                    clsSimpleName = clsSimpleName.substring(end + 1)
                }
            }
            sb.append(clsSimpleName)
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(owner)))
        }
        sb.append("}}")
        return sb.toString()
    }

    init {
        // Fetches (or creates) the loader view model under the provider's default key
        val provider = v_2(store, v1.b_2.c, t1.a_2.b)
        val modelClass = v1.b_2::class
        // The key needs a qualified name, and local or anonymous classes have none, so
        // construction fails for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        provider.G("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as v1.b_2
    }
}
