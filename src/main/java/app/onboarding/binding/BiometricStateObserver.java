/*
 * Reacts to LiveData updates for a biometric prompt fragment, with mode choosing the stream this
 * instance observes: authentication results, errors, plain messages, failed attempts, retry
 * requests or dismiss requests. Each branch works on the BiometricViewModel held by the fragment
 * and calls back into the fragment to update its UI or notify the client. Where a branch consumes
 * a one-shot event, it posts a reset value, null or FALSE, to the same LiveData, which is created
 * lazily if absent. Null values are ignored in the result, error and message branches.
 */
package app.onboarding.binding;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.r0_2;

import com.notepad.color.note.keepnotes.onenote.R;

import java.util.concurrent.Executor;

import app.viewbinding.ViewBindingUtils;

public final class BiometricStateObserver implements Observer {
   public final int mode;
   public final BiometricFragment fragment;

   public BiometricStateObserver(BiometricFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int mode = this.mode;
      // Stays 0 only when the device check below breaks out early; otherwise it becomes 2000 ms.
      int delay = 0;
      BiometricFragment fragment = this.fragment;
      switch (mode) {
      case 0: {
         AuthenticationResult result = (AuthenticationResult)value;
         int debugId = BiometricFragment.debugId;
         if (result != null) {
            fragment.onAuthResult(result);
            BiometricViewModel viewModel = fragment.viewModel;
            // Posting null afterwards clears the delivered result, and the null branch here does
            // nothing, so the same result is not handled twice.
            if (viewModel.resultLiveData == null) {
               viewModel.resultLiveData = new r0_2();
            }

            BiometricViewModel.postLiveValue(viewModel.resultLiveData, null);
         } else {
            fragment.getClass();
         }
         return;
      }
      case 1: {
         BiometricError error = (BiometricError)value;
         int debugId = BiometricFragment.debugId;
         fragment.getClass();
         if (error != null) {
            int errorCode = error.code;
            // Codes 1 to 5 and 7 to 15 pass through; 6, 0, negatives and anything above 15 become
            // 8. For example, an incoming 6 or 42 is treated as 8 from here on.
            switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
               break;
            default:
               errorCode = 8;
               break;
            }

            Context context = fragment.getContext();
            int sdkInt = Build.VERSION.SDK_INT;
            KeyguardManager keyguardManager;
            // Below API 29, codes 7 and 9 switch to the device-credential fallback instead of
            // being reported, but only with a context, a secure keyguard and a view-model status
            // that isSupported accepts.
            if (sdkInt < 29 && (errorCode == 7 || errorCode == 9) && context != null
                  && (keyguardManager = KeyguardHelper.getKeyguardManager(context)) != null
                  && KeyguardHelper.isSecure(keyguardManager)
                  && ViewBindingUtils.isSupported(fragment.viewModel.getStatus())) {
               fragment.showCredentialFallback();
            } else {
               boolean uiActive = fragment.isUiActive();
               CharSequence message = error.message;
               if (uiActive) {
                  // A missing message is replaced by text looked up from the normalized code.
                  if (message == null) {
                     message = com.bumptech.glide.c_2.T(errorCode, fragment.getContext());
                  }

                  // For code 5 the client is told only when fallbackState is 0 or 3, but the
                  // fragment is dismissed in every case.
                  if (errorCode == 5) {
                     int fallbackState = fragment.viewModel.fallbackState;
                     if (fallbackState == 0 || fallbackState == 3) {
                        fragment.sendErrorAndDismiss(errorCode, message);
                     }

                     fragment.dismiss();
                  } else {
                     // If an error is already pending, this one goes straight to the client.
                     // Otherwise it is shown first and delivered later by ErrorRunnable, and
                     // pendingDismiss is then set so a follow-up error skips the UI.
                     if (fragment.viewModel.pendingDismiss) {
                        fragment.sendErrorToClient(errorCode, message);
                     } else {
                        fragment.showError(message);
                        Handler handler = fragment.handler;
                        ErrorRunnable errorRunnable = new ErrorRunnable(fragment, errorCode, message, 1);
                        Context fragmentContext = fragment.getContext();
                        // On API 28 devices whose model starts with a listed prefix the error is handled without delay
                        delayCheck: {
                           if (fragmentContext != null) {
                              String model = Build.MODEL;
                              if (sdkInt == 28 && model != null) {
                                 String[] prefixes = fragmentContext.getResources().getStringArray(R.array.hide_fingerprint_instantly_prefixes);
                                 for (String prefix : prefixes) {
                                    if (model.startsWith(prefix)) {
                                       break delayCheck;
                                    }
                                 }
                              }
                           }

                           // Reached when there is no context, the API level is not 28, the model
                           // is null or no prefix matches; e.g. on API 30 the error waits 2000 ms.
                           delay = 2000;
                        }

                        handler.postDelayed(errorRunnable, delay);
                     }

                     fragment.viewModel.pendingDismiss = true;
                  }
               } else {
                  // Without an active UI, a null message becomes the default text, a space and the
                  // code, e.g. the default message followed by " 7".
                  fragment.sendErrorToClient(errorCode, message == null ? fragment.getString(R.string.default_error_msg) + " " + errorCode : message);
               }
            }

            // Runs for every non-null error, whichever path was taken above.
            fragment.viewModel.setCurrentAuth(null);
         }
         return;
      }
      case 2: {
         CharSequence message = (CharSequence)value;
         int debugId = BiometricFragment.debugId;
         if (message != null) {
            // The message is shown only while the UI is active, but the current auth is cleared
            // either way.
            if (fragment.isUiActive()) {
               fragment.showError(message);
            }

            fragment.viewModel.setCurrentAuth(null);
         } else {
            fragment.getClass();
         }
         return;
      }
      case 3: {
         Boolean failed = (Boolean)value;
         int debugId = BiometricFragment.debugId;
         fragment.getClass();
         // Unboxing needs a non-null value. TRUE shows the not-recognized text and, when the
         // client awaits a result, runs BiometricDismissTask mode 1 on the client executor, or on
         // an ImmediateExecutor when none is set.
         if (failed) {
            if (fragment.isUiActive()) {
               fragment.showError(fragment.getString(R.string.fingerprint_not_recognized));
            }

            BiometricViewModel viewModel = fragment.viewModel;
            if (viewModel.awaitingResult) {
               Executor executor = viewModel.executor;
               if (executor == null) {
                  executor = new ImmediateExecutor(1);
               }

               executor.execute(new BiometricDismissTask(fragment, 1));
            } else {
               Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
            }

            BiometricViewModel failedViewModel = fragment.viewModel;
            if (failedViewModel.failedLiveData == null) {
               failedViewModel.failedLiveData = new r0_2();
            }

            // FALSE resets the failed flag so the same failure is not handled again.
            BiometricViewModel.postLiveValue(failedViewModel.failedLiveData, Boolean.FALSE);
         }
         return;
      }
      case 4: {
         Boolean retry = (Boolean)value;
         int debugId = BiometricFragment.debugId;
         fragment.getClass();
         if (retry) {
            // canRetry decides between the credential fallback and reporting error 13 with the
            // stored or default message; authenticating is cleared in both cases.
            if (fragment.canRetry()) {
               fragment.showCredentialFallback();
            } else {
               CharSequence errorMessage = fragment.viewModel.getErrorMessage();
               fragment.sendErrorToClient(13, errorMessage == null ? fragment.getString(R.string.default_error_msg) : errorMessage);
               fragment.setDismissReason(2);
            }

            fragment.viewModel.setAuthenticating(false);
         }
         return;
      }
      default: {
         Boolean dismiss = (Boolean)value;
         int debugId = BiometricFragment.debugId;
         fragment.getClass();
         if (dismiss) {
            // Dismiss reason 1 is recorded before dismissing, then FALSE is posted to reset the
            // request.
            fragment.setDismissReason(1);
            fragment.dismiss();
            BiometricViewModel viewModel = fragment.viewModel;
            if (viewModel.dismissLiveData == null) {
               viewModel.dismissLiveData = new r0_2();
            }

            BiometricViewModel.postLiveValue(viewModel.dismissLiveData, Boolean.FALSE);
         }
         return;
      }
      }
   }
}
