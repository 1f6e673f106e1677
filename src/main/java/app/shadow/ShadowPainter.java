/*
 * Paints soft shadows. drawArcShadow fills an oval wedge with a radial gradient, and
 * drawRectShadow fills a rectangle with a vertical linear gradient; both fade from the base color
 * at alpha 0x44 through 0x14 to transparent. The color and stop arrays are static, so every call
 * from any instance writes them just before building its shader. Both methods change the RectF
 * passed in, and the matrix applies only between save and restore.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = new float[]{0f, 0.5f, 1f};
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = new float[]{0f, 0f, 0.5f, 1f};
    private final Path path;
    private final Paint arcPaint;
    private final Paint rectPaint;
    private final Paint fillPaint;
    private int alphaStart, alphaMid, alphaEnd;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int baseColor) {
        this.path = new Path();
        // setBaseColor has to run before fillPaint takes alphaStart below; fillPaint keeps that
        // color when setBaseColor is called later.
        setBaseColor(baseColor);
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        fillPaint = new Paint();
        fillPaint.setColor(alphaStart);
        rectPaint = new Paint(arcPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix canvasMatrix, RectF oval,
                              int elevation, float startAngle, float sweepAngle) {
        // A negative sweep selects the concave case: the oval is used as given and the colors run
        // the other way, darkest at the rim.
        boolean concave = sweepAngle < 0;
        Path arcPath = this.path;
        if (concave) {
            radialColors[0] = 0;
            radialColors[1] = alphaEnd;
            radialColors[2] = alphaMid;
            radialColors[3] = alphaStart;
        } else {
            // Convex case: the wedge of the original oval is kept as a clip path, then the oval
            // grows by elevation on each side, which also changes the caller's RectF.
            arcPath.rewind();
            arcPath.moveTo(oval.centerX(), oval.centerY());
            arcPath.arcTo(oval, startAngle, sweepAngle);
            arcPath.close();
            oval.inset(-elevation, -elevation);
            radialColors[0] = 0;
            radialColors[1] = alphaStart;
            radialColors[2] = alphaMid;
            radialColors[3] = alphaEnd;
        }
        // Example, convex, original width 20 and elevation 10: the grown width is 40 and the
        // radius 20, so final_radius = 0.5 and middle_radius = 0.75. The shadow is darkest at the
        // original edge and transparent at radius 20.
        float final_radius = 1f - ((float) elevation / (oval.width() / 2));
        float middle_radius = final_radius + ((1f - final_radius) / 2);
        radialStops[1] = final_radius;
        radialStops[2] = middle_radius;
        RadialGradient shader = new RadialGradient(oval.centerX(), oval.centerY(), oval.width() / 2,
                radialColors, radialStops, Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
        canvas.save();
        canvas.concat(canvasMatrix);
        if (!concave) {
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
        }
        canvas.drawArc(oval, startAngle, sweepAngle, true, arcPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix canvasMatrix,
                               RectF bounds, int elevation) {
        // Net effect: the top moves up by elevation and the bottom stays. For example, top 100,
        // bottom 110 and elevation 8 become top 92, bottom 110, with the gradient transparent at
        // the top.
        bounds.bottom = bounds.bottom + (float) elevation;
        bounds.offset(0, -elevation);
        linearColors[0] = alphaEnd;
        linearColors[1] = alphaMid;
        linearColors[2] = alphaStart;
        LinearGradient shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP);
        rectPaint.setShader(shader);
        canvas.save();
        canvas.concat(canvasMatrix);
        canvas.drawRect(bounds, rectPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public void setBaseColor(int color) {
        alphaStart = ColorUtils.setAlphaComponent(color, 0x44);
        alphaMid = ColorUtils.setAlphaComponent(color, 0x14);
        alphaEnd = ColorUtils.setAlphaComponent(color, 0x00);
    }
}
