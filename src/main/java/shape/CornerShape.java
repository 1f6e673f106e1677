package shape;

import com.google.android.material.shape.ShapePath;

/**
 * 角
*/
public abstract class CornerShape implements Cloneable {

    /**
     * 半径
    */
    protected float radius;

    /**
     * 构造函数
     *
     * @param radius 半径
    */
    protected CornerShape(float radius) {
        // No range check; the value is used as given by the subclasses' drawing.
        this.radius = radius;
    }

    /**
     * 克隆角
     *
     * @return 克隆
    */
    @Override
    public CornerShape clone() {
        try {
            return (CornerShape) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * 获取半径
     *
     * @return 边角半径
    */
    public float getRadius() {
        return radius;
    }

    /**
     * 设置半径
     *
     * @param radius 半径
    */
    public void setRadius(float radius) {
        // Changes the radius in place, which affects every holder sharing this instance; clone
        // first to keep one apart.
        this.radius = radius;
    }

    /**
     * 添加边角形状
     *
     * @param arcDeg 角度
     * @param explode 爆炸比
     * @param path 目标路径
    */
    public abstract void addCorner(float arcDeg, float explode, ShapePath path);
}
