/*
 * Holds one SharedStore, created when the class loads and reached through a static field.
 */
package app.tapjoy;

import app.cache2.SharedStore;

public abstract class SharedHolder {
    public static final SharedStore store = new SharedStore();
}
