/*
 * Custom Android view that turns single-finger gestures into freehand strokes and geometric
 * shapes, stores them as DrawnPath entries and repaints them. onTouchEvent routes each gesture by
 * drawingMode. ACTION_DOWN sets an anchor, ACTION_MOVE rebuilds that mode's preview Path from the
 * anchor and the finger, and ACTION_UP appends the finished path to strokes and history and clears
 * redoStack. onDraw replays strokes in order, loading each entry's color, width and shadow into
 * the shared paint, then draws the current mode's preview with the paint state the last entry
 * left. The color, alpha, thickness and shadow setters also append a path-less settings entry to
 * strokes; undo pops only entries found in history. getBitmap and getBytes export a snapshot of
 * the parent view.
 */
package srk.apps.llc.newnotepad.utils.pandaCustomViews.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import drawing.DrawingMode;
import drawing.DrawnPath;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;


public class CanvasPad extends View {

    /**
     * Last accepted finger position in PEN mode. ACTION_MOVE extends penPath only once the finger
     * is touchSlop away from it, and ACTION_UP joins the path to it.
     */
    public float lastX;
    public float lastY;
    /**
     * Triangle apex, set on ACTION_DOWN to 100 px right of and 100 px above the touch; each move
     * mirrors the finger's x about this x to get the third vertex.
     */
    public float triangleX;
    public float triangleY;
    /**
     * Hexagon radius and center; the radius is the distance from the down point to the finger,
     * recomputed on every move.
     */
    public float hexRadius;
    public float hexCenterX;
    public float hexCenterY;
    /**
     * Circle center, fixed at the down point; the radius is not stored but recomputed from each
     * move event.
     */
    public float circleCenterX;
    public float circleCenterY;
    /**
     * Fixed corner of the rectangle, placed 200 px right of and 200 px below the down point; the
     * finger gives the opposite corner.
     */
    public float rectX;
    public float rectY;
    /**
     * Fixed corner of the small rectangle, offset 200 px right and 100 px down from the down
     * point.
     */
    public float smallRectX;
    public float smallRectY;
    /**
     * Line start, fixed at the down point while moves redraw the segment to the finger.
     */
    public float lineStartX;
    public float lineStartY;
    /**
     * Heart center; heartRadius below is the down-to-finger distance, and ACTION_UP keeps the
     * heart only when that radius exceeds touchSlop.
     */
    public float heartCenterX;
    public float heartCenterY;
    /**
     * Arrow endpoints. Both start at the down point and moves update only the end; ACTION_UP
     * lengthens a zero-length arrow to 150 px before committing it.
     */
    public float arrowStartX;
    public float arrowStartY;
    public float arrowEndX;
    public float arrowEndY;
    /**
     * Star center; like the heart, ACTION_UP uses starRadius to decide whether the star is kept.
     */
    public float starCenterX;
    public float starCenterY;
    /**
     * Pentagon center. ACTION_UP tests the pentRadius stored by the last move, so a tap without
     * movement leaves it at 0 and discards the shape.
     */
    public float pentCenterX;
    public float pentCenterY;

    /**
     * Shadow offset and blur copied into every committed DrawnPath; setshadowLayer switches all
     * three between 8 and 0 together.
     */
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public float shadowRadius = 0;
    /**
     * Shape sizes, reset to 0 on each ACTION_DOWN of their mode so a preview starts as a single
     * point.
     */
    public float heartRadius = 0f;
    public float starRadius = 0f;
    public float pentRadius = 0f;

    /**
     * Final and true, so the early return in onTouchEvent is never taken.
     */
    public final boolean touchEnabled = true;
    /**
     * Only PEN strokes read this flag. ACTION_UP marks the new DrawnPath as an eraser stroke,
     * which applyEraserColor can later recolor.
     */
    public boolean eraserEnabled = false;
    /**
     * Shared paint for previews and replay. onDraw overwrites its color, width and shadow from
     * each strokes entry, so after a frame it holds the last entry's settings.
     */
    public final Paint paint;
    /**
     * Receives the dot drawn for a PEN tap that produced no path; that dot goes into neither
     * strokes nor history.
     */
    public Canvas bitmapCanvas;
    /**
     * Everything onDraw replays, in order: committed paths, plus the path-less settings entries
     * appended by setColor, setAlpha, setLineThickness and setshadowLayer.
     */
    public final ArrayList<DrawnPath> strokes = new ArrayList<>();
    /**
     * Committed paths in commit order, each the same object that was appended to strokes. Undo
     * takes its last element; settings entries are never added here, so they are not undone.
     */
    public final ArrayList<DrawnPath> history = new ArrayList<>();
    /**
     * Entries removed by undo, most recent last; every commit in ACTION_UP clears it.
     */
    public final ArrayList<DrawnPath> redoStack = new ArrayList<>();
    /**
     * Minimum movement in pixels. PEN ignores moves smaller than this on both axes, and on
     * ACTION_UP triangle, hexagon, pentagon, star and heart are dropped unless their size exceeds
     * it.
     */
    public final float touchSlop = 4f;
    /**
     * Obtained on the first PEN ACTION_DOWN and cleared on later ones; the PEN branch of
     * ACTION_MOVE relies on it having been created.
     */
    public VelocityTracker velocityTracker = null;
    /**
     * Selects which branch of onTouchEvent and onDraw runs; changing it does not clear any preview
     * path.
     */
    public DrawingMode drawingMode = DrawingMode.PEN;

