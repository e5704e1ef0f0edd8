/*
 * Handles clicks on a BannerView's controls, with mode choosing one of three behaviours. Mode 0
 * handles the close, skip, replay and info buttons; mode 1 sends a click index to the event
 * listener; any other mode toggles the controls with a 4000 ms auto-hide. Every path reads or
 * changes the owner's state and posts the owner's auto-hide task.
 */
package ad.parsing;

import android.view.View;

public final class BannerClickHandler implements View.OnClickListener {

  public final BannerView owner;
  public final int mode;

  public BannerClickHandler(BannerView owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    int i = mode;
    var a = owner;
    if (i == 0) {
      if (v == a.closeButton) {
        var g = a.actionHandler;
        if (g != null) {
          g.close();
        }
      } else if (v == a.skipButton) {
        var f = a.videoController;
        boolean vskp = f.isPauseAllowed();
        if (vskp) {
          var g = a.actionHandler;
          if (g != null) {
            var b = g.controller;
            b.updateState(b.player.getView().getContext());
            b.tracker.onPause();
            b.player.pause();
          }
        }
        return;
      } else if (v == a.replayButton) {
        var g = a.actionHandler;
        if (g != null) {
          var f = a.videoController;
          if (f.isReplayAllowed()) {
            var b = g.controller;
            b.tracker.onReplay();
            var c = b.player;
            c.reset();
            if (b.prepared) {
              b.updateState(c.getView().getContext());
              c.play(0);
            } else {
              b.reload();
            }
          } else {
            g.close();
          }
        }
      } else {
        // The info button and any unrecognised view return early and skip hideControls.
        if (v == a.infoButton) {
          var g = a.eventListener;
          if (g != null) {
            ((AdViewHelper) g).handleInfoClick();
          }
        }
        return;
      }
      a.hideControls();
    } else if (i == 1) {
      int index;
      // The options button reports index 2 and every other view reports 1; disabled views report
      // nothing.
      if (v == a.optionsButton) {
        index = 2;
      } else {
        index = 1;
      }
      if (v.isEnabled()) {
        var g = a.eventListener;
        if (g != null) {
          ((AdViewHelper) g).handleClick(index);
        }
      }
    } else {
      Runnable autoHideTask;
      int index;

      // Cancelling the pending hide first means each tap restarts the 4000 ms countdown.
      a.removeCallbacks(a.autoHideTask);
      index = a.state;
      autoHideTask = a.autoHideTask;
      // In state 2 a tap hides the controls. States 0 and 3 show the skip button and enter state
      // 2. Any other state only cancels the pending hide.
      if (index == 2) {
        a.hideControls();
        a.postDelayed(autoHideTask, 4000L);
      } else if (index == 0 || index == 3) {
        a.state = 2;
        a.closeButton.setVisibility(View.GONE);
        a.replayButton.setVisibility(View.GONE);
        a.skipButton.setVisibility(View.VISIBLE);
        a.overlay.setVisibility(View.GONE);
        a.postDelayed(autoHideTask, 4000L);
      }
    }
  }
}
