package drawing;

import android.graphics.Path;

/**
 * One entry of CanvasPad's stroke list: a drawn path with the paint it was drawn with (colour,
 * width, shadow), or, with a null path, a settings-only entry that only updates the paint when the
 * list is replayed. eraser marks pen strokes drawn with the eraser, which applyEraserColor
 * recolours when the canvas background changes.
 */
public final class DrawnPath {
    public final Path path;
    public int color;
    public final float strokeWidth;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean eraser;

    public DrawnPath(Path path, int color, float strokeWidth, float shadowDx, float shadowDy,
                     float shadowRadius, boolean eraser) {
        this.path = path;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.eraser = eraser;
    }

    /** A settings-only entry: no path, never in history. */
    public DrawnPath(float strokeWidth, float shadowDx, float shadowDy, float shadowRadius, int color) {
        this(null, color, strokeWidth, shadowDx, shadowDy, shadowRadius, false);
    }

    @Override
    public String toString() {
        return "DrawnPath(path=" + path + ", color=" + color + ", strokeWidth=" + strokeWidth
                + ", shadow=" + shadowDx + "/" + shadowDy + "/" + shadowRadius + ", eraser=" + eraser + ")";
    }
}
