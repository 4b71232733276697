package app.shape;

import shape.AbsoluteCorner;
import shape.Corner;

/**
 * Holds four corners exactly as given.
 */
public final class ShapeAppearance {
    public static final AbsoluteCorner zeroCorner = new AbsoluteCorner(0.0f);

    public final Corner bottomLeft;
    public final Corner bottomRight;
    public final Corner topLeft;
    public final Corner topRight;

    /**
     * Argument order is topLeft, topRight, bottomLeft, bottomRight, which differs from the field
     * declaration order.
     */
    public ShapeAppearance(Corner topLeft, Corner topRight, Corner bottomLeft, Corner bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
