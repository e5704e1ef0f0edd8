/*
 * Runnable whose eventType picks one of three jobs on a VideoPlayer: detecting playback start,
 * reporting progress, or reporting a timeout error. Each job sends a videoEvent map to the
 * player's EventListener. The start check and progress reports reschedule themselves through the
 * player's handler, and a detected start hands over to progressRunnable.
 */
package app.cache2;

import app.tapjoy.EventListener;
import app.tapjoy.VideoPlayer;

import java.util.HashMap;

public final class VideoProgressTask implements Runnable {
   public final int eventType;
   public final VideoPlayer player;

   public VideoProgressTask(VideoPlayer videoView, int fileType) {
      this.eventType = fileType;
      this.player = videoView;
   }

   @Override
   public final void run() {
      int type = this.eventType;
      VideoPlayer videoPlayer = this.player;
      switch (type) {
         case 1: {
            // Report the start once playback has moved, otherwise check again later.
            if (videoPlayer.videoView.getCurrentPosition() != 0) {
               if (!videoPlayer.hasStarted) {
                  videoPlayer.hasStarted = true;
               }

               // The listener is used without a null check here; listener.getClass() throws
               // NullPointerException when it is null.
               EventListener listener = videoPlayer.eventListener;
               int time = videoPlayer.currentTime;
               listener.getClass();
               HashMap params = new HashMap();
               params.put("videoEventName", "videoStart");
               params.put("currentTime", Integer.valueOf(time));
               listener.onEvent("videoEvent", params);
               videoPlayer.progressRunnable.run();
            } else {
               if (videoPlayer.paused) {
                  videoPlayer.resumeOnPlay = true;
                  return;
               }

               videoPlayer.handler.postDelayed(videoPlayer.startCheckRunnable, 200L);
            }

            return;
         }
         case 2: {
            // Report the current position and schedule the next report.
            EventListener listener = videoPlayer.eventListener;
            if (listener != null) {
               int currentPosition = videoPlayer.videoView.getCurrentPosition();
               HashMap params = com.applovin.impl.adview.t_2.q("videoEventName", "videoProgress");
               params.put("currentTime", Integer.valueOf(currentPosition));
               listener.onEvent("videoEvent", params);
            }

            // Re-posted even without a listener, so progress polling continues every 500 ms.
            videoPlayer.handler.postDelayed(videoPlayer.progressRunnable, 500L);
            return;
         }
         // Any eventType other than 1 or 2 reports MEDIA_ERROR_TIMED_OUT.
         default: {
            EventListener listener = videoPlayer.eventListener;
            if (listener != null) {
               listener.onEvent("videoEvent", app.text.StringUtils.mapOf("videoEventName", "videoError", "error", "MEDIA_ERROR_TIMED_OUT"));
            }

            return;
         }
      }
   }
}
