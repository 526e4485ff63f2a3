/*
 * Mutable record of one crop gesture's touch points, drag flag, scale and pointer ids for its
 * CropOwner; -1 means no pointer tracked.
 */
package app.crop;

import crop.CropOwner;

public final class CropTouchState {

    public final CropOwner owner;
    public float downX, downY;
    public float lastX, lastY;
    public boolean dragging;
    public float scale;

    public int activePointerId = -1;
    public int secondaryPointerId = -1;

    public CropTouchState(CropOwner owner) {
        this.owner = owner;
    }
}
