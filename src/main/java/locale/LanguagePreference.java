package locale;

import org.jetbrains.annotations.NotNull;

/**
 * Stores and returns the chosen language as a string; neither side accepts null.
 */
public interface LanguagePreference {

    @NotNull
    String getLanguage();

    void setLanguage(@NotNull String preference);
}
