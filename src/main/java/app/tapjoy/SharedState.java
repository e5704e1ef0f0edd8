package app.tapjoy;

import app.cache2.CacheRecord;
import app.cache2.CacheState;
import app.cache2.SdkRegistry;

public abstract class SharedState {

    /**
     * Volatile, so a write on one thread is visible to readers on others.
     */
    public volatile boolean initialized;

    public static final SdkRegistry sharedRegistry;

    static {
        // Reading these makes CacheState and CacheRecord initialize before the registry is built.
        int stateMode = CacheState.mode;
        int recordCount = CacheRecord.count;
        sharedRegistry = new SdkRegistry();
    }
}
