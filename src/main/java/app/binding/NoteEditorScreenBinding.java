/*
 * Holds direct references to the views of the note editor layout, so screen code can reach them
 * without repeated lookups. The single constructor receives every view already resolved and stores
 * each one in a public final field. It then fills a second set of fields with the same instances
 * under other names. Nothing is looked up, checked or created here, so whatever the caller passes,
 * including null, is what every name returns. Because all fields are final, a binding stays tied
 * to one view tree, and a new tree needs a new instance.
 */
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
 * The note editor (note_fragment): title and body fields, the attachment lists (images, audio,
 * checklist), the bottom navigation with its camera, gallery, checklist, sketch and audio buttons,
 * the top bar (back, save, edit mode, more), the theme, font, background and category actions,
 * the clipboard strip, the native-ad include and the spotlight frame. Fields carry the layout's
 * ids; the helpers' other names for the same views follow them (notetitle is also titleEditText,
 * noteTitle, titleInput, titleEdit; notenote is noteEditText, noteBody, etNote, contentInput, noteEdit;
 * changeCategory is categoryName, tabNameText; noteItemsContainer is contentLayout).
 */
public final class NoteEditorScreenBinding {
    /**
     * root is the first constructor argument and is stored apart from noteLayout even though both
     * have the same type. Code that needs the outer container should read root rather than rely on
     * noteLayout being the same object.
     */
    public final ConstraintLayout root;
    /**
     * Fields from here through view5 follow the constructor's parameter list one for one, in the
     * same order, and each is assigned from the parameter of the same name. Adding or reordering
     * one here must be matched in both the parameter list and the assignment block, or a view ends
     * up under the wrong name.
     */
    public final SaadTextView     addimgage;
    public final RecyclerView     audioRecyclerview;
    public final SaadTextView     audiomore;
    public final SaadTextView     changeBg;
    public final SaadTextView     changeCategory;
    public final SaadTextView     checklist;
    public final RecyclerView     checklistRecyclerview;
    public final SaadTextView     clipBoardText;
    public final ImageView        hideKeyboard;
    public final RecyclerView     imagesRecyclerview;
    public final SaadTextView     imagesmore;
    public final ScrollView       nestedscrollview;
    public final ConstraintLayout noteAttachmentsLayout;
    public final View             noteAttachmentsView;
    public final ConstraintLayout noteAudioContainer;
    public final ImageView        noteAudioimg;
    public final ConstraintLayout noteBottomNavigation;
    public final ConstraintLayout noteCamera;
    public final ImageView        noteCameraimg;
    public final ConstraintLayout noteChecklist;
    public final ConstraintLayout noteChecklistContainer;
    public final ImageView        noteChecklistimg;
    public final ImageView        noteEditmode;
    public final SaadTextView     noteFontStyles;
    public final ConstraintLayout noteGallery;
    public final ImageView        noteGalleryimg;
    public final ConstraintLayout noteImagesContainer;
    public final ConstraintLayout noteItemsContainer;
    public final ImageView        noteMore;
    /**
     * noteNativeContainer is not a plain view but a NativeAdBinding for the included ad layout;
     * nativeAdLayout points at this same object.
     */
    public final NativeAdBinding  noteNativeContainer;
    public final ConstraintLayout noteRecordaudio;
    public final ImageView        noteSave;
    public final ConstraintLayout noteSketch;
    public final ImageView        noteSketchimg;
    public final SaadTextView     noteThemes;
    public final ImageView        noteback;
    public final ConstraintLayout noteLayout;
    /**
     * notenote and notetitle are the only EditText instances the constructor receives. Every other
     * EditText field further down is one of these two, so text, listeners or focus set through any
     * alias act on the same field on screen.
     */
    public final EditText         notenote;
    public final EditText         notetitle;
    public final SaadTextView     recordaudio;
    public final SaadTextView     sketch;
    public final SaadTextView     speechToText;
    public final FrameLayout      spotlightContainer;
    public final SaadTextView     takephoto;
    public final SaadTextView     textView21;
    public final SaadTextView     tvrecover;
    /**
     * view0 through view5 are kept as plain View; view0 is also exposed as spacerView.
     */
    public final View             view0;
    public final View             view3;
    public final View             view4;
    public final View             view5;

    /**
     * From here to the end, no field is passed in. The constructor sets each one from a parameter
     * above, so identities such as titleEditText == notetitle and checklistIcon ==
     * checklistModeIcon == noteChecklistimg hold by reference.
     */
    public final EditText         titleEditText;
    public final EditText         noteTitle;
    public final EditText         titleInput;
    public final EditText         noteEditText;
    public final EditText         noteBody;
    public final EditText         etNote;
    public final EditText         contentInput;
    /**
     * moreButton is noteMore, and categoryButton is changeCategory, the same view that is also
     * reached as categoryName and tabNameText.
     */
    public final ImageView        moreButton;
    public final SaadTextView     categoryButton;
    public final NativeAdBinding  nativeAdLayout;
    public final ImageView        checklistModeIcon;
    public final ConstraintLayout imagesContainer;
    public final EditText         titleEdit;
    public final EditText         noteEdit;
    public final SaadTextView     tabNameText;
    public final SaadTextView     categoryName;
    public final ConstraintLayout contentLayout;
    /**
     * spacerView is view0, checklistView is noteChecklistContainer, and moreImagesView is
     * imagesmore; each is the same object under a second name.
     */
    public final View             spacerView;
    public final ConstraintLayout checklistView;
    public final ImageView        checklistIcon;
    public final SaadTextView     moreImagesView;

