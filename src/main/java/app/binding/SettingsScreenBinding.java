package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.notepad.color.note.keepnotes.onenote.R;

import app.util.ViewBindingUtils;
import srk.apps.llc.newnotepad.utils.SaadTextView;
import srk.apps.llc.newnotepad.utils.pandaCustomViews.daynightswitch.PandaDayNightSwitch;

/**
 * Holds the nine settings views that callers use. bind() requires many more views to exist but
 * keeps only these. The fields are final, so a binding always refers to the views under the one
 * root it was built from.
 */
public final class SettingsScreenBinding {
    /**
     * Field names are camel case while the layout ids are lower case (daynightswitch,
     * privacypolicy, rateus, requestnewfeature). Renaming a field does not change which id bind()
     * looks up.
     */
    public final PandaDayNightSwitch daynightSwitch;
    public final ConstraintLayout feedback;
    public final ConstraintLayout language;
    public final ConstraintLayout privacyPolicy;
    public final ConstraintLayout rateUs;
    public final ConstraintLayout requestNewFeature;
    public final ConstraintLayout share;
    public final ConstraintLayout trash;
    public final ConstraintLayout widgets;

    /**
     * Arguments are stored as given, with no null checks. Only bind() guarantees that every
     * reference is non-null; a direct call can pass null, and the failure then shows up at first
     * use. Eight parameters share the type ConstraintLayout, so swapping two of them still
     * compiles and wires the wrong row.
     */
    public SettingsScreenBinding(
            PandaDayNightSwitch daynightSwitch,
            ConstraintLayout feedback,
            ConstraintLayout language,
            ConstraintLayout privacyPolicy,
            ConstraintLayout rateUs,
            ConstraintLayout requestNewFeature,
            ConstraintLayout share,
            ConstraintLayout trash,
            ConstraintLayout widgets) {
        this.daynightSwitch = daynightSwitch;
        this.feedback = feedback;
        this.language = language;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.requestNewFeature = requestNewFeature;
        this.share = share;
        this.trash = trash;
        this.widgets = widgets;
    }

