package notification;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutines.Continuation2;

/**
 * Coroutine-style callbacks. Each takes a continuation, and its result may be delivered through it
 * rather than through the nullable return value.
 */
public interface SummaryNotificationListener {
    @Nullable
    public Object clearNotificationOnSummaryClick(@NotNull String summaryGroup, @NotNull Continuation2 continuation);

    @Nullable
    public Object updatePossibleDependentSummaryOnDismiss(int notificationId, @NotNull Continuation2 continuation);

    @Nullable
    public Object updateSummaryNotificationAfterChildRemoved(@NotNull String summaryGroup, boolean dismissed, @NotNull Continuation2 continuation);
}
