package app.onboarding.binding;

import static app.binding.BindingViews.require;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The system-default language row (layout item_language_default): its flag, its name and its
 * radio button. The callers read the flag as flagView or flagImage, the name as languageNameView
 * or languageName, the button as radioButton or radioButtonSystemDefaultLang.
 */
public final class LanguageDefaultBinding {
    public final ConstraintLayout root;
    public final ImageView        flagImage;
    public final ImageView        flagView;
    public final TextView         languageName;
    public final TextView         languageNameView;
    public final RadioButton      radioButtonSystemDefaultLang;
    public final RadioButton      radioButton;

    public LanguageDefaultBinding(ConstraintLayout root, ImageView flagImage, TextView languageName,
                                  RadioButton radioButton) {
        this.root                         = root;
        this.flagImage                    = flagImage;
        this.flagView                     = flagImage;
        this.languageName                 = languageName;
        this.languageNameView             = languageName;
        this.radioButtonSystemDefaultLang = radioButton;
        this.radioButton                  = radioButton;
    }

    /** Binds the row's root view; a missing child throws with its resource name. */
    public static LanguageDefaultBinding bind(View view) {
        return new LanguageDefaultBinding((ConstraintLayout) view,
                (ImageView) require(view, R.id.flag_image),
                (TextView) require(view, R.id.language_name),
                (RadioButton) require(view, R.id.radioButton_systemDefaultLang));
    }

}
