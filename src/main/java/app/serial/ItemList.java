/*
 * Holds one raw, initially empty ArrayList that callers fill directly.
 */
package app.serial;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();
}
