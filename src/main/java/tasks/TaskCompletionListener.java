/*
 * Bridges a Play services Task to a coroutine. When the task completes, onComplete resumes the
 * stored continuation with the task's failure, cancels it if the task was canceled, or otherwise
 * resumes it with the result.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.ResultKt;

public final class TaskCompletionListener implements OnCompleteListener {

    public final CancellableContinuation continuation;

    @Override
    public final void onComplete(Task task) {
        // The exception is checked before cancellation, so a non-null exception always takes the
        // failure path.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                // Cancels with no cause, so the suspended caller sees a CancellationException.
                this.continuation.cancel(null);
            } else {
                CancellableContinuation cont = this.continuation;
                // The result may be null, and it is passed through as is (a successful Result is
                // the bare value).
                Object result = task.getResult();
                cont.resumeWith(result);
            }
        } else {
            CancellableContinuation cont = this.continuation;
            // Wrapped as a Result failure so that resumeWith throws the exception at the
            // suspension point.
            Object e = ResultKt.createFailure(exception);
            cont.resumeWith(e);
        }
    }

    public TaskCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }
}
