/*
 * Contract for drawing an item at x, y in a ColorStyle, and for drawing a bounds rectangle.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import style.ColorStyle;

public interface CanvasRenderer {
	public void draw (Canvas canvas, float x, float y, ColorStyle color, int position, float offset, int total);
	public void drawBounds (Canvas canvas, RectF bounds);
}
