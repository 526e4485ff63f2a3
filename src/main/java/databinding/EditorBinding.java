package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditorBinding extends androidx.databinding.i_2 {

    /**
     * The mapper sets it to -1 when it builds the binding; H0 sets it to 1 and E0 clears it.
     */
    public long dirtyFlags;

    /**
     * The image editor screen: root, ad frame, the top bar's action, back, preview and locked
     * feature buttons, the edited image, and the crop, filter, adjust and beauty tabs with their
     * icons and labels.
     */
    public EditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout clRoot, FrameLayout flAd, AppCompatImageView ivAction, AppCompatImageView ivBack, TextView tvPreview, View vipLock, ImageView imageView, LinearLayout llCrop, AppCompatImageView ivCrop, TextView tvCrop, LinearLayout llFilter, AppCompatImageView ivFilter, TextView tvFilter, LinearLayout llAdjust, AppCompatImageView ivAdjust, TextView tvAdjust, LinearLayout llBeauty, AppCompatImageView ivBeauty, TextView tvBeauty) {
        super(root, 0, bindingComponent);
        this.clRoot = clRoot;
        this.flAd = flAd;
        this.ivAction = ivAction;
        this.ivBack = ivBack;
        this.tvPreview = tvPreview;
        this.vipLock = vipLock;
        this.imageView = imageView;
        this.llCrop = llCrop;
        this.ivCrop = ivCrop;
        this.tvCrop = tvCrop;
        this.llFilter = llFilter;
        this.ivFilter = ivFilter;
        this.tvFilter = tvFilter;
        this.llAdjust = llAdjust;
        this.ivAdjust = ivAdjust;
        this.tvAdjust = tvAdjust;
        this.llBeauty = llBeauty;
        this.ivBeauty = ivBeauty;
        this.tvBeauty = tvBeauty;
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final ConstraintLayout clRoot;
    public final FrameLayout flAd;
    public final AppCompatImageView ivAction;
    public final AppCompatImageView ivBack;
    public final TextView tvPreview;
    public final View vipLock;
    public final ImageView imageView;
    public final LinearLayout llCrop;
    public final AppCompatImageView ivCrop;
    public final TextView tvCrop;
    public final LinearLayout llFilter;
    public final AppCompatImageView ivFilter;
    public final TextView tvFilter;
    public final LinearLayout llAdjust;
    public final AppCompatImageView ivAdjust;
    public final TextView tvAdjust;
    public final LinearLayout llBeauty;
    public final AppCompatImageView ivBeauty;
    public final TextView tvBeauty;

    // The layout's bound views carry binding tags, so no view is found by its id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

}
