/*
 * Immutable set of the four corner sizes of a shape, with a shared zero-size corner constant.
 */
package app.shape;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeAppearance {
    public static final AbsoluteCornerSize zeroCorner = new AbsoluteCornerSize(0.0f);

    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    /**
     * The arguments run top-left, top-right, bottom-left, bottom-right, unlike the order in which
     * the fields are declared.
     */
    public ShapeAppearance(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
