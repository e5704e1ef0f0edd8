/*
 * Groups the views of one home category page so the fragment reads them as fields. It has no bind
 * or inflate, so the caller looks up each view and passes it in; the constructor only stores them,
 * mapping parameters named after the layout ids onto fields named for their use.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * One category page of home (fragment_home_categories): the note list, the empty page with its
 * five "create" shortcuts, and the selection bar. selectedCount and selectedCountText are the same
 * label (home_selected), selectAllText is select.
 */
public final class HomeCategoriesBinding {
    public final ConstraintLayout root;
    public final SaadTextView     audioNote;
    public final SaadTextView     blankNote;
    public final SaadTextView     checklistNote;
    public final ScrollView       emptynoteslayout;
    public final SaadTextView     homeDelete;
    public final SaadTextView     homePin;
    public final CheckBox         homeSelectall;
    public final SaadTextView     selectedCount;
    public final SaadTextView     selectedCountText;
    public final SaadTextView     imageNote;
    public final SaadTextView     noNotesHeading;
    public final RecyclerView     notesrv;
    public final SaadTextView     selectAllText;
    public final ConstraintLayout selectModeBackground;
    public final SaadTextView     sketchNote;

    /** Parameter order is HiltScreenFragment's. */
    public HomeCategoriesBinding(ConstraintLayout root, SaadTextView audioNote,
                                 SaadTextView blankNote, SaadTextView checklistNote,
                                 ScrollView emptynoteslayout, SaadTextView homeDelete,
                                 SaadTextView homePin, CheckBox homeSelectall,
                                 SaadTextView homeSelected, SaadTextView imageNote,
                                 SaadTextView noNotesHeading, RecyclerView notesrv,
                                 SaadTextView select, ConstraintLayout selectModeBackground,
                                 SaadTextView sketchNote) {
        // Nothing is checked for null, so a view the caller failed to find shows up only as a
        // NullPointerException where that field is first used.
        this.root                 = root;
        this.audioNote            = audioNote;
        this.blankNote            = blankNote;
        this.checklistNote        = checklistNote;
        this.emptynoteslayout     = emptynoteslayout;
        this.homeDelete           = homeDelete;
        this.homePin              = homePin;
        this.homeSelectall        = homeSelectall;
        // Two fields, one view: text set through selectedCount is what selectedCountText shows, so
        // there is no separate count label to keep in step.
        this.selectedCount        = homeSelected;
        this.selectedCountText    = homeSelected;
        this.imageNote            = imageNote;
        this.noNotesHeading       = noNotesHeading;
        this.notesrv              = notesrv;
        // The field name and the id differ here: selectAllText is the view with id select, not the
        // CheckBox homeSelectall.
        this.selectAllText        = select;
        this.selectModeBackground = selectModeBackground;
        this.sketchNote           = sketchNote;
    }
}
