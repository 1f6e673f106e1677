package shape;

import com.google.android.material.shape.ShapePath;

/**
 * 边缘形状
*/
public class EdgeShape implements Cloneable {

    /**
     * @return 克隆
    */
    @Override
    public EdgeShape clone() {
        // Shallow copy; the class has no fields, so nothing is shared.
        try {
            return (EdgeShape) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 添加边缘形状，默认一条直线
     *
     * @param edgeWidth 边缘宽度
     * @param extrusion 挤压
     * @param startDeg 开始角度
     * @param target 目标路径
    */
    public void addEdge(float edgeWidth, float extrusion, float startDeg, ShapePath target) {
        // The default edge is one straight line along x; extrusion and startDeg are ignored here
        // and left for subclasses.
        target.lineTo(edgeWidth, 0);
    }

}
