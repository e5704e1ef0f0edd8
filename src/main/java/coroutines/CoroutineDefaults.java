/*
 * Static holders: a settable cached slot, a fixed ReflectedSocketMethods built with all three
 * arguments null, and a singleton instance of this class.
 */
package coroutines;

import app.net.tls.ReflectedSocketMethods;

import androidx.annotation.NonNull;

public final class CoroutineDefaults {

    public static ReflectedSocketMethods cachedContext;
    public static final ReflectedSocketMethods defaultContext = new ReflectedSocketMethods(null, null, null);

    @NonNull
    public static final CoroutineDefaults instance = new CoroutineDefaults();

}
