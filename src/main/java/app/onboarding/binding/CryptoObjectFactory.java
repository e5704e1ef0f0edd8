/*
 * Static helpers that wrap an IdentityCredential in a platform BiometricPrompt.CryptoObject and
 * read it back. The success callback calls the extractor only on API 30 and up.
 */
package app.onboarding.binding;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CryptoObjectFactory {
   @NonNull
   public static BiometricPrompt.CryptoObject createCryptoObject(@NonNull IdentityCredential credential) {
      return new BiometricPrompt.CryptoObject(credential);
   }

   @Nullable
   public static IdentityCredential extractIdentityCredential(@NonNull BiometricPrompt.CryptoObject cryptoObject) {
      // Returns null when the crypto object wraps some other primitive.
      return cryptoObject.getIdentityCredential();
   }
}
