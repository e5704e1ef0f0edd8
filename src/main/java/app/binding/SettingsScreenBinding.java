/*
 * Collects the settings screen's row containers and day/night switch from an inflated view tree.
 * bind walks a fixed list of ids with findViewById and requires every one of them to be present,
 * including images, text views and guidelines that it does not keep. Only then does it build the
 * binding from nine of the found views. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException that names it. The constructor only stores what it is given, so
 * bind is the path that checks the views first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.notepad.color.note.keepnotes.onenote.R;

import srk.apps.llc.newnotepad.utils.SaadTextView;
import srk.apps.llc.newnotepad.utils.pandaCustomViews.daynightswitch.PandaDayNightSwitch;

/**
 * Instances are immutable holders: every field is public, final and set once in the constructor,
 * so a binding stays tied to the view tree it was built from.
 */
public final class SettingsScreenBinding {
    /**
     * Field names are the layout ids (daynightSwitch is the id daynightswitch), as the settings
     * screen reads them.
     */
    public final PandaDayNightSwitch daynightSwitch;
    /**
     * The eight ConstraintLayout fields are containers that bind finds by id. The images and text
     * views also looked up in bind are checked only for presence and are not stored.
     */
    public final ConstraintLayout feedback;
    public final ConstraintLayout language;
    public final ConstraintLayout privacypolicy;
    public final ConstraintLayout rateus;
    public final ConstraintLayout requestnewfeature;
    public final ConstraintLayout share;
    /**
     * trash and widgets are found late in bind. A layout that lacks an earlier id fails before
     * they are reached, and the error names that earlier id instead.
     */
    public final ConstraintLayout trash;
    public final ConstraintLayout widgets;

    /**
     * Stores each argument unchanged, with no null or type checks. Calling it directly skips the
     * presence checks that bind performs, so fields can be null only on that path.
     */
    public SettingsScreenBinding(
            PandaDayNightSwitch daynightSwitch,
            ConstraintLayout feedback,
            ConstraintLayout language,
            ConstraintLayout privacypolicy,
            ConstraintLayout rateus,
            ConstraintLayout requestnewfeature,
            ConstraintLayout share,
            ConstraintLayout trash,
            ConstraintLayout widgets) {
        // The assignments mirror the parameter list. All nine fields are final, so each must be
        // assigned exactly once here or the class does not compile.
        this.daynightSwitch = daynightSwitch;
        this.feedback = feedback;
        this.language = language;
        this.privacypolicy = privacypolicy;
        this.rateus = rateus;
        this.requestnewfeature = requestnewfeature;
        this.share = share;
        this.trash = trash;
        this.widgets = widgets;
    }

