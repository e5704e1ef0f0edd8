/*
 * One static, untyped list shared across the whole process.
 */
package app.shared;

import java.util.ArrayList;

public abstract class SharedStore {
    public static final ArrayList items = new ArrayList<>();
}
