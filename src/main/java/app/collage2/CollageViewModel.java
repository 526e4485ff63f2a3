package app.collage2;

import app.billing.BillingLifecycle;

import collage.AspectRatio;
import collage.CellMediaLoader;
import collage.CollageBorder;
import collage.CollageLayout;
import collage.CollageMargin;
import collage.MediaItem;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class CollageViewModel {
    /**
     * %d takes an integer, so 5 gives "gallery_collage_5.jpg".
     */
    public static final String FILE_NAME_FORMAT = "gallery_collage_%d.jpg";
    public static final ArrayList defaultLayouts = CollageLayoutUtils.layoutModes;
    public static final ArrayList defaultRatios = CollageLayoutUtils.allColors;
    public static final ArrayList defaultBorders = CollageLayoutUtils.iconResIds;
    public final CollageLayoutUtils layoutCache = new CollageLayoutUtils();
    public final MutableLiveData layoutLiveData = new MutableLiveData();
    public final MutableLiveData layoutLiveDataSelected = new MutableLiveData();
    public final MutableLiveData saveStateLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData exportLiveData = new MutableLiveData();
    public final MutableLiveData shareLiveData = new MutableLiveData();
    public final MutableLiveData filterLiveData = new MutableLiveData();
    public final MutableLiveData scaleLiveData = new MutableLiveData();

    public boolean isSaveReady;
    public CellMediaLoader currentLayout;
    public CollageLayout exportState;
    public CollageMargin pendingLayout;
    public ArrayList layoutList;
    public ArrayList borderList;
    public ArrayList ratioList;
    public ArrayList gridList;
    public ArrayList colorList;
    public AspectRatio styleState;
    public CollageBorder shareState;
    public MediaItem filterState;
    public float scale;

    /**
     * True only when no purchase is recorded and exportState is non-null, pro and not visible. A
     * null exportState gives false.
     */
    public boolean canExport() {
        MutableLiveData purchaseState = BillingLifecycle.purchaseLiveData;
        boolean isPurchased = BillingLifecycle.isPurchased();
        if (!isPurchased) {
            CollageLayout state = this.exportState;
            if (state != null && state.isPro) {
                CollageLayout exportState = this.exportState;
                if (exportState != null && !exportState.isVisible) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The new layout is published before the save flag is checked.
     */
    public void setLayout(CellMediaLoader layout) {
        this.currentLayout = layout;
        this.layoutLiveDataSelected.i(layout);
        CellMediaLoader currentLayout = this.currentLayout;
        // Keeps isSaveReady from staying true after the layout is cleared.
        if (currentLayout == null && this.isSaveReady) {
            setProcessing(false);
        }
    }

    /**
     * Processing can be on only while a layout is set. The combined value is both stored and
     * published.
     */
    public void setProcessing(boolean processing) {
        Boolean _processing = (processing && this.currentLayout != null);
        this.isSaveReady = _processing;
        this.saveStateLiveData.i(_processing);
    }
}
