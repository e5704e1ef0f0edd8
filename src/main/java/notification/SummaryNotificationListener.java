/*
 * Declares three summary-notification updates in Kotlin suspend form. Each takes a trailing
 * Continuation and returns a nullable Object, so Java callers must supply the continuation
 * themselves.
 */
package notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

public interface SummaryNotificationListener {
    @Nullable
    public Object clearNotificationOnSummaryClick(@NonNull String summaryGroup, @NonNull Continuation continuation);

    @Nullable
    public Object updatePossibleDependentSummaryOnDismiss(int notificationId, @NonNull Continuation continuation);

    @Nullable
    public Object updateSummaryNotificationAfterChildRemoved(@NonNull String summaryGroup, boolean dismissed, @NonNull Continuation continuation);
}
