/*
 * Waits for one layout pass, then unregisters itself and sets a gradient shader on the TextView's
 * paint. The shader is sized to the measured text width and to the view's height minus vertical
 * padding.
 */
package app.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import gradient.GradientSpec;
import graphics.ShaderFactory;
import shader.ShaderDefaults;
import text.TextMeasurer;

public final class TextShaderListener implements View.OnLayoutChangeListener {
    public final TextView textView;
    public final long width;
    public final GradientSpec gradient;
    public final TextMeasurer sizer;

    public TextShaderListener(long width, TextView textView, TextMeasurer sizer, GradientSpec gradient) {
        this.textView = textView;
        this.width = width;
        this.gradient = gradient;
        this.sizer = sizer;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        TextView textView = this.textView;
        Paint paint = textView.getPaint();
        int i = ShaderDefaults.defaultValue;
        // The long width field is converted to float and passed as the shader factory's first
        // argument.
        float rotation = (float) width;
        GradientSpec gradientSpec = gradient;
        int[] iArr = gradientSpec.colors;
        int start = TextMeasurer.measureWidth(sizer, textView);
        // Content height: for height 100, paddingTop 8 and paddingBottom 12 the value is 80.
        int end = (textView.getHeight() - textView.getPaddingBottom()) - textView.getPaddingTop();
        paint.setShader(ShaderFactory.create(rotation, iArr, gradientSpec.stops, start, end));
    }
}
