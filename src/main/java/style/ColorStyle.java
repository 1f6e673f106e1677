package style;

/**
 * Colour style that renderer.CanvasRenderer draws with; the renderer reads no member of it.
 */
public class ColorStyle {
}
