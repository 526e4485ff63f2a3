/*
 * Holds one child's draw parameters and builds a log line from them only when invoke is called.
 * Callers that never call invoke never pay for the string building.
 */
package app.collage.log;

import collage.CellPoint;

import android.graphics.RectF;

import app.function.NoArgFunction;

public final class ChildDrawInfo implements NoArgFunction {

    public final int index;

    public final CellPoint startPoint;

    public final CellPoint endPoint;

    public final boolean isNeedRotate;

    /**
     * The same RectF passed in is kept, so later changes to it show up in the message.
     */
    public final RectF rect;

    public ChildDrawInfo(int index, CellPoint startPoint, CellPoint endPoint, boolean isNeedRotate, RectF rect) {
        this.index = index;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.isNeedRotate = isNeedRotate;
        this.rect = rect;
    }

    @Override
    public final Object invoke() {
        // Each CellPoint and the RectF are rendered through their own toString.
        return "afterDrawChild: i: " + index + ", startPoint: " + startPoint + ", endPoint: " + endPoint + ", isNeedRotate: " + isNeedRotate + ", rect: " + rect;
    }
}
