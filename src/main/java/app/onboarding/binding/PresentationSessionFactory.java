/*
 * Static helpers that wrap a PresentationSession in a platform BiometricPrompt.CryptoObject and
 * read it back. The success callback calls the extractor only on API 33 and up.
 */
package app.onboarding.binding;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.PresentationSession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PresentationSessionFactory {
   @NonNull
   public static BiometricPrompt.CryptoObject createCryptoObject(@NonNull PresentationSession presentationSession) {
      return new BiometricPrompt.CryptoObject(presentationSession);
   }

   @Nullable
   public static PresentationSession extractPresentationSession(@NonNull BiometricPrompt.CryptoObject cryptoObject) {
      // Returns null when the crypto object wraps some other primitive.
      return cryptoObject.getPresentationSession();
   }
}
