package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdBinding;
import app.onboarding.binding.LanguageDefaultBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The onboarding language screen (fragment_language_onboarding): the system-default row, the
 * native-ad include (adContainer, also read as nativeAdLayout), the language list, the next button
 * (textView_next) and the heading over the default row (textView_systemDefaultLangHeading).
 */
public final class LanguageBinding {
    public final ConstraintLayout       root;
    public final LanguageDefaultBinding systemLanguage;
    public final NativeAdBinding        adContainer;
    public final NativeAdBinding        nativeAdLayout;
    public final RecyclerView           recyclerView;
    public final SaadTextView           doneButton;
    public final SaadTextView           currentLanguageText;

    /** Parameter order is HiltScreenFragment's. */
    public LanguageBinding(ConstraintLayout root, LanguageDefaultBinding systemLanguage,
                           NativeAdBinding adContainer, RecyclerView recyclerView,
                           SaadTextView textViewNext, SaadTextView textViewSystemDefaultLangHeading) {
        this.root                = root;
        this.systemLanguage      = systemLanguage;
        this.adContainer         = adContainer;
        this.nativeAdLayout      = adContainer;
        this.recyclerView        = recyclerView;
        this.doneButton          = textViewNext;
        this.currentLanguageText = textViewSystemDefaultLangHeading;
    }
}
