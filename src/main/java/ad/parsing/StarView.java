/*
 * Draws a white-filled five-pointed star sized to a square view. The view measures itself as a
 * square, and the drawing builds a path around the center that alternates outer and inner points.
 */
package ad.parsing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * This view class renders a filled five-pointed star.
 */
public final class StarView extends View {

    /**
     * Static, so every StarView shares one paint and one path, and a color set on any instance
     * applies to all of them.
     */
    public final static Paint fillPaint;
    public final static Path starPath = new Path();

    static {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public StarView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The radius comes from the height, so a measured height of 100 gives an outer radius of
        // 50, an inner radius of 22.5 and a center at (50, 50).
        final float outer_radius = ((float) getMeasuredHeight()) / 2f;
        final float inner_radius = .45f * outer_radius;
        final int vertex_count = 5;

        // A zero height leaves no star to draw.
        if (outer_radius == 0) {
            return;
        }

        starPath.reset();

        // alternate outer and inner vertices around the center
        starPath.setFillType(Path.FillType.EVEN_ODD);
        // The y value is flipped, so angle 0 lands at the top: (R, 0), which is (50, 0) for R =
        // 50.
        starPath.moveTo(
                (float) (Math.sin(0.0) * outer_radius + outer_radius),
                2f * outer_radius - (float) (Math.cos(0.0) * outer_radius + outer_radius)
        );
        starPath.lineTo(
                (float) (Math.sin(Math.PI / vertex_count) * inner_radius + outer_radius),
                2f * outer_radius - (float) (Math.cos(Math.PI / vertex_count) * inner_radius + outer_radius)
        );

        // Each pass adds an outer point every 72 degrees and an inner point 36 degrees after it,
        // ten points in all.
        for (int i = 1; i < vertex_count; i++) {
            double angle = i * (2.0 * Math.PI / vertex_count);
            starPath.lineTo(
                    (float) (Math.sin(angle) * outer_radius + outer_radius),
                    2f * outer_radius - (float) (Math.cos(angle) * outer_radius + outer_radius)
            );
            starPath.lineTo(
                    (float) (Math.sin(angle + (Math.PI / vertex_count)) * inner_radius + outer_radius),
                    2f * outer_radius - (float) (Math.cos(angle + (Math.PI / vertex_count)) * inner_radius + outer_radius)
            );
        }

        starPath.close();
        canvas.drawPath(starPath, fillPaint);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the smaller side, so a 200 by 120 spec gives 120 by 120 and the star fits the
        // width.
        final int minSize = Math.min(width, height);
        setMeasuredDimension(minSize, minSize);
    }

    /**
     * Changes the shared paint but redraws only this view.
     */
    public void setColor(final int color) {
        fillPaint.setColor(color);
        invalidate();
    }
}
