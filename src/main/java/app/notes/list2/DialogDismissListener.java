/*
 * Click listener that dismisses the AlertDialog it was built with. The action code selects a
 * switch branch, but every branch ends in the same dismiss call.
 */
package app.notes.list2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.encoding.AnalyticsLogger;

import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment;
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment;
import srk.apps.llc.newnotepad.presentation.screens.settings.SettingsFragment;
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick. Values 0 through 5 have their own cases, and any other
     * value uses the default.
     */
    public final int action;
    /**
     * Dialog closed on click, set once in the constructor.
     */
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int action) {
        this.action = action;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Negative values and values above 5 all fall to the default branch. That branch still
        // dismisses, so no action code leaves the dialog open.
        switch (action) {
            case 0:
                ArchiveFragment.Companion companion = ArchiveFragment.Companion;
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                NoteFragment instance = NoteFragment.instance;
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            default:
                boolean inSelectionMode = TrashFragment.inSelectionMode;
                dialog.dismiss();
                break;
        }
    }
}
