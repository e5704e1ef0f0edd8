/*
 * Resolves the platform SDK level once, at class load, into sdkInt. The value stays null off
 * Android or when the field does not hold a positive Integer. instance is a shared singleton with
 * no state of its own.
 */
package app.suppress;

import androidx.annotation.NonNull;

public final class AndroidVersion {
    @NonNull
    public static final AndroidVersion instance = new AndroidVersion();
    public static final Integer sdkInt;

    static {
        Integer result = null;

        // Looked up reflectively; stays null when the class or field is missing
        Integer sdk;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
            sdk = value instanceof Integer ? (Integer)value : null;
        } catch (Throwable e) {
            sdk = null;
        }

        // A zero or negative reading is treated the same as a missing one.
        if (sdk != null && sdk > 0) {
            result = sdk;
        }

        sdkInt = result;
    }
}
