/*
 * Reads and writes a language preference as a non-null string.
 */
package locale;

import androidx.annotation.NonNull;

public interface LanguagePreference {

    @NonNull
    String getLanguage();

    void setLanguage(@NonNull String preference);
}
