package shape;

import com.google.android.material.shape.ShapePath;

/**
 * 圆角形状
*/
public class RoundedCornerShape extends CornerShape implements Cloneable {

    /**
     * @param radius 半径
    */
    public RoundedCornerShape(float radius) {
        super(radius);
    }

    /**
     * 添加圆角路径
     *
     * @param arcDeg 角度
     * @param explode 爆炸比
     * @param path 目标路径
    */
    @Override
    public void addCorner(float arcDeg, float explode, ShapePath path) {
        // Both the arc radius and the end point are scaled by explode, so an explode of 0 makes
        // the corner a single point.
        path.reset(0, radius * explode, 180, 180 - arcDeg);
        // End point of the corner: at arcDeg 90 it is (radius·explode, 0), at 0 it is (0,
        // radius·explode).
        path.lineTo((float) (Math.sin(Math.toRadians(arcDeg)) * radius * explode),
                (float) (Math.sin(Math.toRadians(90 - arcDeg)) * radius * explode));
    }
}
