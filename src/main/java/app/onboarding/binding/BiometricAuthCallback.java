/*
 * Bridges the platform BiometricPrompt authentication callback to a BiometricCallbackTarget.
 * Errors go straight to owner.onError and help messages are dropped. A failed attempt is recorded
 * on the owner's view model through failedLiveData, while a success is unpacked into a
 * CryptoResult plus an authentication type, wrapped in an AuthenticationResult and handed to
 * owner.onSuccess.
 */
package app.onboarding.binding;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;
import android.security.identity.PresentationSession;

import androidx.lifecycle.r0_2;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
   public final BiometricCallbackTarget owner;

   public BiometricAuthCallback(BiometricCallbackTarget owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onAuthenticationError(int errorCode, CharSequence message) {
      this.owner.onError(errorCode, message);
   }

   @Override
   public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
   }

   @Override
   public void onAuthenticationFailed() {
      // The owner must also be a ViewModelHolder, or this cast throws ClassCastException. If the
      // referenced view model is gone or is not awaiting a result, the failure is dropped.
      Reference viewModelRef = ((ViewModelHolder)this.owner).viewModelRef;
      if (viewModelRef.get() != null) {
         if (((BiometricViewModel)viewModelRef.get()).awaitingResult) {
            BiometricViewModel viewModel = (BiometricViewModel)viewModelRef.get();
            // failedLiveData is created on first use, so posting TRUE below always has a target.
            if (viewModel.failedLiveData == null) {
               viewModel.failedLiveData = new r0_2();
            }

            BiometricViewModel.postLiveValue(viewModel.failedLiveData, Boolean.TRUE);
         }
      }
   }

   @Override
   public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
      CryptoResult cryptoResult;
      label66: {
         if (result != null) {
            // The first non-null crypto primitive wins, checked in the order cipher, signature,
            // MAC, then identity credential on API 30 and up, then presentation session on API 33
            // and up.
            BiometricPrompt.CryptoObject cryptoObject = AuthResultHelper.getCryptoObject(result);
            if (cryptoObject != null) {
               Cipher cipher = CryptoObjectExtractor.getCipher(cryptoObject);
               if (cipher != null) {
                  cryptoResult = new CryptoResult(cipher);
                  break label66;
               }

               Signature signature = CryptoObjectExtractor.getSignature(cryptoObject);
               if (signature != null) {
                  cryptoResult = new CryptoResult(signature);
                  break label66;
               }

               Mac mac = CryptoObjectExtractor.getMac(cryptoObject);
               if (mac != null) {
                  cryptoResult = new CryptoResult(mac);
                  break label66;
               }

               int sdkInt = Build.VERSION.SDK_INT;
               if (sdkInt >= 30) {
                  IdentityCredential credential = CryptoObjectFactory.extractIdentityCredential(cryptoObject);
                  if (credential != null) {
                     cryptoResult = new CryptoResult(credential);
                     break label66;
                  }
               }

               if (sdkInt >= 33) {
                  PresentationSession session = PresentationSessionFactory.extractPresentationSession(cryptoObject);
                  if (session != null) {
                     cryptoResult = new CryptoResult(session);
                     break label66;
                  }
               }
            }
         }

         // Reached for a null result, a result without a crypto object, or one holding none of the
         // checked primitives.
         cryptoResult = null;
      }

      AuthenticationResult authResult;
      label47: {
         label46: {
            int sdkInt = Build.VERSION.SDK_INT;
            // The type comes from the result on API 30 and up. API 29, or a null result on 30 and
            // up, gives -1, and anything below 29 gives 2; e.g. a success on API 28 is reported
            // with type 2.
            if (sdkInt >= 30) {
               if (result != null) {
                  authResult = new AuthenticationResult(cryptoResult, AuthResultCodeHelper.getAuthenticationType(result));
                  break label47;
               }
               break label46;
            } else if (sdkInt == 29) {
               break label46;
            }

            authResult = new AuthenticationResult(cryptoResult, 2);
            break label47;
         }

         authResult = new AuthenticationResult(cryptoResult, -1);
      }

      this.owner.onSuccess(authResult);
   }
}