    /**
     * Parameter order is HiltScreenFragment's (ids in alphabetical order); the root comes first and
     * again as noteLayout, after noteback.
     */
    public NoteEditorScreenBinding(ConstraintLayout root,
                                   SaadTextView addimgage,
                                   RecyclerView audioRecyclerview,
                                   SaadTextView audiomore,
                                   SaadTextView changeBg,
                                   SaadTextView changeCategory,
                                   SaadTextView checklist,
                                   RecyclerView checklistRecyclerview,
                                   SaadTextView clipBoardText,
                                   ImageView hideKeyboard,
                                   RecyclerView imagesRecyclerview,
                                   SaadTextView imagesmore,
                                   ScrollView nestedscrollview,
                                   ConstraintLayout noteAttachmentsLayout,
                                   View noteAttachmentsView,
                                   ConstraintLayout noteAudioContainer,
                                   ImageView noteAudioimg,
                                   ConstraintLayout noteBottomNavigation,
                                   ConstraintLayout noteCamera,
                                   ImageView noteCameraimg,
                                   ConstraintLayout noteChecklist,
                                   ConstraintLayout noteChecklistContainer,
                                   ImageView noteChecklistimg,
                                   ImageView noteEditmode,
                                   SaadTextView noteFontStyles,
                                   ConstraintLayout noteGallery,
                                   ImageView noteGalleryimg,
                                   ConstraintLayout noteImagesContainer,
                                   ConstraintLayout noteItemsContainer,
                                   ImageView noteMore,
                                   NativeAdBinding noteNativeContainer,
                                   ConstraintLayout noteRecordaudio,
                                   ImageView noteSave,
                                   ConstraintLayout noteSketch,
                                   ImageView noteSketchimg,
                                   SaadTextView noteThemes,
                                   ImageView noteback,
                                   ConstraintLayout noteLayout,
                                   EditText notenote,
                                   EditText notetitle,
                                   SaadTextView recordaudio,
                                   SaadTextView sketch,
                                   SaadTextView speechToText,
                                   FrameLayout spotlightContainer,
                                   SaadTextView takephoto,
                                   SaadTextView textView21,
                                   SaadTextView tvrecover,
                                   View view0,
                                   View view3,
                                   View view4,
                                   View view5) {
        // Each parameter is stored under its own name first. The alias block below reads the
        // parameters rather than these fields, but both hold the same references, so the order of
        // the two blocks does not change the result.
        this.root = root;
        this.addimgage = addimgage;
        this.audioRecyclerview = audioRecyclerview;
        this.audiomore = audiomore;
        this.changeBg = changeBg;
        this.changeCategory = changeCategory;
        this.checklist = checklist;
        this.checklistRecyclerview = checklistRecyclerview;
        this.clipBoardText = clipBoardText;
        this.hideKeyboard = hideKeyboard;
        this.imagesRecyclerview = imagesRecyclerview;
        this.imagesmore = imagesmore;
        this.nestedscrollview = nestedscrollview;
        this.noteAttachmentsLayout = noteAttachmentsLayout;
        this.noteAttachmentsView = noteAttachmentsView;
        this.noteAudioContainer = noteAudioContainer;
        this.noteAudioimg = noteAudioimg;
        this.noteBottomNavigation = noteBottomNavigation;
        this.noteCamera = noteCamera;
        this.noteCameraimg = noteCameraimg;
        this.noteChecklist = noteChecklist;
        this.noteChecklistContainer = noteChecklistContainer;
        this.noteChecklistimg = noteChecklistimg;
        this.noteEditmode = noteEditmode;
        this.noteFontStyles = noteFontStyles;
        this.noteGallery = noteGallery;
        this.noteGalleryimg = noteGalleryimg;
        this.noteImagesContainer = noteImagesContainer;
        this.noteItemsContainer = noteItemsContainer;
        this.noteMore = noteMore;
        this.noteNativeContainer = noteNativeContainer;
        this.noteRecordaudio = noteRecordaudio;
        this.noteSave = noteSave;
        this.noteSketch = noteSketch;
        this.noteSketchimg = noteSketchimg;
        this.noteThemes = noteThemes;
        this.noteback = noteback;
        this.noteLayout = noteLayout;
        this.notenote = notenote;
        this.notetitle = notetitle;
        this.recordaudio = recordaudio;
        this.sketch = sketch;
        this.speechToText = speechToText;
        this.spotlightContainer = spotlightContainer;
        this.takephoto = takephoto;
        this.textView21 = textView21;
        this.tvrecover = tvrecover;
        this.view0 = view0;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        // Every alias is assigned from a constructor parameter, so an alias is null only when the
        // matching parameter was null. Because each final field is assigned once, changing which
        // view a name points to means editing only its line here.
        this.titleEditText = notetitle;
        this.noteTitle = notetitle;
        this.titleInput = notetitle;
        this.noteEditText = notenote;
        this.noteBody = notenote;
        this.etNote = notenote;
        this.contentInput = notenote;
        this.moreButton = noteMore;
        this.categoryButton = changeCategory;
        this.nativeAdLayout = noteNativeContainer;
        // noteChecklistimg feeds two aliases, checklistModeIcon here and checklistIcon below.
        // changeCategory feeds three: categoryButton, tabNameText and categoryName. State set
        // through one of them is seen through the others.
        this.checklistModeIcon = noteChecklistimg;
        this.imagesContainer = noteImagesContainer;
        this.titleEdit = notetitle;
        this.noteEdit = notenote;
        this.tabNameText = changeCategory;
        this.categoryName = changeCategory;
        this.contentLayout = noteItemsContainer;
        this.spacerView = view0;
        this.checklistView = noteChecklistContainer;
        this.checklistIcon = noteChecklistimg;
        this.moreImagesView = imagesmore;
    }
}
