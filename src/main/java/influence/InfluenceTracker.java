/*
 * Contract for recording in-app message and notification events by id and reporting the resulting
 * list of Influence objects.
 */
package influence;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InfluenceTracker {
    void onInAppMessageDisplayed(@NotNull String messageId);

    void onInAppMessageDismissed();

    void onNotificationReceived(@NotNull String notificationId);

    void onDirectInfluenceFromNotification(@NotNull String notificationId);

    void onDirectInfluenceFromIAM(@NotNull String messageId);

    @NotNull
    List<Influence> getInfluences();
}
