/*
 * Runs a drawing screen: it reads its launch arguments, colours the system bars from the theme,
 * can load an existing note image behind the canvas, and hooks every button and option view to a
 * numbered action through SketchClickListener and SketchClickBinder. The drawing state is three
 * integers, tool, colorIndex and strokeLevel; updatePenSettings reads them and pushes colour,
 * shadow layer and line thickness to canvasPad while redrawing the four tool icons.
 * hideToolOptions, resetColorBalls and clearColorSelection each return one group of views to
 * hidden or unselected so a new choice can be shown. saveBitmapToFile writes a bitmap to a PNG
 * under the app's external files. Every view access goes through getBinding, which throws until
 * binding is assigned.
 */
package srk.apps.llc.newnotepad.ui.sketch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.notepad.color.note.keepnotes.onenote.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import databinding.SketchBinding;

import sketchbase.BaseSketchFragment;
import sketchbase.SketchBackPressedCallback;
import sketchbase.SketchClickBinder;
import sketchbase.SketchClickListener;

import srk.apps.llc.newnotepad.ui.note.NoteFragment;

/**
 * The state fields are public, so SketchClickListener, SketchClickBinder and
 * SketchBackPressedCallback, which are all handed this instance, can read and change them
 * directly.
 */
public final class SketchFragment extends BaseSketchFragment {

    /**
     * Overwritten in onCreateView. It becomes null when the fragment has no arguments bundle, and
     * false when the bundle lacks the "fromOutside" key, because Bundle.getBoolean falls back to
     * false.
     */
    public Boolean fromOutside = Boolean.TRUE;
    /**
     * onCreateView reads imageindex and loads a background only when this is exactly
     * Boolean.FALSE. Both null (no arguments) and TRUE skip that step.
     */
    public Boolean newSketch = Boolean.TRUE;
    /**
     * Index into NoteFragment.images. It stays -1 for a new sketch and is used only when 0 <=
     * index < images.size().
     */
    public Integer imageIndex = -1;
    /**
     * Tool code read by updatePenSettings. 0 forces colorIndex 0 and strokeLevel 5. 1 to 4 choose
     * which of penIcon, highlighterIcon, markerIcon and pencilIcon gets the tinted selected
     * drawable. 2 and 3 also use the wide thickness scale.
     */
    public int tool = 1;
    /**
     * Expected range 1 to 7. updatePenSettings turns it into a line thickness, and any value
     * outside that range leaves the canvas thickness as it was.
     */
    public int strokeLevel = 2;
    /**
     * -1 is gray and 0 is white. 1 to 7 are black, red, yellow, green, blue, pink and brown, and 8
     * to 14 are highlight shades in the same order. For any other value the canvas keeps the base
     * colour chosen by the tool branch.
     */
    public int colorIndex = 1;

    public static final int DEFAULT_VALUE = 0;
    public OnBackPressedCallback backPressedCallback;
    /**
     * Backing field for getBinding. No method here reads it directly, so a null value surfaces as
     * the exception thrown by that getter.
     */
    public SketchBinding binding;

