package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdBinding;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * Holds references to the note editor's views, plus a nested NativeAdBinding. No lookup is defined
 * here, so every reference comes from the constructor exactly as passed.
 */
public final class NoteEditorScreenBinding {
    public final ConstraintLayout rootLayout;
    public final SaadTextView titleText;
    public final RecyclerView noteList;
    public final SaadTextView dateText;
    public final SaadTextView wordCountText;
    public final SaadTextView sizeText;
    public final SaadTextView labelText;
    public final RecyclerView tagList;
    public final SaadTextView timeText;
    public final ImageView attachmentIcon;
    public final RecyclerView attachmentList;
    public final SaadTextView emptyText;
    public final ScrollView contentScroll;
    public final ConstraintLayout toolbarLayout;
    public final View divider;
    public final ConstraintLayout colorLayout;
    public final ImageView colorIcon;
    public final ConstraintLayout reminderLayout;
    public final ConstraintLayout lockLayout;
    public final ImageView lockIcon;
    public final ConstraintLayout moveLayout;
    public final ConstraintLayout copyLayout;
    public final ImageView shareIcon;
    public final ImageView deleteIcon;
    public final SaadTextView deleteText;
    public final ConstraintLayout pinLayout;
    public final ImageView pinIcon;
    public final ConstraintLayout checklistLayout;
    public final ConstraintLayout exportLayout;
    public final ImageView exportIcon;
    /**
     * Unlike every other field, adBanner holds a binding object rather than a view.
     */
    public final NativeAdBinding adBanner;
    public final ConstraintLayout undoLayout;
    public final ImageView undoIcon;
    public final ConstraintLayout redoLayout;
    public final ImageView redoIcon;
    public final SaadTextView saveText;
    public final ImageView saveIcon;
    public final ConstraintLayout formatLayout;
    public final EditText titleEdit;
    public final EditText bodyEdit;
    public final SaadTextView boldText;
    public final SaadTextView italicText;
    public final SaadTextView underlineText;
    public final FrameLayout alignLayout;
    public final SaadTextView alignText;
    public final SaadTextView bulletText;
    public final SaadTextView numberText;
    /**
     * The four separators are typed as plain View, so a view of any class can be passed for them.
     */
    public final View separatorTop;
    public final View separatorMiddle;
    public final View separatorBottom;
    public final View separatorEnd;

    /**
     * Takes 51 positional parameters, many sharing a type: ConstraintLayout, ImageView,
     * SaadTextView, RecyclerView or View. The compiler cannot catch two same-typed arguments given
     * in the wrong order, so call sites must follow this list exactly. Nothing is checked for
     * null.
     */
    public NoteEditorScreenBinding(
            ConstraintLayout rootLayout,
            SaadTextView titleText,
            RecyclerView noteList,
            SaadTextView dateText,
            SaadTextView wordCountText,
            SaadTextView sizeText,
            SaadTextView labelText,
            RecyclerView tagList,
            SaadTextView timeText,
            ImageView attachmentIcon,
            RecyclerView attachmentList,
            SaadTextView emptyText,
            ScrollView contentScroll,
            ConstraintLayout toolbarLayout,
            View divider,
            ConstraintLayout colorLayout,
            ImageView colorIcon,
            ConstraintLayout reminderLayout,
            ConstraintLayout lockLayout,
            ImageView lockIcon,
            ConstraintLayout moveLayout,
            ConstraintLayout copyLayout,
            ImageView shareIcon,
            ImageView deleteIcon,
            SaadTextView deleteText,
            ConstraintLayout pinLayout,
            ImageView pinIcon,
            ConstraintLayout checklistLayout,
            ConstraintLayout exportLayout,
            ImageView exportIcon,
            NativeAdBinding adBanner,
            ConstraintLayout undoLayout,
            ImageView undoIcon,
            ConstraintLayout redoLayout,
            ImageView redoIcon,
            SaadTextView saveText,
            ImageView saveIcon,
            ConstraintLayout formatLayout,
            EditText titleEdit,
            EditText bodyEdit,
            SaadTextView boldText,
            SaadTextView italicText,
            SaadTextView underlineText,
            FrameLayout alignLayout,
            SaadTextView alignText,
            SaadTextView bulletText,
            SaadTextView numberText,
            View separatorTop,
            View separatorMiddle,
            View separatorBottom,
            View separatorEnd) {
        // Each parameter goes to the field with the same name. The fields are final, so a binding
        // cannot be pointed at other views after construction.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.noteList = noteList;
        this.dateText = dateText;
        this.wordCountText = wordCountText;
        this.sizeText = sizeText;
        this.labelText = labelText;
        this.tagList = tagList;
        this.timeText = timeText;
        this.attachmentIcon = attachmentIcon;
        this.attachmentList = attachmentList;
        this.emptyText = emptyText;
        this.contentScroll = contentScroll;
        this.toolbarLayout = toolbarLayout;
        this.divider = divider;
        this.colorLayout = colorLayout;
        this.colorIcon = colorIcon;
        this.reminderLayout = reminderLayout;
        this.lockLayout = lockLayout;
        this.lockIcon = lockIcon;
        this.moveLayout = moveLayout;
        this.copyLayout = copyLayout;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.deleteText = deleteText;
        this.pinLayout = pinLayout;
        this.pinIcon = pinIcon;
        this.checklistLayout = checklistLayout;
        this.exportLayout = exportLayout;
        this.exportIcon = exportIcon;
        this.adBanner = adBanner;
        this.undoLayout = undoLayout;
        this.undoIcon = undoIcon;
        this.redoLayout = redoLayout;
        this.redoIcon = redoIcon;
        this.saveText = saveText;
        this.saveIcon = saveIcon;
        this.formatLayout = formatLayout;
        this.titleEdit = titleEdit;
        this.bodyEdit = bodyEdit;
        this.boldText = boldText;
        this.italicText = italicText;
        this.underlineText = underlineText;
        this.alignLayout = alignLayout;
        this.alignText = alignText;
        this.bulletText = bulletText;
        this.numberText = numberText;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.separatorEnd = separatorEnd;
    }
}
