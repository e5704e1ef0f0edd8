/*
 * Lazily creates one shared instance holding a WeakHashMap, whose entries can be dropped once
 * their keys are no longer strongly reachable elsewhere.
 */
package app.tapjoy;

import java.util.WeakHashMap;

// Process-wide holder of a weakly keyed map.
public final class SingletonCache {
    public static SingletonCache instance;

    public final WeakHashMap cache;

    /**
     * Both branches build an empty WeakHashMap, so kind does not change the result.
     */
    public SingletonCache(int kind) {
        if (kind != 1) {
            cache = new WeakHashMap();
            return;
        }
        cache = new WeakHashMap();
    }

    public static SingletonCache getInstance() {
        if (instance == null) {
            synchronized (SingletonCache.class) {
                if (instance == null) {
                    instance = new SingletonCache(0);
                }
            }
        }
        return instance;
    }

    public SingletonCache() {
        cache = new WeakHashMap();
    }
}