    /**
     * Sets all seven colour balls to the unselected drawable so one ball can then be marked
     * selected without an earlier one staying highlighted. Each line fetches a fresh drawable
     * through requireContext, which throws IllegalStateException if the fragment is not attached,
     * so call this only while attached.
     */
    public final void resetColorBalls() {
        getBinding().colorBallBlack.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallRed.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallYellow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallGreen.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallBlue.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallPink.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));
        getBinding().colorBallBrown.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketch_color_ball_unselected));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here and registered with the activity as lifecycle owner in onCreateView,
        // so each new view adds it again; onDestroyView disables and removes it.
        this.backPressedCallback = new SketchBackPressedCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException naming "inflater" when the framework passes null; the rest
        // of the method assumes a view is being built.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // onDestroyView leaves the callback disabled, and the dispatcher does not send back
        // presses to a disabled callback, so it has to be switched on again for each new view.
        this.backPressedCallback.setEnabled(true);
        // The activity is passed as lifecycle owner, so the dispatcher also drops this
        // registration when the activity is destroyed, but not when only the fragment's view goes
        // away.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), this.backPressedCallback);
        // With resolveRefs true, a mycolor1 value that points to a colour resource is followed to
        // the final value, so typedValue5.data ends up holding the colour int.
        TypedValue typedValue5 = new TypedValue();
        Resources.Theme theme5 = getContext() == null ? null : getContext().getTheme();
        if (theme5 != null) {
            theme5.resolveAttribute(R.attr.mycolor1, typedValue5, true);
        }
        // When there is no context or theme, resolveAttribute is never called and data keeps the
        // default of a fresh TypedValue.
        int color5 = typedValue5.data;

        // Get the window of the activity
        Window window5 = requireActivity().getWindow();

        // Clear the translucent status bar flag
        window5.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Add the flag to draw the background with the status bar's color
        window5.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Set the status bar's color
        window5.setStatusBarColor(color5);
        // The navigation bar takes the same resolved theme colour as the status bar.
        window5.setNavigationBarColor(color5);


        // getArguments is read again before each key. Both reads return the same bundle, so a
        // missing bundle makes every flag null, not false.
        Bundle arguments5 = getArguments();
        fromOutside = arguments5 == null ? null : arguments5.getBoolean("fromOutside");
        Bundle arguments6 = getArguments();
        newSketch = arguments6 == null ? null : arguments6.getBoolean("newSketch");
        // Intrinsics.areEqual tolerates null, so a null newSketch simply fails the test instead of
        // throwing on unboxing.
        if (Intrinsics.areEqual(newSketch, Boolean.FALSE)) {
            Bundle arguments7 = getArguments();
            // Bundle.getInt returns 0 when "imageindex" is absent. A non-new sketch without that
            // key therefore loads the first image whenever the list is not empty.
            imageIndex = arguments7 == null ? null : arguments7.getInt("imageindex");
            Integer imageIndex5 = this.imageIndex;
            if (imageIndex5 != null) {
                int intValue = imageIndex5.intValue();
                // Bounds check against the shared list. With three images, index 3 or -1 skips the
                // load and leaves backgroundImage as the layout defines it.
                if ((intValue >= 0) && (intValue < NoteFragment.images.size())) {
                    // Glide.with(view) ties the request to that view's lifecycle. The entry's
                    // image field is handed to load, and the result is decoded into
                    // backgroundImage asynchronously.
                    Glide.with(getBinding().backgroundImage).load(NoteFragment.images.get(intValue).image).into(getBinding().backgroundImage);
                }

            }

        }


        // The second argument is an action code given to SketchClickListener. Across this method,
        // codes 0 to 23 are each used exactly once: 0 back, 11 undo, 16 redo and 17 canvasPad
        // here, and the rest through SketchClickBinder.
        getBinding().backButton.setOnClickListener(new SketchClickListener(this, 0));

        // Undo and redo start disabled on every new view, before any stroke exists in this view's
        // canvas.
        getBinding().undoButton.setEnabled(false);
        getBinding().redoButton.setEnabled(false);


        getBinding().undoButton.setOnClickListener(new SketchClickListener(this, 11));

        getBinding().redoButton.setOnClickListener(new SketchClickListener(this, 16));

        // canvasPad gets its own click action, code 17.
        getBinding().canvasPad.setOnClickListener(new SketchClickListener(this, 17));

        // Applies the defaults tool 1, colorIndex 1 and strokeLevel 2: shadow layer on,
        // canvas_black, pen icon tinted with BlackTheme and thickness 14.
        updatePenSettings();

        // Shows the pen option pane and marks the pen icon selected to match tool 1, without going
        // through hideToolOptions.
        getBinding().penIcon.setSelected(true);
        getBinding().penOptions.setVisibility(View.VISIBLE);
        // Only changes the view's selected state; strokeLevel keeps its value of 2.
        getBinding().sizeOption4.setSelected(true);
        // Marks the black ball as selected to match the default colorIndex 1.
        getBinding().colorBallBlack.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sketeh_color_ball_selected));
        // Each call registers a handler on the given view and returns the binding
        ConstraintLayout root5 = SketchClickBinder.bind(this, 15, SketchClickBinder.bind(this, 14, SketchClickBinder.bind(this, 13, SketchClickBinder.bind(this, 12, SketchClickBinder.bind(this, 10, SketchClickBinder.bind(this, 9, SketchClickBinder.bind(this, 8, SketchClickBinder.bind(this, 7, SketchClickBinder.bind(this, 6, SketchClickBinder.bind(this, 5, SketchClickBinder.bind(this, 4, SketchClickBinder.bind(this, 3, SketchClickBinder.bind(this, 2, SketchClickBinder.bind(this, 1, SketchClickBinder.bind(this, 23, SketchClickBinder.bind(this, 22, SketchClickBinder.bind(this, 21, SketchClickBinder.bind(this, 20, SketchClickBinder.bind(this, 19, SketchClickBinder.bind(this, 18, getBinding().eraserLayout).penLayout).highlighterLayout).markerLayout).pencilLayout).optionsOverlay).sizeOption1).sizeOption2).sizeOption3).sizeOption4).sizeOption5).sizeOption6).sizeOption7).colorBlack).colorRed).colorYellow).colorGreen).colorBlue).colorPink).colorBrown).root;
        // The chain above reads from the inside out. Each bind call registers one view and returns
        // the binding, whose next view feeds the outer call. The codes are eraserLayout 18,
        // penLayout 19, highlighterLayout 20, markerLayout 21, pencilLayout 22, optionsOverlay 23,
        // sizeOption1 to sizeOption7 as 1 to 7, colorBlack 8, colorRed 9, colorYellow 10,
        // colorGreen 12, colorBlue 13, colorPink 14 and colorBrown 15.
        Intrinsics.checkNotNullExpressionValue(root5, "binding.root");
        // The root returned here is the view the fragment shows; the binding's other views live
        // inside it.
        return root5;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The local copy means the null check and both calls below act on the same instance.
        OnBackPressedCallback onBackPressedCallback = this.backPressedCallback;
        if (onBackPressedCallback != null) {
            // Disabling first stops back handling at once. remove() then detaches it from the
            // dispatcher, so the addCallback in the next onCreateView does not leave two
            // registrations.
            onBackPressedCallback.setEnabled(false);
            onBackPressedCallback.remove();
        }
    }

    /**
     * Returns the assigned binding or throws Kotlin's UninitializedPropertyAccessException naming
     * "binding". The trailing return null is never reached, because that throw helper always
     * throws.
     */
    public final SketchBinding getBinding() {
        SketchBinding sketchBinding = this.binding;
        if (sketchBinding != null) {
            return sketchBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }


    /**
     * Writes the bitmap as a PNG into the "Sketch" directory under the app's external files, named
     * by the current time in milliseconds. Returns null when the fragment has no context, when no
     * external directory is available, when the directory cannot be created, or when writing fails.
     */
    public final File saveBitmapToFile(Bitmap bitmap) {
        // Unlike requireContext, getContext returns null when detached, so this method returns
        // null in that case instead of throwing.
        Context context = getContext();
        // getExternalFilesDir can return null when shared storage is unavailable, which also leads
        // to a null result.
        File storageDir = context == null ? null : context.getExternalFilesDir("Sketch");
        File imageFile = null;
        // Short-circuit order: mkdirs is attempted only when the directory does not exist yet. If
        // it returns false, no file is opened and null is returned.
        if (storageDir != null && (storageDir.exists() || storageDir.mkdirs())) {
            // The file name is the current millisecond count plus ".png"; for example 12345 gives
            // "12345.png".
            imageFile = new File(storageDir, System.currentTimeMillis() + ".png");
            try {
                // Opening creates the file or truncates an existing one. A failure to open throws
                // FileNotFoundException, an IOException handled by the catch below.
                FileOutputStream out = new FileOutputStream(imageFile);
                try {
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Throwable cause) {
                    // Rethrow path: the stream is closed with cause attached, so an error from
                    // close is added as suppressed to cause, and the original throwable
                    // propagates.
                    try {
                        throw cause;
                    } catch (Throwable thrown) {
                        CloseableKt.closeFinally(out, cause);
                        throw thrown;
                    }
                }
                // Normal path: closing with no cause, so an IOException from close reaches the
                // catch below and turns the result into null.
                CloseableKt.closeFinally(out, null); // Close the stream.
            } catch (IOException e) {
                e.printStackTrace();
                imageFile = null;
            }
        }

        // Non-null only when the directory existed or was created and opening, compressing and
        // closing all completed without an IOException.
        return imageFile;
    }


    /**
     * Hides the overlay, the panel and all five option panes and deselects all five tool icons.
     * Afterwards no option pane is visible and no tool icon is selected.
     */
    public final void hideToolOptions() {
        getBinding().optionsOverlay.setVisibility(View.GONE);
        getBinding().optionsPanel.setVisibility(View.GONE);
        getBinding().eraserIcon.setSelected(false);

        getBinding().eraserOptions.setVisibility(View.GONE);
        getBinding().penIcon.setSelected(false);
        getBinding().penOptions.setVisibility(View.GONE);

        getBinding().highlighterIcon.setSelected(false);
        getBinding().highlighterOptions.setVisibility(View.GONE);

        getBinding().markerIcon.setSelected(false);
        getBinding().markerOptions.setVisibility(View.GONE);

        getBinding().pencilIcon.setSelected(false);
        getBinding().pencilOptions.setVisibility(View.GONE);
    }

    /**
     * Applies tool, colorIndex and strokeLevel to canvasPad in three stages. First the tool branch
     * sets the shadow layer, a base colour and the other tools' unselected icons. Then the colour
     * blocks override that colour and redraw the active tool's icon tinted through a themed
     * context. Finally the stroke block sets thickness. The order matters: the colour blocks run
     * after the tool branch so their colour wins, and tool 0 rewrites colorIndex and strokeLevel
     * before either later stage reads them.
     */
    public final void updatePenSettings() {
        if (this.tool == 0) {
            // Eraser: paints white with a fixed stroke level
            this.colorIndex = 0;
            // Level 5 yields thickness 35 in the final block, since tool 0 uses the narrow scale.
            // Both assignments change the fields themselves, not just this call.
            this.strokeLevel = 5;
            // Tool 0 shows all four tool icons unselected, because the colour blocks tint an icon
            // only for tools 1 to 4, and colorIndex 0 reaches none of them.
            getBinding().canvasPad.setshadowLayer(false);
            getBinding().penIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_unselected, null));
            getBinding().highlighterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_unselected, null));
            getBinding().markerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_unselected, null));
            getBinding().pencilIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_unselected, null));
        } else if (this.tool == 1) {
            // Tool 1 is the only branch that turns the shadow layer on. It leaves penIcon alone
            // because a colour block redraws it next.
            getBinding().canvasPad.setshadowLayer(true);
            // Base colour for tool 1. It is replaced whenever colorIndex is between -1 and 14.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_black));
            getBinding().highlighterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_unselected, null));
            getBinding().markerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_unselected, null));
            getBinding().pencilIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_unselected, null));
        } else if (this.tool == 2) {
            getBinding().canvasPad.setshadowLayer(false);
            // Tool 2's base colour is canvas_highlight_yellow, the same colour colorIndex 10 sets.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_yellow));
            getBinding().penIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_unselected, null));
            getBinding().markerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_unselected, null));
            getBinding().pencilIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_unselected, null));
        } else {
            // Tools 3 and 4 share this else. A tool value below 0 or above 4 matches no branch and
            // leaves the shadow layer, colour and icons as they were.
            if (this.tool == 3) {
                getBinding().canvasPad.setshadowLayer(false);
                getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_red));
                getBinding().highlighterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_unselected, null));

                getBinding().penIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_unselected, null));
                getBinding().pencilIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_unselected, null));
            } else if (this.tool == 4) {
                getBinding().canvasPad.setshadowLayer(false);
                // Tool 4's base colour is canvas_gray, the same colour colorIndex -1 sets.
                getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_gray));
                getBinding().highlighterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_unselected, null));
                getBinding().markerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_unselected, null));

                getBinding().penIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_unselected, null));
            }
        }

        // The -1 and 0 checks are separate ifs rather than part of the later chains. Each
        // colorIndex still matches at most one block, because the values tested are all distinct.
        if (this.colorIndex == -1) {
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_gray));
            ImageView penImageView;
            if (this.tool == 1) {

                // Inflating the selected drawable against GrayTheme makes any theme attributes it
                // references take that style's values. invalidate then asks the icon to redraw
                // with it.
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GrayTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();


            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GrayTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GrayTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_gray));
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GrayTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();

            }
        }

        // Colour int -1 has every ARGB channel at 0xFF. No icon is redrawn for this index, so the
        // icons keep whatever the tool branch left.
        if (this.colorIndex == 0) {
            getBinding().canvasPad.setColor(-1);
        }

        // Indices 1 to 7 form one else-if chain. Each sets a palette colour on the canvas, then
        // tints the active tool's selected icon with the matching colour style.
        if (this.colorIndex == 1) {
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_black));
            ImageView penImageView;
            if (this.tool == 1) {

                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();


            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                // With tool 4 and colorIndex 1, the canvas colour is replaced by canvas_gray while
                // the pencil icon is still tinted with BlackTheme. The other palette indices keep
                // their own colour for tool 4.
                getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_gray));
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 2) {
            // colorIndex 2: canvas_red, icons tinted with RedTheme. Highlight index 9 reuses the
            // same style.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_red));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 3) {
            // colorIndex 3: canvas_yellow with YellowTheme, shared with highlight index 10.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_yellow));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 4) {
            // colorIndex 4: canvas_green with GreenTheme, shared with highlight index 11.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_green));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 5) {
            // colorIndex 5: canvas_blue with BlueTheme, shared with highlight index 12.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_blue));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 6) {
            // colorIndex 6: canvas_pink with PinkTheme, shared with highlight index 13.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_pink));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 7) {
            // colorIndex 7: canvas_brown with BrownTheme, shared with highlight index 14.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_brown));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();

            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();

            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();

            }
        }
        // Indices 8 to 14 form a second chain, started by a plain if. Each uses a
        // canvas_highlight_* colour with the same style as the palette entry seven below it, so 8
        // pairs with 1. No index in this chain swaps in gray for tool 4.
        if (this.colorIndex == 8) {
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_black));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlackTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 9) {
            // colorIndex 9: canvas_highlight_red, icons tinted with RedTheme as for index 2.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_red));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.RedTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 10) {
            // colorIndex 10: canvas_highlight_yellow, the same colour tool 2 sets as its base,
            // tinted with YellowTheme.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_yellow));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.YellowTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 11) {
            // colorIndex 11: canvas_highlight_green with GreenTheme.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_green));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.GreenTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 12) {
            // colorIndex 12: canvas_highlight_blue with BlueTheme.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_blue));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BlueTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 13) {
            // colorIndex 13: canvas_highlight_pink with PinkTheme.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_pink));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();
            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();
            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.PinkTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }
        } else if (this.colorIndex == 14) {
            // colorIndex 14: canvas_highlight_brown with BrownTheme, the last index handled.
            getBinding().canvasPad.setColor(ContextCompat.getColor(requireContext(), R.color.canvas_highlight_brown));
            ImageView penImageView;

            if (this.tool == 1) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pen_selected, themedContext.getTheme());
                getBinding().penIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().penIcon;
                penImageView.invalidate();

            } else if (this.tool == 2) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_highligher_seleted, themedContext.getTheme());
                getBinding().highlighterIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().highlighterIcon;
                penImageView.invalidate();

            } else if (this.tool == 3) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_marker_selected, themedContext.getTheme());
                getBinding().markerIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().markerIcon;
                penImageView.invalidate();

            } else if (this.tool == 4) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.BrownTheme);
                Drawable updatedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sketch_pencil_selected, themedContext.getTheme());
                getBinding().pencilIcon.setImageDrawable(updatedDrawable);
                penImageView = getBinding().pencilIcon;
                penImageView.invalidate();
            }

        }

        // There are two thickness scales. Tools 2 and 3 get 30 + 20 × (level − 1), and every other
        // tool gets 7 × level. For level 4 that gives 90 against 28, and for the default level 2
        // it gives 50 against 14.
        if (this.strokeLevel == 1) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 30.0f : 7.0f);
        } else if (this.strokeLevel == 2) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 50.0f : 14.0f);
        } else if (this.strokeLevel == 3) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 70.0f : 21.0f);
        } else if (this.strokeLevel == 4) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 90.0f : 28.0f);
        } else if (this.strokeLevel == 5) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 110.0f : 35.0f);
        } else if (this.strokeLevel == 6) {
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 130.0f : 42.0f);
        } else if (this.strokeLevel == 7) {
            // Level 7 is the top of both scales: 150 for tools 2 and 3, 49 for the rest.
            getBinding().canvasPad.setLineThickness(((this.tool == 3) || (this.tool == 2)) ? 150.0f : 49.0f);
        }
    }

    /**
     * Despite its name, this deselects the seven size option views and touches no colour ball, so
     * a caller can then select one size without a previous one staying highlighted.
     */
    public final void clearColorSelection() {
        getBinding().sizeOption1.setSelected(false);
        getBinding().sizeOption2.setSelected(false);
        getBinding().sizeOption3.setSelected(false);
        getBinding().sizeOption4.setSelected(false);
        getBinding().sizeOption5.setSelected(false);
        getBinding().sizeOption6.setSelected(false);
        getBinding().sizeOption7.setSelected(false);
    }
}