    /**
     * Looks up each required id under root in a fixed order, one nested null check per view, and
     * returns a binding only when every check passes. View.findViewById also matches root itself,
     * so an id set on root counts as found. If a view has the id but a different class, the cast
     * on that line throws ClassCastException instead of the missing-view error. The first null
     * result ends the walk, and no later id is even looked up.
     */
    public static SettingsScreenBinding bind(View root) {
        // id always holds the id about to be checked and is updated before each lookup, so a
        // failed check still names the view that was missing. Starting at R.id.Others covers a
        // failure on the very first lookup.
        int id = R.id.Others;
        // Others and darkmode are required but not kept: if either is absent the whole bind fails,
        // even though the binding never exposes them.
        SaadTextView Others = (SaadTextView) root.findViewById(R.id.Others);
        if (Others != null) {
            id = R.id.darkmode;
            // darkmode is only tested for presence. The switch is looked up next by its own id
            // from root, not through darkmode, so it is found wherever it sits under root.
            ConstraintLayout darkmode = (ConstraintLayout) root.findViewById(R.id.darkmode);
            if (darkmode != null) {
                // daynightswitch is the only view of its switch type. It becomes the
                // daynightSwitch field and the first constructor argument.
                id = R.id.daynightswitch;
                PandaDayNightSwitch daynightswitch = (PandaDayNightSwitch) root.findViewById(R.id.daynightswitch);
                if (daynightswitch != null) {
                    id = R.id.feedback;
                    // feedback is the first kept container and becomes the second constructor
                    // argument, right after the switch.
                    ConstraintLayout feedback = (ConstraintLayout) root.findViewById(R.id.feedback);
                    if (feedback != null) {
                        // The guidelines are checked in string order of their names. guideline10
                        // through guideline13 come before guideline6 through guideline9, and
                        // guidelinewidgets comes last; none of them reaches the binding.
                        id = R.id.guideline10;
                        Guideline guideline10 = (Guideline) root.findViewById(R.id.guideline10);
                        if (guideline10 != null) {
                            id = R.id.guideline11;
                            Guideline guideline11 = (Guideline) root.findViewById(R.id.guideline11);
                            if (guideline11 != null) {
                                id = R.id.guideline12;
                                Guideline guideline12 = (Guideline) root.findViewById(R.id.guideline12);
                                if (guideline12 != null) {
                                    id = R.id.guideline13;
                                    Guideline guideline13 = (Guideline) root.findViewById(R.id.guideline13);
                                    if (guideline13 != null) {
                                        // Example: in a tree that has every id except guideline6,
                                        // the checks pass through guideline13 and id is set to
                                        // R.id.guideline6. The lookup then returns null, control
                                        // drops out of every enclosing if to the throw at the end,
                                        // and the message names guideline6.
                                        id = R.id.guideline6;
                                        Guideline guideline6 = (Guideline) root.findViewById(R.id.guideline6);
                                        if (guideline6 != null) {
                                            id = R.id.guideline7;
                                            Guideline guideline7 = (Guideline) root.findViewById(R.id.guideline7);
                                            if (guideline7 != null) {
                                                id = R.id.guideline8;
                                                Guideline guideline8 = (Guideline) root.findViewById(R.id.guideline8);
                                                if (guideline8 != null) {
                                                    id = R.id.guideline9;
                                                    Guideline guideline9 = (Guideline) root.findViewById(R.id.guideline9);
                                                    if (guideline9 != null) {
                                                        id = R.id.guidelinewidgets;
                                                        // guidelinewidgets ends the guideline checks and the
                                                        // walk moves on to images, so a missing guideline is
                                                        // reported before any missing image.
                                                        Guideline guidelinewidgets = (Guideline) root.findViewById(R.id.guidelinewidgets);
                                                        if (guidelinewidgets != null) {
                                                            // imageView10 through imageView18 are nine image
                                                            // views required only for presence. Removing one of
                                                            // them from the layout makes bind throw, even though
                                                            // nothing reads it afterwards.
                                                            id = R.id.imageView10;
                                                            ImageView imageView10 = (ImageView) root.findViewById(R.id.imageView10);
                                                            if (imageView10 != null) {
                                                                id = R.id.imageView11;
                                                                ImageView imageView11 = (ImageView) root.findViewById(R.id.imageView11);
                                                                if (imageView11 != null) {
                                                                    id = R.id.imageView12;
                                                                    ImageView imageView12 = (ImageView) root.findViewById(R.id.imageView12);
                                                                    if (imageView12 != null) {
                                                                        id = R.id.imageView13;
                                                                        ImageView imageView13 = (ImageView) root.findViewById(R.id.imageView13);
                                                                        if (imageView13 != null) {
                                                                            id = R.id.imageView14;
                                                                            ImageView imageView14 = (ImageView) root.findViewById(R.id.imageView14);
                                                                            if (imageView14 != null) {
                                                                                id = R.id.imageView15;
                                                                                ImageView imageView15 = (ImageView) root.findViewById(R.id.imageView15);
                                                                                if (imageView15 != null) {
                                                                                    id = R.id.imageView16;
                                                                                    ImageView imageView16 = (ImageView) root.findViewById(R.id.imageView16);
                                                                                    if (imageView16 != null) {
                                                                                        id = R.id.imageView17;
                                                                                        ImageView imageView17 = (ImageView) root.findViewById(R.id.imageView17);
                                                                                        if (imageView17 != null) {
                                                                                            id = R.id.imageView18;
                                                                                            ImageView imageView18 = (ImageView) root.findViewById(R.id.imageView18);
                                                                                            if (imageView18 != null) {
                                                                                                // language is the next kept container. Its check
                                                                                                // comes after all the image views, so a missing
                                                                                                // image is reported before a missing language
                                                                                                // container.
                                                                                                id = R.id.language;
                                                                                                ConstraintLayout language = (ConstraintLayout) root.findViewById(R.id.language);
                                                                                                if (language != null) {
                                                                                                    // mainseperater is cast to Guideline. Changing its
                                                                                                    // class in the layout needs this cast changed too,
                                                                                                    // or bind throws ClassCastException here.
                                                                                                    id = R.id.mainseperater;
                                                                                                    Guideline mainseperater = (Guideline) root.findViewById(R.id.mainseperater);
                                                                                                    if (mainseperater != null) {
                                                                                                        // privacypolicy, rateus, requestnewfeature and share
                                                                                                        // are kept and passed to the constructor in this
                                                                                                        // same order.
                                                                                                        id = R.id.privacypolicy;
                                                                                                        ConstraintLayout privacypolicy = (ConstraintLayout) root.findViewById(R.id.privacypolicy);
                                                                                                        if (privacypolicy != null) {
                                                                                                            id = R.id.rateus;
                                                                                                            ConstraintLayout rateus = (ConstraintLayout) root.findViewById(R.id.rateus);
                                                                                                            if (rateus != null) {
                                                                                                                id = R.id.requestnewfeature;
                                                                                                                ConstraintLayout requestnewfeature = (ConstraintLayout) root.findViewById(R.id.requestnewfeature);
                                                                                                                if (requestnewfeature != null) {
                                                                                                                    id = R.id.share;
                                                                                                                    ConstraintLayout share = (ConstraintLayout) root.findViewById(R.id.share);
                                                                                                                    if (share != null) {
                                                                                                                        // textView10 through textView15, then textView8 and
                                                                                                                        // textView9, follow the same string ordering as the
                                                                                                                        // guidelines; each is checked for presence and then
                                                                                                                        // dropped.
                                                                                                                        id = R.id.textView10;
                                                                                                                        SaadTextView textView10 = (SaadTextView) root.findViewById(R.id.textView10);
                                                                                                                        if (textView10 != null) {
                                                                                                                            id = R.id.textView11;
                                                                                                                            SaadTextView textView11 = (SaadTextView) root.findViewById(R.id.textView11);
                                                                                                                            if (textView11 != null) {
                                                                                                                                id = R.id.textView12;
                                                                                                                                SaadTextView textView12 = (SaadTextView) root.findViewById(R.id.textView12);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    id = R.id.textView13;
                                                                                                                                    SaadTextView textView13 = (SaadTextView) root.findViewById(R.id.textView13);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        id = R.id.textView14;
                                                                                                                                        SaadTextView textView14 = (SaadTextView) root.findViewById(R.id.textView14);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            id = R.id.textView15;
                                                                                                                                            SaadTextView textView15 = (SaadTextView) root.findViewById(R.id.textView15);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                id = R.id.textView8;
                                                                                                                                                SaadTextView textView8 = (SaadTextView) root.findViewById(R.id.textView8);
                                                                                                                                                if (textView8 != null) {
                                                                                                                                                    id = R.id.textView9;
                                                                                                                                                    SaadTextView textView9 = (SaadTextView) root.findViewById(R.id.textView9);
                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                        // trash and widgets are the last two kept containers
                                                                                                                                                        // and fill the last two constructor arguments.
                                                                                                                                                        id = R.id.trash;
                                                                                                                                                        ConstraintLayout trash = (ConstraintLayout) root.findViewById(R.id.trash);
                                                                                                                                                        if (trash != null) {
                                                                                                                                                            id = R.id.widgets;
                                                                                                                                                            ConstraintLayout widgets = (ConstraintLayout) root.findViewById(R.id.widgets);
                                                                                                                                                            if (widgets != null) {
                                                                                                                                                                id = R.id.widgets_image;
                                                                                                                                                                // widgets_image and widgets_text come last, so they
                                                                                                                                                                // are reported as missing only when every earlier id
                                                                                                                                                                // was found.
                                                                                                                                                                ImageView widgets_image = (ImageView) root.findViewById(R.id.widgets_image);
                                                                                                                                                                if (widgets_image != null) {
                                                                                                                                                                    id = R.id.widgets_text;
                                                                                                                                                                    SaadTextView widgets_text = (SaadTextView) root.findViewById(R.id.widgets_text);
                                                                                                                                                                    // Reaching this block means every lookup returned
                                                                                                                                                                    // non-null, so every value passed below is non-null.
                                                                                                                                                                    if (widgets_text != null) {
                                                                                                                                                                        // The root view must be a ConstraintLayout.
                                                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                                                                        // The arguments follow the constructor's order,
                                                                                                                                                                        // which matches the field order. Eight of them share
                                                                                                                                                                        // the ConstraintLayout type, so their positions must
                                                                                                                                                                        // line up by name, not by type.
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
        // Reached only when some check above failed, since every fully successful path returns
        // earlier. getResourceName turns the numeric id into its resource name, of the form
        // package:type/entry, and that name is appended to the fixed message text.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
