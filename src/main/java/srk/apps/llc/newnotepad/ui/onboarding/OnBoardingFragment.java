/*
 * Drives an onboarding screen with seven font choices, a next button and an optional native ad
 * slot. Q inflates the layout and checks that each required view exists, throwing
 * NullPointerException with the missing resource's name if one is absent. It packs the views into
 * LayoutFontStylesBinding, LayoutNativeAdsBinding and p4_2 objects and keeps the p4_2 in the
 * binding field. b0 wires the next button and the font cards through that binding, and X loads,
 * reuses or hides the native ad and registers a new BackCallback. W and S disable that callback,
 * and S also drops the binding, so X and b0 rely on Q having set it and S not having cleared it
 * yet.
 */
package srk.apps.llc.newnotepad.ui.onboarding;

import app.logging.DebugLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.p4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adsize.AdSizeUtils;

import adconfig.AdConfig;

import listeners.NextButtonListener;

import l5.a_2;

import flags.AppFlags;

import nativeads.NativeAdLoader;

import fontstyles.LayoutFontStylesBinding;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.utils.SaadTextView;

import v5.d6_2;

import nativeadviews.LayoutNativeAdsBinding;

import z4.b_2;

import callbacks.BackCallback;
import callbacks.FontClickListener;

import clicks.ClickUtils;

/**
 * Holds three pieces of state: the static nativeAd shared by every instance, the binding built in
 * Q, and the back callback created in X.
 */
public final class OnBoardingFragment extends Fragment {

    // Preloaded native ad shown on this screen, if any.
    public static b_2 nativeAd;

    /**
     * Set only in Q, after every required view has been found, and set back to null in S.
     */
    public p4_2 binding;

    /**
     * Stays null until X runs, so W and S check it before use; each run of X replaces it with a
     * new object.
     */
    public BackCallback callback;

