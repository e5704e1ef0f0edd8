/*
 * Runs as a suspend lambda that schedules the fragment's alarm with the captured timeStamp. It
 * does so only when the NoteFragment reports a modified note that is not an existing one and an
 * alarm is set. Unlike the alarm-change lambda, it ignores the scope and logs nothing.
 */
package app.notes.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import notes.model.Alarm;
import kotlinx.coroutines.CoroutineScope;
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment;

public final class AlarmScheduleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment this$0;
    public final long timeStamp;

    public AlarmScheduleCoroutine(NoteFragment noteFragment, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteFragment;
        this.timeStamp = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, because this lambda never uses it.
        return new AlarmScheduleCoroutine(this.this$0, this.timeStamp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AlarmScheduleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long j = this.timeStamp;
        ResultKt.throwOnFailure(obj);
        if (this.this$0.isModified() && !this.this$0.isExistingNote()) {
            Alarm alarm = this.this$0.getAlarm();
            if (alarm != null) {
                NoteFragment.scheduleAlarm(this.this$0, j, alarm.timeMillis);
            }
        }
        return Unit.INSTANCE;
    }
}
