/*
 * Holds state for a suspending process call on its owner: fields keep values saved across
 * suspension, label records the resume point, and invokeSuspend stores the resumed result and
 * re-enters owner.process.
 */
package app.coroutine;

import app.callbacks.MutexHandle;
import continuation.Continuation2;
import coroutines.InterceptedContinuation;
import java.util.Iterator;
import java.util.Map;

public final class SuspendCall extends InterceptedContinuation {
    public Map attributes;

    public Iterator iterator;

    public Item item;

    public MutexHandle mutex;

    public Map entries;
    public Object value;
    public Object result;
    public int label;
    public final AuthResultCodeHelper owner;

    public SuspendCall(AuthResultCodeHelper authResultCodeHelper, Continuation2 continuation2) {
        super(continuation2);
        this.owner = authResultCodeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
