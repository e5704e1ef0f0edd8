/*
 * Updates a fingerprint dialog's icon and message on a fragment typed as BannerAdResponse as
 * LiveData emits. Mode 0 handles integer state values and any other mode handles message text.
 * Both share the fragment's handler and resetRunnable, and state.iconState records the icon
 * currently shown so the next value can be compared against it.
 */
package app.onboarding.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.notepad.color.note.keepnotes.onenote.R;

import i.ResetRunnable;

public final class FingerprintStatusObserver implements Observer {
   public final int mode;
   public final BannerAdResponse fragment;

   public FingerprintStatusObserver(BannerAdResponse fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int mode = this.mode;
      BannerAdResponse fragment = this.fragment;
      switch (mode) {
      case 0: {
         Integer state = (Integer)value;
         Handler handler = fragment.handler;
         ResetRunnable resetRunnable = fragment.resetRunnable;
         // The pending reset is cancelled before every update and reposted after it, so it fires
         // 2000 ms after the most recent state or message change.
         handler.removeCallbacks(resetRunnable);
         int newState = state;
         if (fragment.iconView != null) {
            int iconState = fragment.state.iconState;
            Context context = fragment.getContext();
            Drawable newIcon = null;
            if (context == null) {
               Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            } else {
               int asset = 2131231394;
               // Only these transitions pick a drawable: 0 to 1, 2 to 1 and 1 to 3 use the same
               // asset, and 1 to 2 uses the error drawable. Any other pair, e.g. 3 to 1, keeps the
               // current icon.
               if (iconState == 0 && newState == 1) {
                  newIcon = i0.h_2.getDrawable(context, asset);
               } else if (iconState == 1 && newState == 2) {
                  newIcon = i0.h_2.getDrawable(context, R.drawable.fingerprint_dialog_error);
               } else if (iconState == 2 && newState == 1 || iconState == 1 && newState == 3) {
                  newIcon = i0.h_2.getDrawable(context, asset);
               }
            }

            if (newIcon != null) {
               fragment.iconView.setImageDrawable(newIcon);
               // The condition reduces to the 1 to 2 and 2 to 1 transitions, so only those
               // animate.
               if ((iconState != 0 || newState != 1) && (iconState == 1 && newState == 2 || iconState == 2 && newState == 1)) {
                  DrawableAnimator.animate(newIcon);
               }

               // iconState advances only when a drawable was set, so a null context or an unlisted
               // transition leaves it at its old value.
               fragment.state.iconState = newState;
            }
         }

         int colorState = state;
         TextView messageView = fragment.messageView;
         if (messageView != null) {
            // State 2 selects the error color and every other state the normal color, even when
            // the icon was not updated.
            messageView.setTextColor(colorState == 2 ? fragment.errorColor : fragment.normalColor);
         }

         fragment.handler.postDelayed(resetRunnable, 2000L);
         break;
      }
      default: {
         CharSequence message = (CharSequence)value;
         Handler handler = fragment.handler;
         ResetRunnable resetRunnable = fragment.resetRunnable;
         handler.removeCallbacks(resetRunnable);
         TextView messageView = fragment.messageView;
         if (messageView != null) {
            messageView.setText(message);
         }

         fragment.handler.postDelayed(resetRunnable, 2000L);
      }
      }
   }
}
