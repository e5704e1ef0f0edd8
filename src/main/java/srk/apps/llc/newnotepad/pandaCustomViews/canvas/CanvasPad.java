/*
 * Implements a freehand drawing view. Touch events build a smoothed Path; when the finger lifts,
 * the path and the current paint settings become a Stroke added to strokes and history, and
 * redoStrokes is emptied. The paint setters add settings-only Stroke entries to the same list.
 * onDraw replays that list in order on one shared Paint, drawing every entry that has a path, then
 * draws the in-progress path last. The parent view can be rendered to a Bitmap or to PNG bytes.
 */
package srk.apps.llc.newnotepad.pandaCustomViews.canvas;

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

import stroke.Stroke;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CanvasPad extends View {


    public VelocityTracker velocityTracker = null;

    public float lastX;
    public float lastY;
    /**
     * The minimum movement in pixels on either axis before a move adds a curve segment, so smaller
     * jitter is ignored.
     */
    public float touchSlop = 4f;
    public float STROKE_WIDTH = 5f;
    public Canvas bitmapCanvas;

    public Path currentPath;
    public Paint paint;
    public float SHADOW_RADIUS = 0;
    public float SHADOW_DX = 0;
    public float SHADOW_DY = 0;
    /**
     * Holds finished path strokes and paint-setting entries in the order they happened; onDraw
     * depends on that order.
     */
    public ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Gets the same Stroke object as strokes for each finished path, but no settings-only entries.
     */
    public ArrayList<Stroke> history = new ArrayList<>();
    public ArrayList<Stroke> redoStrokes = new ArrayList<>();

    public int getHistorySize() {
        return history.size();
    }

    public int getRedoSize() {
        return redoStrokes.size();
    }


    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (strokes.size() > 0) {

            for (int i = 0; i < strokes.size(); i++) {
                // The Paint is shared, so each entry's settings stay in force for later entries
                // until another entry changes them; this is how settings-only entries take effect.
                paint.setColor(strokes.get(i).color);
                paint.setStrokeWidth(strokes.get(i).strokeWidth);
                paint.setShadowLayer(strokes.get(i).shadowRadius, strokes.get(i).shadowDx, strokes.get(i).shadowDy, Color.LTGRAY);

                Log.d("DRAW", "Position :" + i + "  Paint ; " + paint.getColor());
                // Entries with a null path only update the paint and draw nothing.
                if (strokes.get(i).path != null) {
                    canvas.drawPath(strokes.get(i).path, paint);
                }
            }
        }
        // The in-progress path is drawn with whatever settings the last entry left on the paint.
        canvas.drawPath(currentPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x;
        float y;
        int pointerIndex = event.getActionIndex();
        event.getActionMasked();
        event.getPointerId(pointerIndex);
        x = event.getX();
        y = event.getY();
        // getAction is not masked, so secondary-pointer down and up values match no case and go to
        // default.
        final int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN: {


                if (velocityTracker == null) {

                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }

                velocityTracker.addMovement(event);
                // The one path object is reused between gestures, so it must be cleared before the
                // new start point is set.
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {


                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                final float dx = Math.abs(x - lastX);
                final float dy = Math.abs(y - lastY);
                // For example, dx 3 and dy 5 pass because 5 >= 4; dx 2 and dy 3 add nothing, and
                // lastX and lastY stay put.
                if (dx >= touchSlop || dy >= touchSlop) {

                    Log.d("move", "TouchMove: "

                            + "\nx = "
                            + dx
                            + "  y = "
                            + dy);

                    // Curves to the midpoint of the previous and current points, with the previous
                    // point as the control point. From (10,10) to (20,30) it ends at (15,20),
                    // which smooths the corners.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap with no movement leaves only a moveTo, which isEmpty counts as empty, so
                // it takes the point branch.
                if (!currentPath.isEmpty()) {
                    currentPath.lineTo(lastX, lastY);
                    // Captures the paint color, width and shadow values as they are when the
                    // finger lifts.
                    Stroke stroke = new Stroke(currentPath, paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
                    strokes.add(stroke);


                    //save the last stroke entered in the history list
                    history.add(strokes.get(strokes.size() - 1));

                    redoStrokes.clear(); // all strokes are cleared from redo because we have drawn a new stroke
                    // The finished Stroke keeps the old Path, so a new one is made; resetting the
                    // old one would wipe the stored stroke.
                    currentPath = new Path();
                } else {
                    bitmapCanvas.drawPoint(lastX, lastY, paint);
                }
                currentPath.reset();
                break;
            }
            default:
                // other actions are consumed without redrawing
                return true;
        }
        // Only down, move and up reach this redraw; other actions return before it.
        invalidate();
        return true;
    }


    public CanvasPad(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, Color.LTGRAY);
        paint.setStrokeWidth(STROKE_WIDTH);

        currentPath = new Path();
        bitmapCanvas = new Canvas();
        setWillNotDraw(false);
    }

    public Bitmap getBitmap() {
        View v = ((View) this.getParent());

        // Sized to the parent, not this view; a parent with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Re-lays out the parent with its current bounds just before drawing it into the bitmap.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return bitmap;
    }

    @SuppressLint("WrongThread")
    public byte[] getBytes() {
        Bitmap bitmap = getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public void setAlpha(int alpha) {
        View v = ((View) this.getParent());
        paint.setAlpha(alpha);
        //record the paint change as a stroke entry
        Stroke stroke = new Stroke(paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
        strokes.add(stroke);

    }

    public void setColor(int color) {
        View v = ((View) this.getParent());
        // Recorded as an entry because onDraw resets the paint from each entry; without it, the
        // next replayed stroke would overwrite this color.
        paint.setColor(color);
        //record the paint change as a stroke entry
        Stroke stroke = new Stroke(paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
        strokes.add(stroke);
    }

    public void setLineThickness(float thickness) {
        View v = ((View) this.getParent());
        paint.setStrokeWidth(thickness);
        //record the paint change as a stroke entry
        Stroke stroke = new Stroke(paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
        strokes.add(stroke);

    }

    public void setshadowLayer(Boolean shadow) {
        if (shadow) {
            // Turning the shadow on sets radius and both offsets to 8; turning it off sets all
            // three to 0. Either way the change is recorded as an entry.
            SHADOW_RADIUS = 8f;
            SHADOW_DX = 8f;
            SHADOW_DY = 8f;
            paint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, Color.LTGRAY);

            Stroke stroke = new Stroke(paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
            strokes.add(stroke);

        } else {
            SHADOW_RADIUS = 0;
            SHADOW_DX = 0;
            SHADOW_DY = 0;
            paint.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, Color.LTGRAY);
            Stroke stroke = new Stroke(paint.getColor(), paint.getStrokeWidth(), SHADOW_RADIUS, SHADOW_DX, SHADOW_DY);
            strokes.add(stroke);
        }
    }


}
