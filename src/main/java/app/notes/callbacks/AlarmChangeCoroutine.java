/*
 * Runs as a suspend lambda for a NoteFragment. It acts only when the fragment reports a modified
 * note that is not an existing one. In that case it logs, reads the current alarm and schedules it
 * with the captured timeStamp. invoke builds a fresh instance per call and runs it with a Unit
 * result.
 */
package app.notes.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.logging.DebugLog;
import notes.model.Alarm;
import kotlinx.coroutines.CoroutineScope;
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment;

public final class AlarmChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final NoteFragment this$0;
    public final long timeStamp;

    public AlarmChangeCoroutine(NoteFragment noteFragment, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteFragment;
        this.timeStamp = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AlarmChangeCoroutine coroutine = new AlarmChangeCoroutine(this.this$0, this.timeStamp, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlarmChangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        long j = this.timeStamp;
        // If the resumed result is a failure, throwOnFailure rethrows it before any fragment state
        // is read.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        if (this.this$0.isModified() && !this.this$0.isExistingNote()) {
            DebugLog.log(coroutineScope, "myalaram:changed-note isnew");
            Alarm alarm2 = this.this$0.getAlarm();
            if (alarm2 != null) {
                // The alarm time is boxed so that a missing alarm is logged as null instead of
                // failing.
                l = new Long(alarm2.timeMillis);
            } else {
                l = null;
            }
            DebugLog.log(coroutineScope, "myalaram:time" + l);
            // getAlarm is read again rather than reusing alarm2, so scheduling uses the alarm
            // present at that moment, and a null alarm schedules nothing.
            Alarm alarm3 = this.this$0.getAlarm();
            if (alarm3 != null) {
                NoteFragment.scheduleAlarm(this.this$0, j, alarm3.timeMillis);
            }
        }
        return Unit.INSTANCE;
    }
}
