/*
 * Holds typed references to eighteen views of one layout: a root ConstraintLayout, a frame
 * container, an RtlImageView, eight AlphaSelfLinearLayout rows, two LinearLayouts, a
 * RelativeLayout, two SwitchCompat views and two RtlTextViews. The constructor passes the root, a
 * zero and the component to the superclass first. It then stores each view in a public final
 * field, and nothing here changes them afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class SwitchLayoutBinding extends androidx.databinding.i_2 {

    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final RtlImageView imageIcon;
    public final AlphaSelfLinearLayout alphaRowA;
    public final LinearLayout linearRowA;
    public final AlphaSelfLinearLayout alphaRowB;
    public final AlphaSelfLinearLayout alphaRowC;
    public final AlphaSelfLinearLayout alphaRowD;
    public final AlphaSelfLinearLayout alphaRowE;
    public final AlphaSelfLinearLayout alphaRowF;
    public final AlphaSelfLinearLayout alphaRowG;
    public final AlphaSelfLinearLayout alphaRowH;
    public final LinearLayout linearContainer;
    public final RelativeLayout relativeLayout;
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final RtlTextView titleText;
    public final RtlTextView subtitleText;

    public SwitchLayoutBinding(androidx.databinding.DataBindingComponent component, final View root, final ConstraintLayout rootLayout, final FrameLayout frameContainer, final RtlImageView imageIcon, final AlphaSelfLinearLayout alphaRowA, final LinearLayout linearRowA, final AlphaSelfLinearLayout alphaRowB, final AlphaSelfLinearLayout alphaRowC, final AlphaSelfLinearLayout alphaRowD, final AlphaSelfLinearLayout alphaRowE, final AlphaSelfLinearLayout alphaRowF, final AlphaSelfLinearLayout alphaRowG, final AlphaSelfLinearLayout alphaRowH, final LinearLayout linearContainer, final RelativeLayout relativeLayout, final SwitchCompat switchFirst, final SwitchCompat switchSecond, final RtlTextView titleText, final RtlTextView subtitleText) {
        // The fields are still null while the superclass constructor runs, because they are
        // assigned only after it returns.
        super(root, 0, component);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.alphaRowA = alphaRowA;
        // linearRowA comes between alphaRowA and alphaRowB in the parameter list, so arguments
        // must be passed in exactly this order. All eight alpha rows share one type, so swapping
        // two of them still compiles without error.
        this.linearRowA = linearRowA;
        this.alphaRowB = alphaRowB;
        this.alphaRowC = alphaRowC;
        this.alphaRowD = alphaRowD;
        this.alphaRowE = alphaRowE;
        this.alphaRowF = alphaRowF;
        this.alphaRowG = alphaRowG;
        this.alphaRowH = alphaRowH;
        this.linearContainer = linearContainer;
        this.relativeLayout = relativeLayout;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
