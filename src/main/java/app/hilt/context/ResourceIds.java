package app.hilt.context;

import com.notepad.color.note.keepnotes.onenote.R;

public abstract class ResourceIds {

    /**
     * Public array; any caller can overwrite its two entries. SaadTextView's minTextSize and
     * maxTextSize (Debian's aapt cannot pin attrs to the raw ids 0x7f040498/99 the code held).
     */
    public static final int[] ids = new int[]{ R.attr.minTextSize, R.attr.maxTextSize };

}
