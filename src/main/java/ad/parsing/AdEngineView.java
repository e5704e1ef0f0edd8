/*
 * Gives access to an ad's view and close button, and to its lifecycle.
 */
package ad.parsing;

import android.view.View;

public interface AdEngineView {
  View getAdView();

  View getCloseButton();

  void stop();

  void pause();

  void destroy();

  void resume();
}
