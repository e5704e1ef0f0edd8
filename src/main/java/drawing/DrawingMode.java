package drawing;

/**
 * What a touch on the sketch canvas draws: free-hand pen strokes or one of the shapes
 * (CanvasPad keeps one live Path per mode).
 */
public enum DrawingMode {
    PEN,
    TRIANGLE,
    LINE,
    CIRCLE,
    RECTANGLE,
    SMALLREC,
    HEART,
    PENTAGON,
    HEXAGON,
    STAR,
    ARROW
}