    /**
     * One preview path per mode. Each mode replaces its Path object at the start of a gesture or
     * after a commit, so a path already handed to a DrawnPath is not rewritten by the next
     * gesture.
     */
    public Path penPath = new Path();
    public Path heartPath = new Path();
    public Path circlePath = new Path();
    public Path arrowPath = new Path();
    public Path linePath = new Path();
    public Path trianglePath = new Path();
    public Path rectanglePath = new Path();
    public Path smallRectPath = new Path();
    public Path hexagonPath = new Path();
    public Path pentagonPath = new Path();
    public Path starPath = new Path();

    /**
     * Encodes the snapshot from getBitmap as PNG; PNG is lossless, so the quality value 100 has no
     * effect on the output.
     */
    @SuppressLint("WrongThread")
    public byte[] getBytes() {
        Bitmap bitmap = getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Renders the whole parent view, not only this canvas, into a new ARGB_8888 bitmap of the
     * parent's size. Siblings and parent backgrounds therefore appear too. Bitmap.createBitmap
     * throws if the parent has zero width or height, for example before layout.
     */
    public Bitmap getBitmap() {
        // Get the parent view
        View parentView = (View) getParent();

        // Create a bitmap with the same dimensions as the parent view
        Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a canvas to draw the parent view into the bitmap
        Canvas canvas = new Canvas(bitmap);

        // Draw the parent view into the canvas
        parentView.layout(parentView.getLeft(), parentView.getTop(), parentView.getRight(), parentView.getBottom());
        parentView.draw(canvas);

        // Return the bitmap containing the parent view
        return bitmap;
    }
    /**
     * Sets up the shared paint as an anti-aliased, round-capped black stroke 5 px wide with no
     * shadow; the shadow fields are still 0 because field initializers run before the constructor
     * body.
     */
    public CanvasPad(Context context, AttributeSet attrs) {
        super(context, attrs);


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Set the shadow layer on the paint
        paint.setShadowLayer(shadowDx, shadowDy, shadowRadius, Color.LTGRAY);

        paint.setStrokeWidth(5);

        final Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeWidth(70);

        bitmapCanvas = new Canvas();

        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    /**
     * Builds an open arrow: a shaft from start to end, plus two barbs from the end point. Each
     * barb tip lies 50 px from a point 20 px back along the shaft, at 45 degrees to either side.
     */
    public static Path createArrowPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();

        // Calculate the angle of the arrow line
        double angle = (float) Math.atan2(endY - startY, endX - startX);

        // Calculate the coordinates of the arrow head
        float arrowHeadX = endX - 20 * (float) Math.cos(angle);
        float arrowHeadY = endY - 20 * (float) Math.sin(angle);

        // Calculate the coordinates of the arrow head tips
        float arrowTip1X = arrowHeadX - 50 * (float) Math.cos(angle + Math.PI / 4);
        // Example: start (100, 100) and end (300, 100) give angle 0 and head (280, 100). Tip1 is
        // then about (244.6, 64.6) and tip2 about (244.6, 135.4).
        float arrowTip1Y = arrowHeadY - 50 * (float) Math.sin(angle + Math.PI / 4);
        float arrowTip2X = arrowHeadX - 50 * (float) Math.cos(angle - Math.PI / 4);
        float arrowTip2Y = arrowHeadY - 50 * (float) Math.sin(angle - Math.PI / 4);

        // Move to the starting point of the arrow line
        path.moveTo(startX, startY);

        // Draw the arrow line
        path.lineTo(endX, endY);

        // Draw the arrow head tips
        path.lineTo(arrowTip1X, arrowTip1Y);
        // Jumping back to the end point starts the second barb at the shaft tip rather than at the
        // first barb's tip; the last lineTo retraces it back to the end.
        path.moveTo(endX, endY);
        path.lineTo(arrowTip2X, arrowTip2Y);

        path.lineTo(endX, endY);

        return path;
    }

    /**
     * Replaces rectanglePath with a new closed, axis-aligned rectangle between the two corners,
     * using a new object so a rectangle already stored in strokes keeps its shape. With equal
     * corners it collapses to a point, which is how ACTION_DOWN seeds it.
     */
    public final void updateRectangle(float startX, float startY, float endX, float endY) {
        rectanglePath = new Path();
        rectanglePath.moveTo(startX, startY);
        rectanglePath.lineTo(endX, startY);
        rectanglePath.lineTo(endX, endY);
        rectanglePath.lineTo(startX, endY);
        rectanglePath.close();
    }

    /**
     * Same as updateRectangle but writes smallRectPath, which SMALLREC mode uses.
     */
    public final void updateSmallRectangle(float startX, float startY, float endX, float endY) {
        smallRectPath = new Path();
        smallRectPath.moveTo(startX, startY);
        smallRectPath.lineTo(endX, startY);
        smallRectPath.lineTo(endX, endY);
        smallRectPath.lineTo(startX, endY);
        smallRectPath.close();
    }

    public void setPenType(int type) {

    }

    /**
     * Sets the given color on every eraser-flagged entry in strokes and requests a redraw. Since
     * onDraw reads color per entry, already committed eraser strokes change appearance. The second
     * loop only logs the non-eraser entries.
     */
    public final void applyEraserColor(int color) {
        // Iterate through the strokes array and change color for paths with eraser = true
        for (DrawnPath path : strokes) {
            if (path.eraser) {
                path.color = color;
                Log.d("EraserPaths", "Path with eraser flag true: " + path.toString());
            }
        }

        // Iterate through the strokes array and print paths with eraser flag false
        for (DrawnPath path : strokes) {
            if (!path.eraser) {
                Log.d("NonEraserPaths", "Path with eraser flag false: " + path.toString());
            }
        }

        // Redraw the view to apply the color changes
        invalidate();
    }
    /*** UNDO ***/
    public final void undo() {
        // Empties the current mode's preview so it is not drawn again. It then moves the newest
        // history entry out of strokes and onto redoStack.
        View parentView = (View) getParent();
        if (drawingMode == DrawingMode.PEN) {
            penPath.reset();
        } else if (drawingMode == DrawingMode.TRIANGLE) {
            trianglePath = new Path();
        } else if (drawingMode == DrawingMode.LINE) {
            linePath = new Path();
        } else if (drawingMode == DrawingMode.CIRCLE) {
            circlePath = new Path();
        } else if (drawingMode == DrawingMode.RECTANGLE) {
            rectanglePath = new Path();
        } else if (drawingMode == DrawingMode.SMALLREC) {
            smallRectPath = new Path();
        } else if (drawingMode == DrawingMode.HEART) {
            heartPath = new Path();
        } else if (drawingMode == DrawingMode.PENTAGON) {
            pentagonPath = new Path();
        } else if (drawingMode == DrawingMode.HEXAGON) {
            hexagonPath = new Path();
        } else if (drawingMode == DrawingMode.STAR) {
            starPath = new Path();
        } else if (drawingMode == DrawingMode.ARROW) {
            arrowPath = new Path();
        }

        // Example: after two committed shapes and one setColor call, strokes holds three entries
        // and history two; undo removes the second shape and leaves the color entry in place. With
        // an empty history only the preview is cleared.
        if (strokes.size() > 0) {
            if (history.size() > 0) {
                // remove(Object) looks the entry up with equals; the same object was added to both
                // lists on commit, so this removes that stroke from strokes.
                strokes.remove(history.get(history.size() - 1));
                redoStack.add(history.get(history.size() - 1));
                history.remove(history.get(history.size() - 1));
                Log.i("PATH_TAG", "UNDONE: " + redoStack.size());
                Log.i("PATH_TAG", "UNDONEDATA: " + redoStack.get(redoStack.size() - 1));
                invalidate();
            }
        }
    }

    /**
     * Only forwards to View; stored paths are in view coordinates and are not rescaled when the
     * size changes.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
    /**
     * Tracks a single pointer: x and y come from getX and getY for the first pointer, and the
     * switch handles only down, move, cancel and up.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Lets View process the event first; its return value is ignored.
        super.onTouchEvent(event);

        if (!touchEnabled) return super.onTouchEvent(event);
        final int action = event.getAction();
        int eventId = event.getActionIndex();
        int eventAction = event.getActionMasked();
        int pointId = event.getPointerId(eventId);

        // Local aliases of the shared paint and the three lists; anything added through them
        // changes the fields themselves.
        Paint currentPaint = paint;
        ArrayList<DrawnPath> drawingArrays = strokes;
        ArrayList<DrawnPath> historyArrays = history;
        ArrayList<DrawnPath> discardArrays = redoStack;



        final float x = event.getX();
        final float y = event.getY();

        // ACTION_MOVE has no break, so after its work control continues into the ACTION_CANCEL
        // case, which only breaks.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Each DOWN branch stores the anchor for its mode and resets that mode's preview,
                // so moves can rebuild the shape from the anchor.
                if(drawingMode == DrawingMode.PEN) {
                    // Get a VelocityTracker object if it doesn't exist and add the current event
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);

                    // reset acts on the object created after the last commit, and moveTo marks the
                    // start of the new stroke.
                    penPath.reset();
                    penPath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                else if (drawingMode == DrawingMode.LINE) {
                    // A degenerate segment at the down point seeds the preview; each move rewinds
                    // it and redraws from lineStartX and lineStartY.
                    lineStartX = x;
                    lineStartY = y;
                    linePath = new Path();
                    linePath.moveTo(x, y);
                    linePath.lineTo(x, y); // Start point
                    invalidate();
                }

                else if (drawingMode == DrawingMode.RECTANGLE) {
                    // Example: a touch at (50, 80) anchors the rectangle at (250, 280); dragging
                    // to (400, 500) then previews the rectangle from (250, 280) to (400, 500).
                    rectX = x + 200;
                    rectY = y + 200;
                    updateRectangle(rectX, rectY, rectX, rectY);
                    invalidate();
                }
                else if (drawingMode == DrawingMode.SMALLREC) {
                    // The small-rectangle offset is (200, 100), so a touch at (50, 80) anchors it
                    // at (250, 180).
                    smallRectX = x + 200;
                    smallRectY = y + 100;
                    updateSmallRectangle(smallRectX, smallRectY, smallRectX, smallRectY);
                    invalidate();
                }
                else if (drawingMode == DrawingMode.CIRCLE) {
                    // No circle is built yet; the empty path draws nothing until the first move
                    // supplies a radius.
                    circleCenterX = x; // Set the initial center to the touch position
                    circleCenterY = y;
                    circlePath = new Path();
                    invalidate();
                }

                else if (drawingMode == DrawingMode.TRIANGLE) {
                    // Example: touching (100, 300) puts the apex at (200, 200) and the base
                    // vertices at (100, 300) and (300, 300), since 2 * 200 - 100 = 300.
                    triangleX = x + 100;
                    triangleY = y - 100;

                    trianglePath = new Path();
                    trianglePath.moveTo(triangleX, triangleY); // Start point is always triangleX, triangleY
                    trianglePath.lineTo(x, y); // End point is the last touch position
                    trianglePath.lineTo(2 * triangleX - x, y); // Third point to complete the triangle
                    trianglePath.close(); // Close the path to form a complete triangle
                    invalidate();
                }
                else if (drawingMode == DrawingMode.HEXAGON) {

                    // The hexagon starts with radius 0, so the loop below places every vertex on
                    // the center.
                    hexCenterX = x;
                    hexCenterY = y;

                    hexRadius = 0;

                    hexagonPath = new Path();
                    hexagonPath.moveTo(hexCenterX + hexRadius, hexCenterY);

                    for (int i = 1; i < 6; i++) {
                        float angle = (float) (i * 2 * Math.PI / 6);
                        float x1 = (float) (hexCenterX + hexRadius * Math.cos(angle));
                        float y1 = (float) (hexCenterY + hexRadius * Math.sin(angle));
                        hexagonPath.lineTo(x1, y1);
                    }

                    hexagonPath.close();
                    invalidate();
                }

                else if (drawingMode == DrawingMode.PENTAGON) {

                    pentCenterX = x;
                    pentCenterY = y;

                    pentRadius = 0;

                    pentagonPath = new Path();
                    // buildPentagonPath rewinds and rewrites the pentagonPath field in place,
                    // which is why a fresh Path is assigned just before the call.
                    buildPentagonPath(pentCenterX, pentCenterY, pentRadius);
                    invalidate();
                }else if (drawingMode == DrawingMode.STAR){
                    // Same pattern as the pentagon: a fresh starPath, then buildStarPath writes a
                    // zero-size star at the touch point.
                    starCenterX = x;
                    starCenterY = y;
                    starRadius = 0;
                    starPath = new Path();
                    buildStarPath(starCenterX, starCenterY, starRadius);
                    invalidate();

                }
                else if (drawingMode == DrawingMode.HEART) {
                    heartCenterX = event.getX();
                    heartCenterY = event.getY();
                    heartRadius = 0;

                    heartPath = new Path();
                    buildHeartPath(heartCenterX, heartCenterY, heartRadius);
                    invalidate();
                } else if (drawingMode == DrawingMode.ARROW) {
                    // Set the initial coordinates of the arrow
                    arrowStartX = x;
                    // No arrow path is built on DOWN; arrowPath is first replaced on the first
                    // move or on ACTION_UP.
                    arrowStartY = y;
                    arrowEndX = x;
                    arrowEndY = y;
                    invalidate();
                }

                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (drawingMode == DrawingMode.PEN) {
                    // The tracker receives every PEN move, and computeCurrentVelocity(1000)
                    // expresses velocity in pixels per second.
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    final float dx = Math.abs(x - lastX);
                    final float dy = Math.abs(y - lastY);
                    // Moves under touchSlop on both axes are skipped without updating lastX and
                    // lastY, so small steps add up until one axis reaches 4 px.
                    if (dx >= touchSlop || dy >= touchSlop) {
                        Log.d("move", "TouchMove: \n" + "x = " + dx + "  y = " + dy);
                        // The last point becomes the control point and the midpoint to the finger
                        // becomes the end point, so consecutive curves join smoothly. Example:
                        // last (10, 10) and finger (20, 14) pass the check with dx = 10 and add a
                        // curve ending at (15, 12).
                        penPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    invalidate();
                }

                else if (drawingMode == DrawingMode.RECTANGLE) {
                    // Empties the current preview object; updateRectangle then replaces it with a
                    // new rectangle from the anchor to the finger.
                    rectanglePath.rewind();
                    updateRectangle(rectX, rectY, x, y);
                    invalidate();
                }

                else if (drawingMode == DrawingMode.LINE) {
            // The path is rebuilt from the fixed start to the finger on every move, so the preview
            // stays a single segment.
            linePath.rewind();
            linePath.moveTo(lineStartX, lineStartY);
            linePath.lineTo(x, y); // Line path
            invalidate();
        }

        else if (drawingMode == DrawingMode.CIRCLE) {

            // The radius is the distance from the down point to the finger. A new Path is created
            // on ACTION_DOWN and on every move.
            float dx = x - circleCenterX;
            // Example: center (100, 100) and finger (130, 140) give dx 30, dy 40 and a radius of
            // 50.
            float dy = y - circleCenterY;
            final float distance = (float) Math.sqrt(dx * dx + dy * dy);
            circlePath = new Path();
            circlePath.addCircle(circleCenterX, circleCenterY, distance, Path.Direction.CW);
            invalidate();
        }
        else if (drawingMode == DrawingMode.TRIANGLE) {
            // Clears the object ACTION_DOWN created. The apex stays fixed while the finger sets
            // one base vertex and its mirror sets the other.
            trianglePath.reset();
            trianglePath.moveTo(triangleX, triangleY); // Start point is always triangleX, triangleY
            trianglePath.lineTo(x, y); // End point is the last touch position
            trianglePath.lineTo(2 * triangleX - x, y); // Third point to complete the triangle
            trianglePath.close(); // Close the path to form a complete triangle
            invalidate();
        }
        else if (drawingMode == DrawingMode.HEXAGON) {
            // Example: center (0, 0) and finger (30, 40) give radius 50, so buildHexagonPath
            // places vertices every 60 degrees, starting at (50, 0).
            float dx = x - hexCenterX;
            float dy = y - hexCenterY;
            hexRadius = (float) Math.sqrt(dx * dx + dy * dy);

            buildHexagonPath(hexCenterX, hexCenterY, hexRadius);
            invalidate();
        }
        else if (drawingMode == DrawingMode.SMALLREC) {
            // Same drag rule as RECTANGLE, measured from the small-rectangle anchor.
            smallRectPath.rewind();
            updateSmallRectangle(smallRectX, smallRectY, x, y);
            invalidate();
        }
        else if (drawingMode == DrawingMode.PENTAGON) {

            float dx = x - pentCenterX;
            float dy = y - pentCenterY;
            // pentRadius is kept in the field because ACTION_UP tests it instead of recomputing it
            // from the up event.
            pentRadius = (float) Math.sqrt(dx * dx + dy * dy);

            buildPentagonPath(pentCenterX, pentCenterY, pentRadius);

            invalidate();
        }else if (drawingMode == DrawingMode.STAR){
            float dx = x - starCenterX;
            float dy = y - starCenterY;
            // As with the pentagon, ACTION_UP tests this stored starRadius.
            starRadius = (float) Math.sqrt(dx * dx + dy * dy);

            buildStarPath(starCenterX, starCenterY, starRadius);
            invalidate();
        }
        else if (drawingMode == DrawingMode.HEART) {
            // Get touch coordinates
            float dx = event.getX() - heartCenterX;
            float dy = event.getY() - heartCenterY;
            heartRadius = (float) Math.sqrt(dx * dx + dy * dy);

            // Update the heart path
            buildHeartPath(heartCenterX, heartCenterY, heartRadius); // Update the heart path with the new radius

            invalidate(); // Redraw the view to update the heart path
        }
        else if (drawingMode == DrawingMode.ARROW) {
            // createArrowPath returns a new Path, so each move replaces arrowPath instead of
            // editing it.
            arrowEndX = x;
            arrowEndY = y;
            arrowPath = createArrowPath(arrowStartX, arrowStartY, arrowEndX, arrowEndY);
            invalidate();
        }


            invalidate();
        }
        // A cancelled gesture commits nothing and leaves the mode's preview path as it was.
        case MotionEvent.ACTION_CANCEL: {

            break;
        }

        case MotionEvent.ACTION_UP: {
            // Each UP branch wraps its preview in a DrawnPath with the paint's current color and
            // width and the shadow fields. It appends that object to strokes and history and
            // clears redoStack.
            if (drawingMode == DrawingMode.PEN) {
                // A tap with no accepted move leaves only a moveTo, which Path.isEmpty reports as
                // empty, so the else branch draws a dot instead of committing.
                if (!penPath.isEmpty()) {
                    penPath.lineTo(lastX, lastY); // Connect the last point

                    // The two branches differ only in the eraser flag; an eraser stroke is stored
                    // with the current paint color until applyEraserColor changes it.
                    if (eraserEnabled) {
                    drawingArrays.add(new DrawnPath(penPath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                            shadowDx, shadowDy, shadowRadius, true));
                    } else {
                    drawingArrays.add(new DrawnPath(penPath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                            shadowDx, shadowDy, shadowRadius, false));
                    }
                    historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                    discardArrays.clear();
                    // A fresh object here means the reset below acts on it, not on the path just
                    // handed to the DrawnPath.
                    penPath = new Path();
                } else {
                    // This dot goes into bitmapCanvas, not into strokes or history, so onDraw does
                    // not replay it and undo cannot remove it.
                    bitmapCanvas.drawPoint(lastX, lastY, currentPaint);
                }

                penPath.reset(); // Reset the path for the next touch event
                invalidate();
            }

            else if (drawingMode == DrawingMode.RECTANGLE) {

                // Add the rectangle to drawn strokes
                drawingArrays.add(new DrawnPath(rectanglePath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                        shadowDx, shadowDy, shadowRadius, false));
                // RECTANGLE, CIRCLE, LINE and SMALLREC commit with no size check, so a tap without
                // a drag stores a zero-size or empty path.
                historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                discardArrays.clear();
                invalidate();
            }


            else if (drawingMode == DrawingMode.CIRCLE) {


                // Add the circle to drawn strokes
                drawingArrays.add(new DrawnPath(circlePath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                        shadowDx, shadowDy, shadowRadius, false));
                historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                discardArrays.clear();
                invalidate();
            }

            else if (drawingMode == DrawingMode.LINE) {


                // Add the line to drawn strokes
                drawingArrays.add(new DrawnPath(linePath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                        shadowDx, shadowDy, shadowRadius, false));
                historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                discardArrays.clear();
                invalidate();
            }
            else if (drawingMode == DrawingMode.TRIANGLE) {
                final float triangleDx = x - triangleX;
                final float triangleDy = y - triangleY;
                final float triangleDistance = (float) Math.sqrt(triangleDx * triangleDx + triangleDy * triangleDy);
                // The test measures from the up point to the apex. A tap that lifts where it went
                // down is about 141 px from the apex at (x + 100, y - 100), so it still commits a
                // triangle.
                if (triangleDistance > touchSlop) {
                    // The triangle is rebuilt from the up position so it matches where the finger
                    // lifted.
                    trianglePath.reset();
                    trianglePath.moveTo(triangleX, triangleY);
                    trianglePath.lineTo(x, y);
                    trianglePath.lineTo(2 * triangleX - x, y);
                    trianglePath.close();



                    // Add the triangle path to drawn strokes
                    drawingArrays.add(new DrawnPath(trianglePath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                            shadowDx, shadowDy, shadowRadius, false));
                    historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                    discardArrays.clear();
                } else {
                    trianglePath.reset();
                }
                invalidate();
            }
            else if (drawingMode == DrawingMode.HEXAGON) {
                float dx = event.getX() - hexCenterX;
                float dy = event.getY() - hexCenterY;
                float radius = (float) Math.sqrt(dx * dx + dy * dy);
                // The radius comes from the up event here, unlike pentagon, star and heart, which
                // use the value stored by the last move.
                if(radius > touchSlop) {
                    // Reset the hexagon path
                    hexagonPath.rewind();
                    // Build hexagon path with current center and radius
                    buildHexagonPath(hexCenterX, hexCenterY, radius);
                    // Add the hexagon path to drawn strokes
                    drawingArrays.add(
                            new DrawnPath(hexagonPath, currentPaint.getColor(), currentPaint.getStrokeWidth(), shadowDx, shadowDy, shadowRadius, false)
                    );
                    historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                    discardArrays.clear();
                } else {
                    hexagonPath.reset();
                }
                invalidate(); // Redraw the view to update the hexagon path
            }

            else if (drawingMode == DrawingMode.SMALLREC) {

                // Add the small rectangle to drawn strokes
                drawingArrays.add(new DrawnPath(smallRectPath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                        shadowDx, shadowDy, shadowRadius, false));
                // Appends to the history field directly; historyArrays refers to the same list, so
                // the effect is the same as in the other branches.
                history.add(drawingArrays.get(drawingArrays.size() - 1));
                discardArrays.clear();
                invalidate();
            }
            else if (drawingMode == DrawingMode.PENTAGON) {

                // Add the pentagon path to drawn strokes
                if(pentRadius > touchSlop ) {
                    drawingArrays.add(
                            new DrawnPath(pentagonPath, currentPaint.getColor(), currentPaint.getStrokeWidth(), shadowDx, shadowDy, shadowRadius, false)
                    );
                    historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));

                    discardArrays.clear();
                }else{
                    pentagonPath.reset();
                }
                invalidate(); // Redraw the view to update the pentagon path
            }
            else if (drawingMode == DrawingMode.STAR) {

                // Add the star path to drawn strokes

                if(starRadius > touchSlop) {
                    drawingArrays.add(
                            new DrawnPath(starPath, currentPaint.getColor(), currentPaint.getStrokeWidth(), shadowDx, shadowDy, shadowRadius, false)
                    );
                    historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                    discardArrays.clear();
                }
                else{
                    starPath.reset();
                }
                invalidate(); // Redraw the view to update the star path
            }
            else if (drawingMode == DrawingMode.HEART) {
                            // The heart is kept only if its last-move radius exceeds touchSlop;
                            // otherwise its preview is cleared and nothing is added.
                            if(heartRadius > touchSlop){
                drawingArrays.add(
                        new DrawnPath(heartPath, currentPaint.getColor(), currentPaint.getStrokeWidth(), shadowDx, shadowDy, shadowRadius, false)
                );
                historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));

                discardArrays.clear();
                            }
                            else{
                heartPath.reset();
                            }
                invalidate(); // Redraw the view to update the heart path
            }

            // A separate if rather than part of the else-if chain; since drawingMode matches at
            // most one branch, the outcome is the same.
            if (drawingMode == DrawingMode.ARROW) {
                        // Check if the start and end coordinates are equal
                        if (arrowStartX == arrowEndX && arrowStartY == arrowEndY) {
                        // Change arrowEndX and arrowEndY to have a length of 150 units
                        float dx = 150f * (float) Math.cos(0); // Adjust length here
                        // cos(0) = 1 and sin(0) = 0, so a tap gives a horizontal arrow pointing
                        // right: a start of (100, 200) gets an end of (250, 200).
                        float dy = 150f * (float) Math.sin(0); // Adjust length here
                        arrowEndX = arrowStartX + dx;
                        arrowEndY = arrowStartY + dy;
                        }
                        // The arrow is rebuilt from the stored endpoints, so it matches either the
                        // last move or the 150 px default.
                        arrowPath = createArrowPath(arrowStartX, arrowStartY, arrowEndX, arrowEndY);
                        drawingArrays.add(new DrawnPath(arrowPath, currentPaint.getColor(), currentPaint.getStrokeWidth(),
                            shadowDx, shadowDy, shadowRadius, false));
                            historyArrays.add(drawingArrays.get(drawingArrays.size() - 1));
                            discardArrays.clear();
            }

            invalidate();
            break;
        }

    }
        // Returning true claims the gesture, so its later MOVE and UP events are delivered here.
        return true;
    }

    /**
     * Rewrites hexagonPath in place. Vertex k lies at k * 60 degrees from the positive x axis,
     * starting at (centerX + radius, centerY); since screen y grows downward, the vertices run
     * clockwise on screen.
     */
    public final void buildHexagonPath(float centerX, float centerY, float radius) {
        hexagonPath.rewind(); // Clear any existing path data
        hexagonPath.moveTo(centerX + radius, centerY); // Start point

        for (int i = 1; i < 6; i++) {
            float angle = (float) (i * 2 * Math.PI / 6);
            float x = (float) (centerX + radius * Math.cos(angle));
            float y = (float) (centerY + radius * Math.sin(angle));
            hexagonPath.lineTo(x, y);
        }

        hexagonPath.close(); // Complete the hexagon
    }

    /**
     * Rewrites pentagonPath in place, starting at the top vertex. It computes x with sin and y
     * with minus cos, so angle 0 points up and each 72 degree step moves clockwise on screen.
     */
    public final void buildPentagonPath(float centerX, float centerY, float radius) {
        pentagonPath.rewind(); // Clear any existing path data
        pentagonPath.moveTo(centerX, centerY - radius); // Start point

        // The fifth point, at 360 degrees, is the starting vertex again, so close() adds no
        // visible edge. Example: radius 100 at (0, 0) gives a second vertex of about (95.1,
        // -30.9).
        for (int i = 1; i <= 5; i++) {
            float angle = (float) (i * 2 * Math.PI / 5);
            float x = (float) (centerX + radius * Math.sin(angle));
            float y = (float) (centerY - radius * Math.cos(angle));
            pentagonPath.lineTo(x, y);
        }

        pentagonPath.close(); // Complete the pentagon
    }


    /**
     * Rewrites starPath in place as a five-pointed star. Its outer points are the vertices of a
     * regular pentagon, and stepping 144 degrees joins every second vertex, so the lines cross.
     */
    public final void buildStarPath(float centerX, float centerY, float radius) {
        starPath.rewind(); // Clear any existing path data
        float angle = (float) (-Math.PI / 2); // Start angle at the top
        // Inside the loop, angle += angleIncrement sits in the x argument, which Java evaluates
        // before the y argument, so both coordinates use the updated angle. After five steps the
        // angle has advanced 720 degrees, back to the top.
        float angleIncrement = (float) (4 * Math.PI / 5); // Step to every second vertex

        // Move to the top vertex of the star
        starPath.moveTo(centerX + radius * (float) Math.cos(angle), centerY + radius * (float) Math.sin(angle));

        // Loop through each vertex of the star
        for (int i = 0; i < 5; i++) {
            // Draw a line to the next star point
            starPath.lineTo(centerX + radius * (float) Math.cos(angle += angleIncrement), centerY + radius * (float) Math.sin(angle));
        }

        // Close the path to form the star
        starPath.close();
    }

    /**
     * Draws a heart symmetric about centerX, with radius scaling every control point. Example:
     * radius 100 at (0, 0) puts the bottom tip at (0, 100), the lobe ends at (100, -25) and (-100,
     * -25), and the notch at (0, -40).
     */
    public final void buildHeartPath(float centerX, float centerY, float radius) {
        heartPath.rewind(); // Clear any existing path data
        heartPath.moveTo(centerX, centerY + radius); // Start point (bottom center)

        // Right side of the heart
        heartPath.cubicTo(centerX + radius / 2, centerY + radius * 0.5f,
                centerX + radius, centerY + radius / 3,
                centerX + radius, centerY - radius / 4);

        // Top curve of the heart
        heartPath.cubicTo(centerX + radius, centerY - radius * 0.9f,
                centerX, centerY - radius * 0.8f,
                centerX, centerY - radius * 0.4f);

        // Left half of the top
        heartPath.cubicTo(centerX, centerY - radius * 0.8f,
                centerX - radius, centerY - radius * 0.9f,
                centerX - radius, centerY - radius / 4);

        // This curve mirrors the first one back to the bottom tip, so close() adds no extra edge.
        heartPath.cubicTo(centerX - radius, centerY + radius / 3,
                centerX - radius / 2, centerY + radius * 0.5f,
                centerX, centerY + radius);

        heartPath.close(); // Complete the heart path
    }
    /**
     * Replays strokes first so the current preview is painted on top. Each entry's settings are
     * loaded before its path is checked, so path-less entries still change the paint. The preview
     * therefore uses the last entry's settings, or the constructor defaults when strokes is empty.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final Paint currentPaint = paint;
        ArrayList<DrawnPath> stroke = strokes;


        // Draw the strokes that have been drawn so far
        if (stroke.size() > 0) {
            for (int i = 0; i < stroke.size(); i++) {

                currentPaint.setColor(strokes.get(i).color);
                currentPaint.setStrokeWidth(strokes.get(i).strokeWidth);
                // A shadow radius of 0 clears the shadow layer, so entries stored with the shadow
                // off draw without one.
                currentPaint.setShadowLayer(strokes.get(i).shadowRadius, strokes.get(i).shadowDx, strokes.get(i).shadowDy, Color.LTGRAY);                if (stroke.get(i).path != null) {
                    canvas.drawPath(strokes.get(i).path, currentPaint);
                }


            }
        }

        // Draw the currently drawn path
        if (drawingMode == DrawingMode.PEN) {
            canvas.drawPath(penPath, currentPaint);
        }

        else if (drawingMode == DrawingMode.TRIANGLE){
            // After a commit, most shape previews keep their last path, so the committed shape is
            // drawn again here over its stored copy until the next gesture replaces it.
            canvas.drawPath(trianglePath, currentPaint);
        }
        else if (drawingMode == DrawingMode.CIRCLE) {
            if (circlePath != null) {
                canvas.drawPath(circlePath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.RECTANGLE) {
            if (rectanglePath != null) {
                canvas.drawPath(rectanglePath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.SMALLREC) {
            if (smallRectPath != null) {
                canvas.drawPath(smallRectPath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.LINE) {
            if (linePath != null) {
                canvas.drawPath(linePath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.HEXAGON) {
            if (hexagonPath != null) {
                canvas.drawPath(hexagonPath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.PENTAGON) {
            if (pentagonPath != null) {
                canvas.drawPath(pentagonPath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.STAR) {
            if (starPath != null) {
                canvas.drawPath(starPath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.HEART) {
            if (heartPath != null) {
                canvas.drawPath(heartPath, currentPaint);
            }
        }
        else if (drawingMode == DrawingMode.ARROW) {
            if (arrowPath != null) {
                canvas.drawPath(arrowPath, currentPaint);
            }
        }
            }
    /**
     * Sets the paint color and appends a path-less entry holding all current settings, so onDraw's
     * replay restores them for later previews. The entry is not added to history, so undo does not
     * revert it.
     */
    public void setColor(int newColor) {
        View parentView = (View) getParent();
        Paint currentPaint = paint;
        currentPaint.setColor(newColor);

        // Record the current paint settings
        int color = currentPaint.getColor();
        float strokeWidth = currentPaint.getStrokeWidth();
        float shadowdx = shadowDx;
        float shadowdy = shadowDy;
        float shadowRad = shadowRadius;

        DrawnPath drawingPath = new DrawnPath(strokeWidth, shadowdx, shadowdy, shadowRad, color);

        // Add the entry to the strokes list
        strokes.add(drawingPath);

    }

    /**
     * Changes only the alpha of the paint color, and getColor then returns the combined ARGB
     * value, so the recorded entry carries the new alpha. Example: black with alpha 128 records
     * 0x80000000.
     */
    public void setAlpha(int value) {
        View parentView = (View) getParent();
        Paint currentPaint = paint;
        currentPaint.setAlpha(value);

        // Record the current paint settings
        int color = currentPaint.getColor();
        float strokeWidth = currentPaint.getStrokeWidth();
        float shadowdx = shadowDx;
        float shadowdy = shadowDy;
        float shadowRad = shadowRadius;


        DrawnPath drawingPath = new DrawnPath(strokeWidth, shadowdx, shadowdy, shadowRad,color);

        // Add the entry to the strokes list
        strokes.add(drawingPath);

    }

    /**
     * Same recording pattern for stroke width, which later commits copy from the paint.
     */
    public void setLineThickness(float newThickness) {
        View parentView = (View) getParent();
        Paint currentPaint = paint;
        currentPaint.setStrokeWidth(newThickness);

        // Record the current paint settings
        int color = currentPaint.getColor();
        float strokeWidth = currentPaint.getStrokeWidth();
        float shadowdx = shadowDx;
        float shadowdy = shadowDy;
        float shadowRad = shadowRadius;

        DrawnPath drawingPath = new DrawnPath(strokeWidth, shadowdx, shadowdy, shadowRad,color);
        // Add the entry to the strokes list
        strokes.add(drawingPath);
    }
    /**
     * Only switches the mode. The previous mode's preview stops being drawn but keeps its path
     * until that mode's next gesture or an undo in that mode.
     */
    public void setDrawingMode(DrawingMode mode) {
        drawingMode = mode;
    }

    /**
     * Turns the shadow on with offset (8, 8) and blur 8, or off with zeros, then updates the paint
     * and appends a settings entry. Each commit copies the shadow fields, so earlier shapes keep
     * their own shadow.
     */
    public void setshadowLayer(Boolean value) {
        final ArrayList<DrawnPath> drawingArrays = strokes;
        Paint currentPaint = paint;
        if (value) {

            shadowDx = 8f;
            shadowDy = 8f;
            shadowRadius = 8f;

            // Update the shadow layer on the currentPaint
            currentPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.LTGRAY);

            // Record the current paint settings with shadow properties
            int color = currentPaint.getColor();
            float strokeWidth = currentPaint.getStrokeWidth();

            DrawnPath drawingPath = new DrawnPath(strokeWidth, shadowDx, shadowDy, shadowRadius, color);
            drawingArrays.add(drawingPath);

        } else {
            // Reset shadow properties
            shadowDx = 0f;
            shadowDy = 0f;
            shadowRadius = 0f;
            currentPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.LTGRAY);

            // Record the current paint settings with shadow properties
            int color = currentPaint.getColor();
            float strokeWidth = currentPaint.getStrokeWidth();

            DrawnPath drawingPath = new DrawnPath(strokeWidth, shadowDx, shadowDy, shadowRadius, color);
            drawingArrays.add(drawingPath);

        }
    }

    /**
     * Affects only PEN strokes committed after the call; every shape branch stores its DrawnPath
     * with the eraser flag false.
     */
    public void setEraserEnabled(boolean bool) {
        eraserEnabled = bool;
    }
}
