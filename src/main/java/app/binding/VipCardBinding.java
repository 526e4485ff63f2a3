/*
 * Holds typed references to nine views of one layout: four MaterialCardViews, a frame container, a
 * TextView, two LinearLayouts and a VipBarView. The constructor hands the root, a zero and the
 * component to the superclass first. It then stores each view in a public final field, so the
 * fields are null while the superclass constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brisafen.common.view.VipBarView;

public abstract class VipCardBinding extends androidx.databinding.i_2 {

    public final MaterialCardView cardA;
    public final MaterialCardView cardB;
    public final MaterialCardView cardC;
    public final MaterialCardView cardD;
    public final FrameLayout frameContainer;
    public final TextView titleText;
    public final LinearLayout linearA;
    public final LinearLayout linearB;
    public final VipBarView vipBar;

    public VipCardBinding(androidx.databinding.DataBindingComponent component, final View root, final MaterialCardView cardA, final MaterialCardView cardB, final MaterialCardView cardC, final MaterialCardView cardD, final FrameLayout frameContainer, final TextView titleText, final LinearLayout linearA, final LinearLayout linearB, final VipBarView vipBar) {
        super(root, 0, component);
        this.cardA = cardA;
        this.cardB = cardB;
        this.cardC = cardC;
        this.cardD = cardD;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.linearA = linearA;
        this.linearB = linearB;
        this.vipBar = vipBar;
    }
}
