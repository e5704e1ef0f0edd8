/*
 * Returns the colorError theme attribute id, which still has to be resolved against a theme.
 */
package app.onboarding.binding;

import com.notepad.color.note.keepnotes.onenote.R;

public abstract class ThemeAttrs {
   public static int getErrorColor() {
      return R.attr.colorError;
   }
}
