package coroutines;

import app.net.tls.ReflectedSocketMethods;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDefaults {

    /**
     * Starts out null; any code can replace it at any time.
     */
    public static ReflectedSocketMethods cachedContext;
    /**
     * Built once, with all three arguments null.
     */
    public static final ReflectedSocketMethods defaultContext = new ReflectedSocketMethods(null, null, null);

    @NotNull
    public static final CoroutineDefaults instance = new CoroutineDefaults();

}
