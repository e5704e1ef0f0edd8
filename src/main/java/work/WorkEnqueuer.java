/*
 * A one-method contract that starts enqueueing work, given a context and an unmetered-only flag.
 */
package work;

import android.content.Context;

import androidx.annotation.NonNull;

public interface WorkEnqueuer {
    void beginEnqueueingWork(@NonNull Context context, boolean updateUnmeteredOnly);
}