    /**
     * Builds the bindings by hand, checking each lookup for null, and returns the root
     * ConstraintLayout as the fragment's view.
     */
    @Override // androidx.fragment.app.Fragment
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        d6_2.f(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout parameters; the inflated tree
        // is returned by this method rather than added to container here.
        View root = inflater.inflate(com.notepad.color.note.keepnotes.onenote.R.layout.fragment_on_boarding, container, false);
        // i always holds the id of the latest lookup on root, so whichever throw finally runs can
        // name the view that was missing.
        int i = com.notepad.color.note.keepnotes.onenote.R.id.constraintLayout5;
        ConstraintLayout mainLayout = (ConstraintLayout) a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.constraintLayout5);
        // Leaving this labelled block by break or by falling out of the nested ifs lands on the
        // last throw, which reports the id held in i.
        rootViews:
        {
            if (mainLayout != null) {
                i = com.notepad.color.note.keepnotes.onenote.R.id.layout_font_styles;
                // A missing font-styles container skips the nested checks and reaches the last
                // throw with i still set to layout_font_styles.
                View layout_font_styles = a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.layout_font_styles);
                if (layout_font_styles != null) {
                    // i2 tracks lookups inside layout_font_styles; if one fails, control falls out
                    // of the nested ifs to the copy into i and the throw that follows.
                    int i2 = com.notepad.color.note.keepnotes.onenote.R.id.acme_check;
                    ImageView acme_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.acme_check);
                    if (acme_check != null) {
                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.acme_font_cv;
                        ConstraintLayout constraintLayout = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.acme_font_cv);
                        if (constraintLayout != null) {
                            i2 = com.notepad.color.note.keepnotes.onenote.R.id.app_open_background;
                            // app_open_background must exist, but only its presence is checked and
                            // the view is not kept.
                            if (a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.app_open_background) != null) {
                                i2 = com.notepad.color.note.keepnotes.onenote.R.id.arapey_check;
                                ImageView arapey_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.arapey_check);
                                if (arapey_check != null) {
                                    i2 = com.notepad.color.note.keepnotes.onenote.R.id.arapey_font_cv;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.arapey_font_cv);
                                    if (constraintLayout2 != null) {
                                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.felipa_check;
                                        ImageView felipa_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.felipa_check);
                                        if (felipa_check != null) {
                                            i2 = com.notepad.color.note.keepnotes.onenote.R.id.felipa_font_cv;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.felipa_font_cv);
                                            if (constraintLayout3 != null) {
                                                i2 = com.notepad.color.note.keepnotes.onenote.R.id.karla_check;
                                                ImageView karla_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.karla_check);
                                                if (karla_check != null) {
                                                    i2 = com.notepad.color.note.keepnotes.onenote.R.id.karla_font_cv;
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.karla_font_cv);
                                                    if (constraintLayout4 != null) {
                                                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.peasone_check;
                                                        ImageView peasone_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.peasone_check);
                                                        if (peasone_check != null) {
                                                            i2 = com.notepad.color.note.keepnotes.onenote.R.id.peasone_font_cv;
                                                            ConstraintLayout constraintLayout5 = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.peasone_font_cv);
                                                            if (constraintLayout5 != null) {
                                                                i2 = com.notepad.color.note.keepnotes.onenote.R.id.segmono_check;
                                                                ImageView segmono_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.segmono_check);
                                                                if (segmono_check != null) {
                                                                    i2 = com.notepad.color.note.keepnotes.onenote.R.id.segmono_font_cv;
                                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.segmono_font_cv);
                                                                    if (constraintLayout6 != null) {
                                                                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView44;
                                                                        // textView44 through textView50 must all be present,
                                                                        // but none of them is passed to a binding, so each
                                                                        // check only guards the layout.
                                                                        if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView44)) != null) {
                                                                            i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView45;
                                                                            if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView45)) != null) {
                                                                                i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView46;
                                                                                if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView46)) != null) {
                                                                                    i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView47;
                                                                                    if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView47)) != null) {
                                                                                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView48;
                                                                                        if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView48)) != null) {
                                                                                            i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView49;
                                                                                            if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView49)) != null) {
                                                                                                i2 = com.notepad.color.note.keepnotes.onenote.R.id.textView50;
                                                                                                if (((TextView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.textView50)) != null) {
                                                                                                    i2 = com.notepad.color.note.keepnotes.onenote.R.id.urbanist_check;
                                                                                                    ImageView urbanist_check = (ImageView) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.urbanist_check);
                                                                                                    if (urbanist_check != null) {
                                                                                                        i2 = com.notepad.color.note.keepnotes.onenote.R.id.urbanist_font_cv;
                                                                                                        ConstraintLayout urbanist_font_cv = (ConstraintLayout) a_2.e(layout_font_styles, com.notepad.color.note.keepnotes.onenote.R.id.urbanist_font_cv);
                                                                                                        if (urbanist_font_cv != null) {
                                                                                                            ConstraintLayout fontStylesRoot = (ConstraintLayout) layout_font_styles;
                                                                                                            // Arguments go in pairs of check image and card, in
                                                                                                            // the order acme, arapey, felipa, karla, peasone,
                                                                                                            // segmono, urbanist; reordering them would pair a
                                                                                                            // check with the wrong card.
                                                                                                            LayoutFontStylesBinding layoutFontStylesBinding = new LayoutFontStylesBinding(acme_check, constraintLayout, arapey_check, constraintLayout2, felipa_check, constraintLayout3, karla_check, constraintLayout4, peasone_check, constraintLayout5, segmono_check, constraintLayout6, urbanist_check, urbanist_font_cv);
                                                                                                            i = com.notepad.color.note.keepnotes.onenote.R.id.layout_native_ads;
                                                                                                            // i is set before this lookup, so a null
                                                                                                            // layout_native_ads exits the nativeAdsViews block
                                                                                                            // and reaches the final throw naming this id.
                                                                                                            View layout_native_ads = a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.layout_native_ads);
                                                                                                            // Breaking out of this block leads straight to the
                                                                                                            // break of rootViews, so a failure at root level
                                                                                                            // after this point still ends in the last throw.
                                                                                                            nativeAdsViews:
                                                                                                            {
                                                                                                                if (layout_native_ads != null) {
                                                                                                                    // i3 tracks lookups inside the native ads layout,
                                                                                                                    // and a failed lookup there ends in the throw that
                                                                                                                    // reads resources from layout_native_ads.
                                                                                                                    int i3 = com.notepad.color.note.keepnotes.onenote.R.id.admob_native_container;
                                                                                                                    FrameLayout frameLayout = (FrameLayout) a_2.e(layout_native_ads, com.notepad.color.note.keepnotes.onenote.R.id.admob_native_container);
                                                                                                                    if (frameLayout != null) {
                                                                                                                        i3 = com.notepad.color.note.keepnotes.onenote.R.id.loading_ad;
                                                                                                                        TextView textView = (TextView) a_2.e(layout_native_ads, com.notepad.color.note.keepnotes.onenote.R.id.loading_ad);
                                                                                                                        if (textView != null) {
                                                                                                                            // The cast needs the native ads layout root to be a
                                                                                                                            // ConstraintLayout; that same object is passed twice
                                                                                                                            // to the binding constructor.
                                                                                                                            ConstraintLayout constraintLayout7 = (ConstraintLayout) layout_native_ads;
                                                                                                                            LayoutNativeAdsBinding layoutNativeAdsBinding = new LayoutNativeAdsBinding(constraintLayout7, frameLayout, textView, constraintLayout7);
                                                                                                                            // Lookups go back to root, so i is updated again and
                                                                                                                            // a missing next button, custom text view or
                                                                                                                            // textView51 ends at the final throw.
                                                                                                                            i = com.notepad.color.note.keepnotes.onenote.R.id.next_btn;
                                                                                                                            TextView textView2 = (TextView) a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.next_btn);
                                                                                                                            if (textView2 != null) {
                                                                                                                                i = com.notepad.color.note.keepnotes.onenote.R.id.saadTextView2;
                                                                                                                                SaadTextView customTextView = (SaadTextView) a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.saadTextView2);
                                                                                                                                if (customTextView != null) {
                                                                                                                                    i = com.notepad.color.note.keepnotes.onenote.R.id.textView51;
                                                                                                                                    TextView textView3 = (TextView) a_2.e(root, com.notepad.color.note.keepnotes.onenote.R.id.textView51);
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                                        // The binding is assigned only once every required
                                                                                                                                        // view is found, so a throw anywhere above leaves
                                                                                                                                        // the field unchanged.
                                                                                                                                        this.binding = new p4_2(rootLayout, mainLayout, layoutFontStylesBinding, layoutNativeAdsBinding, textView2, customTextView, textView3);
                                                                                                                                        boolean running = MainActivity.isRunning;
                                                                                                                                        DebugLog.log("onboarding frag on create view");
                                                                                                                                        DebugLog.logEvent("onboarding_fragment");
                                                                                                                                        p4_2 fragmentBinding = this.binding;
                                                                                                                                        d6_2.c(fragmentBinding);
                                                                                                                                        ConstraintLayout bindingRoot;
                                                                                                                                        // Whichever branch runs, the returned view is field
                                                                                                                                        // b of the p4_2 cast to ConstraintLayout, that is,
                                                                                                                                        // whatever the constructor stored there.
                                                                                                                                        switch (fragmentBinding.a) {
                                                                                                                                            case 8:
                                                                                                                                                bindingRoot = (ConstraintLayout) fragmentBinding.b;
                                                                                                                                                break;
                                                                                                                                            default:
                                                                                                                                                bindingRoot = (ConstraintLayout) fragmentBinding.b;
                                                                                                                                                break;
                                                                                                                                        }
                                                                                                                                        d6_2.e(bindingRoot, "binding.root");
                                                                                                                                        return bindingRoot;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Reached when next_btn, saadTextView2 or textView51
                                                                                                                            // is null. This break and the break of rootViews
                                                                                                                            // below it lead to the final throw, and i already
                                                                                                                            // names the failed view.
                                                                                                                            break nativeAdsViews;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Only reached when admob_native_container or
                                                                                                                    // loading_ad is missing, so layout_native_ads is
                                                                                                                    // non-null here and its resources can resolve i3.
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(layout_native_ads.getResources().getResourceName(i3)));
                                                                                                                }
                                                                                                            }
                                                                                                            // Reached when layout_native_ads is null or after
                                                                                                            // the break above, and in both cases i names the
                                                                                                            // missing view.
                                                                                                            break rootViews;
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
                    // Every failed lookup inside layout_font_styles ends here. For example, a
                    // missing felipa_check leaves i2 at that id, which is copied into i and
                    // resolved by name.
                    i = i2;
                    throw new NullPointerException("Missing required view with ID: ".concat(layout_font_styles.getResources().getResourceName(i)));
                }
            }
        }
        // Reached when constraintLayout5 or layout_font_styles is missing, or through the breaks
        // above; getResourceName turns the integer id in i into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void S() {
        this.S = true;
        boolean running = MainActivity.isRunning;
        DebugLog.log("onboarding frag on destroy view");
        // The callback is null if X never ran, and then nothing is disabled.
        OnBackPressedCallback backCallback = this.callback;
        if (backCallback != null) {
            // Disabled before b() is called, so this callback stops handling back presses whatever
            // b() then does.
            backCallback.setEnabled(false);
            OnBackPressedCallback backCallback2 = this.callback;
            if (backCallback2 != null) {
                backCallback2.b();
            } else {
                d6_2.y("callback");
                throw null;
            }
        }
        // Cleared after the callback is dealt with; a later X or b0 that reads the binding before
        // Q runs again gets null.
        this.binding = null;
    }

    /**
     * Disables the callback the same way S does but keeps the binding, so the views stay reachable
     * until S runs.
     */
    @Override // androidx.fragment.app.Fragment
    public final void W() {
        this.S = true;
        OnBackPressedCallback backCallback = this.callback;
        if (backCallback != null) {
            backCallback.setEnabled(false);
            OnBackPressedCallback backCallback2 = this.callback;
            if (backCallback2 != null) {
                backCallback2.b();
            } else {
                d6_2.y("callback");
                throw null;
            }
        }
    }

    /**
     * Picks one of three ad paths from the ads flag, the host's canShowAds result and the static
     * nativeAd, then registers a new back callback.
     */
    @Override // androidx.fragment.app.Fragment
    public final void X() {
        this.S = true;
        FragmentActivity activity = w();
        // If w() returns null, the whole ad section is skipped, but a callback is still created
        // and registered below.
        if (activity != null) {
            p4_2 fragmentBinding = this.binding;
            d6_2.c(fragmentBinding);
            // Because of short-circuiting, the cast to MainActivity is only reached when
            // adsRemoved is false. For example, with adsRemoved true and nativeAd null the slot is
            // hidden, while with adsRemoved true and nativeAd set the existing ad is still shown.
            if (!AppFlags.adsRemoved && ((MainActivity) activity).canShowAds() || nativeAd != null) {
                // No ad is held, so a new one is requested into the parent and AdMob containers,
                // using the ad unit string resource and a size computed from E().
                if (nativeAd == null) {
                    NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
                    ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).parentNativeContainer;
                    d6_2.e(constraintLayout, "layoutNativeAds.parentNativeContainer");
                    FrameLayout frameLayout = (FrameLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).admobNativeContainer;
                    d6_2.e(frameLayout, "layoutNativeAds.admobNativeContainer");
                    // The ad unit identifier comes from a string resource, so it can change
                    // without touching this code.
                    String string = getResources().getString(com.notepad.color.note.keepnotes.onenote.R.string.on_board_native);
                    d6_2.e(string, "resources.getString(R.string.on_board_native)");
                    nativeAdLoader.loadNativeAd(constraintLayout, frameLayout, 120, string, AdSizeUtils.getAdSize(E()), AdConfig.defaultCallback);
                } else {
                    // Reuse path: nativeAd is set here, even if ads are otherwise not allowed.
                    View admobContainer = (FrameLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).admobNativeContainer;
                    d6_2.e(admobContainer, "layoutNativeAds.admobNativeContainer");
                    // If the container is already visible, nothing is shown again, so repeated
                    // runs of X do not redisplay the same ad.
                    if (admobContainer.getVisibility() != View.VISIBLE) {
                        NativeAdLoader nativeAdLoader2 = new NativeAdLoader(activity);
                        b_2 loadedAd = nativeAd;
                        FrameLayout frameLayout2 = (FrameLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).admobNativeContainer;
                        d6_2.e(frameLayout2, "layoutNativeAds.admobNativeContainer");
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).parentNativeContainer;
                        d6_2.e(constraintLayout2, "layoutNativeAds.parentNativeContainer");
                        // The same 120 passed to loadNativeAd is passed here, so both paths use
                        // one value.
                        nativeAdLoader2.showNativeAd(loadedAd, frameLayout2, 120, constraintLayout2);
                    }
                }
            } else {
                // Neither a loadable nor an existing ad applies, so the slot is hidden.
                boolean running = MainActivity.isRunning;
                DebugLog.log("onboarding_native_container_hide");
                ((ConstraintLayout) ((LayoutNativeAdsBinding) fragmentBinding.f).root).setVisibility(8);
            }
        }
        // Each run makes a new callback and overwrites the field without disabling the old object
        // here; W and S only reach the one stored most recently.
        this.callback = new BackCallback(1);
        ComponentActivity componentActivity = g0();
        FragmentActivity owner = g0();
        BackCallback backCallback = this.callback;
        if (backCallback != null) {
            // The callback is added with the value of g0() as owner, so it is tied to that object
            // as well as to this fragment's field.
            componentActivity.w.a(owner, backCallback);
        } else {
            d6_2.y("callback");
            throw null;
        }
    }

    /**
     * Sets up listeners and the default font, but only when the host is a MainActivity; any other
     * host gets no listeners and no preference write.
     */
    @Override // androidx.fragment.app.Fragment
    public final void b0(View view) {
        d6_2.f(view, "view");
        FragmentActivity activity = w();
        if (activity != null && (activity instanceof MainActivity)) {
            p4_2 fragmentBinding = this.binding;
            d6_2.c(fragmentBinding);
            // Reads the next button through the binding, so this needs Q to have set the binding
            // and S not to have cleared it yet.
            TextView textView = (TextView) fragmentBinding.d;
            d6_2.e(textView, "nextBtn");
            h0();
            // The listener receives the activity, the number 4 and this fragment; the label string
            // and the trailing 4 go to ClickUtils.
            ClickUtils.setClickListener(textView, "on boarding fragment next btn", new NextButtonListener(activity, 4, this), 4);
            LayoutFontStylesBinding layoutFontStylesBinding = (LayoutFontStylesBinding) fragmentBinding.e;
            // Karla is preselected visually, matching the value 0 written to preferences just
            // below.
            layoutFontStylesBinding.karlaCheck.setSelected(true);
            Context context = h0();
            // Writes fontfamily 0 into the preferences file named after the package, in mode 0,
            // which is Context.MODE_PRIVATE. Every run of b0 resets the stored value to 0 whatever
            // was saved before, and apply writes to disk asynchronously.
            context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("fontfamily", 0).apply();
            ConstraintLayout constraintLayout = layoutFontStylesBinding.karlaFontCv;
            d6_2.e(constraintLayout, "karlaFontCv");
            h0();
            // Karla's listener gets index 0, the same number stored as the default fontfamily. The
            // other cards follow as acme 1, arapey 2, felipa 3, segmono 4, urbanist 5 and peasone
            // 6.
            ClickUtils.setClickListener(constraintLayout, "onboarding frag karla btn", new FontClickListener(layoutFontStylesBinding, this, 0), 4);
            ConstraintLayout constraintLayout2 = layoutFontStylesBinding.acmeFontCv;
            d6_2.e(constraintLayout2, "acmeFontCv");
            h0();
            // Every FontClickListener receives the same LayoutFontStylesBinding and this fragment,
            // so each card's listener can reach all seven check images.
            ClickUtils.setClickListener(constraintLayout2, "onboarding frag acme btn", new FontClickListener(layoutFontStylesBinding, this, 1), 4);
            ConstraintLayout constraintLayout3 = layoutFontStylesBinding.arapeyFontCv;
            d6_2.e(constraintLayout3, "arapeyFontCv");
            h0();
            ClickUtils.setClickListener(constraintLayout3, "onboarding frag arapey btn", new FontClickListener(layoutFontStylesBinding, this, 2), 4);
            ConstraintLayout constraintLayout4 = layoutFontStylesBinding.felipaFontCv;
            d6_2.e(constraintLayout4, "felipaFontCv");
            h0();
            ClickUtils.setClickListener(constraintLayout4, "onboarding frag felipa btn", new FontClickListener(layoutFontStylesBinding, this, 3), 4);
            ConstraintLayout constraintLayout5 = layoutFontStylesBinding.segmonoFontCv;
            d6_2.e(constraintLayout5, "segmonoFontCv");
            h0();
            // Segmono's index is 4, which comes before urbanist and peasone here even though it
            // comes after them in the binding constructor's argument order.
            ClickUtils.setClickListener(constraintLayout5, "onboarding frag segmono font btn", new FontClickListener(layoutFontStylesBinding, this, 4), 4);
            ConstraintLayout constraintLayout6 = layoutFontStylesBinding.urbanistFontCv;
            d6_2.e(constraintLayout6, "urbanistFontCv");
            h0();
            ClickUtils.setClickListener(constraintLayout6, "onboarding frag urbanist btn", new FontClickListener(layoutFontStylesBinding, this, 5), 4);
            ConstraintLayout constraintLayout7 = layoutFontStylesBinding.peasoneFontCv;
            d6_2.e(constraintLayout7, "peasoneFontCv");
            h0();
            // Peasone gets 6, the last index; a new font card would need its own index and its own
            // pair in LayoutFontStylesBinding.
            ClickUtils.setClickListener(constraintLayout7, "onboarding frag peasone btn", new FontClickListener(layoutFontStylesBinding, this, 6), 4);
        }
    }
}
