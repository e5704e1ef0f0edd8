/*
 * Holds formatting toggles, a font size that starts at 18, and a color index in a ViewModel.
 */
package srk.apps.llc.newnotepad.db.viewmodels;

import androidx.lifecycle.ViewModel;

public final class NoteStyleViewModel extends ViewModel {

    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;
    public boolean bulleted;
    public boolean centered;
    public int fontSize = 18;
    public int colorIndex;

}
