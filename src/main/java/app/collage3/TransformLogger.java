/*
 * Formats one debug message from a pair of floats as a NoArgFunction, so the string is only built
 * when invoke is called. The mode picks the labels for x and y. Modes 0 to 7 cover scale change,
 * blur progress, image initialisation, double click, image merge, matrix ratios, matrix movement
 * and initial position, and any other mode gives changeXY.
 */
package app.collage3;

import app.function.NoArgFunction;

public final class TransformLogger implements NoArgFunction {

    public final float x;
    public final float y;
    public final int mode;

    /**
     * Mode comes first in this constructor, before x and y.
     */
    public TransformLogger(int mode, float x, float y) {
        this.mode = mode;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                StringBuilder scaleLog = new StringBuilder();
                scaleLog.append("CollageSaveTT::changeScale: toScale: ");
                // Floats append in Java's shortest form: x 2.0 and y 1.5 give
                // "CollageSaveTT::changeScale: toScale: 2.0, changeScale: 1.5".
                scaleLog.append(this.x);
                scaleLog.append(", changeScale: ");
                scaleLog.append(this.y);
                return scaleLog.toString();
            case 1:
                // String concatenation gives the same text a StringBuilder would; x 0.5 and y 1.0
                // yield "setBlurProgress: scale: 0.5, resultScale: 1.0".
                return "setBlurProgress: scale: " + this.x + ", resultScale: " + this.y;
            case 2:
                StringBuilder initLog = new StringBuilder();
                initLog.append("CollageTT:: initImage: transX: ");
                initLog.append(this.x);
                initLog.append(", transY: ");
                initLog.append(this.y);
                return initLog.toString();
            case 3:
                StringBuilder clickLog = new StringBuilder();
                clickLog.append("CollageTT:: doubleClick: doubleClick x: ");
                clickLog.append(this.x);
                clickLog.append(", y: ");
                clickLog.append(this.y);
                return clickLog.toString();
            case 4:
                // Here x and y are labelled tranX and tranY.
                return "RemoveBgTT:: mergeImage: tranX: " + this.x + ", tranY: " + this.y;
            case 5:
                StringBuilder ratioLog = new StringBuilder();
                ratioLog.append("getImageMatrix: drawableRatio: ");
                ratioLog.append(this.x);
                ratioLog.append(", cropRectRatio: ");
                ratioLog.append(this.y);
                return ratioLog.toString();
            case 6:
                StringBuilder moveLog = new StringBuilder();
                moveLog.append("getImageMatrix: moveX: ");
                moveLog.append(this.x);
                moveLog.append(", moveY: ");
                moveLog.append(this.y);
                return moveLog.toString();
            case 7:
                StringBuilder positionLog = new StringBuilder();
                positionLog.append("setInitPosition: xPercent: ");
                positionLog.append(this.x);
                positionLog.append(", yPercent: ");
                positionLog.append(this.y);
                return positionLog.toString();
            // Any mode outside 0 to 7, including negative values, ends here.
            default:
                StringBuilder xyLog = new StringBuilder();
                xyLog.append("changeXY: x: ");
                xyLog.append(this.x);
                xyLog.append(", y: ");
                xyLog.append(this.y);
                return xyLog.toString();
        }
    }

}
