/*
 * Holds one public, reassignable Function1 callback, which is null until assigned.
 */
package app.ui;

import callback.CallbackSource;
import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public Function1 callback;

    public CallbackHolder(CallbackSource callbackSource) {
    }
}
