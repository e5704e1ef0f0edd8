package work;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface WorkEnqueuer {
    /**
     * Starts enqueueing work; the flag is passed on exactly as the caller gives it.
     */
    void beginEnqueueingWork(@NotNull Context context, boolean updateUnmeteredOnly);
}
