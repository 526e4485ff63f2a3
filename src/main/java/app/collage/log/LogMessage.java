/*
 * Picks one of several log-message templates by type and fills it with the two ints, building the
 * string only when invoke runs. Several types share a template: 0 and 4, 1 and 3, and 5 and 6. Any
 * type outside 0 to 10, negative values included, falls through to the sort-config template.
 */
package app.collage.log;

import collage.CollageMargin;

import com.common.player.IjkVideoView;
import com.brinelin.image.crop.view.CropImageView;
import com.brisafen.secret.ui.SecretActivity;
import com.callevex.collage.layout.CollageViewGroup;
import com.callevex.collage.view.CollagePreviewView;

import app.function.NoArgFunction;

public final class LogMessage implements NoArgFunction {

    public final int type;

    public final int width;

    public final int height;

    /**
     * The arguments come in width, height, type order, which differs from the field order, so
     * callers must pass type last.
     */
    public LogMessage(int width, int height, int type) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke() {
        // Despite their names, the two values mean different things per template. For example,
        // type 5 with width 3 and height 7 gives "setWallpaper: lastWallpaperId: 3,
        // curWallpaperId: 7".
        int height = this.height;
        int width = this.width;
        // The unused static reads below force initialization of the owning classes.
        switch (this.type) {
            case 0:
                return "CollageViewTT:: refreshSize: error width: " + width + ", height: " + height;
            case 1:
                int defaultValue = CollageViewGroup.DEFAULT_VALUE;
                return "CollageViewTT onSizeChanged: measuredWidth: " + width + ", measuredHeight: " + height;
            case 2:
                CollageMargin defaultOffsets = CollagePreviewView.defaultOffsets;
                // The ratio in this message is the fixed text 1.0 and does not depend on the width
                // or height.
                return "CollageViewTT onMeasure: ratio: 1.0, resultWidth: " + width + ", resultHeight: " + height;
            case 3:
                CollageMargin defaultOffsets2 = CollagePreviewView.defaultOffsets;
                return "CollageViewTT onSizeChanged: measuredWidth: " + width + ", measuredHeight: " + height;
            case 4:
                CollageMargin defaultOffsets3 = CollagePreviewView.defaultOffsets;
                return "CollageViewTT:: refreshSize: error width: " + width + ", height: " + height;
            case 5:
                return "setWallpaper: lastWallpaperId: " + width + ", curWallpaperId: " + height;
            case 6:
                return "setWallpaper: lastWallpaperId: " + width + ", curWallpaperId: " + height;
            case 7:
                boolean visible = SecretActivity.isVisible;
                // Here width carries the request code and height the result code.
                return "onActivityResult: requestCode:" + width + ", resultCode: " + height;
            case 8:
                int[] modes = IjkVideoView.modeValues;
                return "IjkVideoViewTT:: Error: " + width + "," + height;
            case 9:
                int cropValue = CropImageView.defaultValue;
                return "saveBitmap: bitmapWidth: " + width + ", bitmapHeight: " + height;
            case 10:
                int cropValue2 = CropImageView.defaultValue;
                return "setCropRectF: width: " + width + ", height: " + height;
            // The default branch reports width as the sort type and height as the sort direction.
            default:
                return "changeSortConfig: sortType: " + width + ", sortDirect: " + height;
        }
    }
}