    /**
     * Looks up forty children of root in a fixed order and stops at the first one that is absent.
     * The result is never partial: either every lookup succeeds and a binding is returned, or the
     * method throws. A view that exists but has a different class fails with a ClassCastException
     * rather than the missing-view error.
     */
    public static SettingsScreenBinding bind(View root) {
        // id always holds the id of the lookup in progress. When a lookup returns null, control
        // falls out of every enclosing if to the throw at the end, which reports this id. Any
        // added lookup must set id first, or the error will name the previous view.
        int id = R.id.Others;
        // The cast runs before the null test. Casting null succeeds, so a missing view reaches the
        // check as null, while a view with this id but another type throws here.
        SaadTextView Others = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.Others, root);
        if (Others != null) {
            // darkmode is required but not kept. A layout without it makes bind() throw even
            // though no field refers to it. The same holds for Others, the guidelines, the
            // numbered image and text views, and widgets_image and widgets_text.
            id = R.id.darkmode;
            ConstraintLayout darkmode = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.darkmode, root);
            if (darkmode != null) {
                id = R.id.daynightswitch;
                // The layout id daynightswitch ends up in the field daynightSwitch.
                PandaDayNightSwitch daynightswitch = (PandaDayNightSwitch) ViewBindingUtils.findChildViewById(R.id.daynightswitch, root);
                if (daynightswitch != null) {
                    id = R.id.feedback;
                    ConstraintLayout feedback = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.feedback, root);
                    if (feedback != null) {
                        // Lookups follow the ASCII order of the id names: Others sorts before
                        // darkmode, guideline10 before guideline6, and textView15 before
                        // textView8. When several views are missing, the one reported is the first
                        // in this order, not the first on screen.
                        id = R.id.guideline10;
                        Guideline guideline10 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline10, root);
                        if (guideline10 != null) {
                            id = R.id.guideline11;
                            Guideline guideline11 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline11, root);
                            if (guideline11 != null) {
                                id = R.id.guideline12;
                                Guideline guideline12 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline12, root);
                                if (guideline12 != null) {
                                    id = R.id.guideline13;
                                    Guideline guideline13 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline13, root);
                                    if (guideline13 != null) {
                                        id = R.id.guideline6;
                                        Guideline guideline6 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline6, root);
                                        if (guideline6 != null) {
                                            id = R.id.guideline7;
                                            Guideline guideline7 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline7, root);
                                            if (guideline7 != null) {
                                                id = R.id.guideline8;
                                                Guideline guideline8 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline8, root);
                                                if (guideline8 != null) {
                                                    id = R.id.guideline9;
                                                    Guideline guideline9 = (Guideline) ViewBindingUtils.findChildViewById(R.id.guideline9, root);
                                                    if (guideline9 != null) {
                                                        id = R.id.guidelinewidgets;
                                                        Guideline guidelinewidgets = (Guideline) ViewBindingUtils.findChildViewById(R.id.guidelinewidgets, root);
                                                        if (guidelinewidgets != null) {
                                                            id = R.id.imageView10;
                                                            ImageView imageView10 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView10, root);
                                                            if (imageView10 != null) {
                                                                id = R.id.imageView11;
                                                                ImageView imageView11 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView11, root);
                                                                if (imageView11 != null) {
                                                                    id = R.id.imageView12;
                                                                    ImageView imageView12 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView12, root);
                                                                    if (imageView12 != null) {
                                                                        id = R.id.imageView13;
                                                                        ImageView imageView13 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView13, root);
                                                                        if (imageView13 != null) {
                                                                            id = R.id.imageView14;
                                                                            ImageView imageView14 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView14, root);
                                                                            if (imageView14 != null) {
                                                                                id = R.id.imageView15;
                                                                                ImageView imageView15 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView15, root);
                                                                                if (imageView15 != null) {
                                                                                    id = R.id.imageView16;
                                                                                    ImageView imageView16 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView16, root);
                                                                                    if (imageView16 != null) {
                                                                                        id = R.id.imageView17;
                                                                                        ImageView imageView17 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView17, root);
                                                                                        if (imageView17 != null) {
                                                                                            id = R.id.imageView18;
                                                                                            ImageView imageView18 = (ImageView) ViewBindingUtils.findChildViewById(R.id.imageView18, root);
                                                                                            if (imageView18 != null) {
                                                                                                id = R.id.language;
                                                                                                ConstraintLayout language = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.language, root);
                                                                                                if (language != null) {
                                                                                                    id = R.id.mainseperater;
                                                                                                    Guideline mainseperater = (Guideline) ViewBindingUtils.findChildViewById(R.id.mainseperater, root);
                                                                                                    if (mainseperater != null) {
                                                                                                        id = R.id.privacypolicy;
                                                                                                        // The id privacypolicy maps to the field
                                                                                                        // privacyPolicy, and the next two lookups map rateus
                                                                                                        // to rateUs and requestnewfeature to
                                                                                                        // requestNewFeature. Only the field names change;
                                                                                                        // the ids are used as they are.
                                                                                                        ConstraintLayout privacypolicy = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.privacypolicy, root);
                                                                                                        if (privacypolicy != null) {
                                                                                                            id = R.id.rateus;
                                                                                                            ConstraintLayout rateus = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.rateus, root);
                                                                                                            if (rateus != null) {
                                                                                                                id = R.id.requestnewfeature;
                                                                                                                ConstraintLayout requestnewfeature = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.requestnewfeature, root);
                                                                                                                if (requestnewfeature != null) {
                                                                                                                    id = R.id.share;
                                                                                                                    ConstraintLayout share = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.share, root);
                                                                                                                    if (share != null) {
                                                                                                                        id = R.id.textView10;
                                                                                                                        SaadTextView textView10 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView10, root);
                                                                                                                        if (textView10 != null) {
                                                                                                                            id = R.id.textView11;
                                                                                                                            SaadTextView textView11 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView11, root);
                                                                                                                            if (textView11 != null) {
                                                                                                                                id = R.id.textView12;
                                                                                                                                SaadTextView textView12 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView12, root);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    id = R.id.textView13;
                                                                                                                                    SaadTextView textView13 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView13, root);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        id = R.id.textView14;
                                                                                                                                        SaadTextView textView14 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView14, root);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            id = R.id.textView15;
                                                                                                                                            SaadTextView textView15 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView15, root);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                id = R.id.textView8;
                                                                                                                                                SaadTextView textView8 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView8, root);
                                                                                                                                                if (textView8 != null) {
                                                                                                                                                    id = R.id.textView9;
                                                                                                                                                    SaadTextView textView9 = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.textView9, root);
                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                        id = R.id.trash;
                                                                                                                                                        ConstraintLayout trash = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.trash, root);
                                                                                                                                                        if (trash != null) {
                                                                                                                                                            id = R.id.widgets;
                                                                                                                                                            ConstraintLayout widgets = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.widgets, root);
                                                                                                                                                            if (widgets != null) {
                                                                                                                                                                id = R.id.widgets_image;
                                                                                                                                                                // The widgets row is checked before widgets_image
                                                                                                                                                                // and widgets_text. A layout missing the row and its
                                                                                                                                                                // image is therefore reported as missing widgets.
                                                                                                                                                                ImageView widgets_image = (ImageView) ViewBindingUtils.findChildViewById(R.id.widgets_image, root);
                                                                                                                                                                if (widgets_image != null) {
                                                                                                                                                                    id = R.id.widgets_text;
                                                                                                                                                                    SaadTextView widgets_text = (SaadTextView) ViewBindingUtils.findChildViewById(R.id.widgets_text, root);
                                                                                                                                                                    if (widgets_text != null) {
                                                                                                                                                                        // The root view must be a ConstraintLayout.
                                                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                                                                        // Arguments follow the constructor's field order,
                                                                                                                                                                        // not the lookup order. Only nine of the forty views
                                                                                                                                                                        // found are passed on.
                                                                                                                                                                        return new SettingsScreenBinding(
                                                                                                                                                                                daynightswitch,
                                                                                                                                                                                feedback,
                                                                                                                                                                                language,
                                                                                                                                                                                privacypolicy,
                                                                                                                                                                                rateus,
                                                                                                                                                                                requestnewfeature,
                                                                                                                                                                                share,
                                                                                                                                                                                trash,
                                                                                                                                                                                widgets);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null, and id still holds that
        // lookup's id. getResourceName gives the full "package:type/entry" name, so a missing
        // share row is reported under the entry name share. The message names exactly one view
        // even when several are missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
