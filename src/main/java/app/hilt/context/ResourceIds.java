package app.hilt.context;

public abstract class ResourceIds {

    /**
     * Public array; any caller can overwrite its two entries.
     */
    public static final int[] ids = new int[]{ 2130969752, 2130969753 };

}
