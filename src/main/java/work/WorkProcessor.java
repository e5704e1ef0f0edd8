/*
 * A contract for two suspend-style operations. Each takes an explicit continuation and returns a
 * nullable Object. One takes no input; the other takes a notification request and an attempt
 * count.
 */
package work;

import continuation.Continuation2;
import notification.NotificationRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WorkProcessor {

    @Nullable
    Object process(@NotNull Continuation2 continuation);

    @Nullable
    Object processNotification(@NotNull NotificationRequest request, int attemptCount, @NotNull Continuation2 continuation);

}
