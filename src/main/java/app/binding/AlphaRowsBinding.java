/*
 * Holds typed references to a frame container and eight AlphaSelfLinearLayout rows of one layout.
 * The constructor stores each view once in a public final field. Before that, it passes the root,
 * a zero and the component straight to the superclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class AlphaRowsBinding extends androidx.databinding.i_2 {

    /**
     * This is a blank final assigned in the static block below, not in an initializer, so it is
     * not a compile-time constant. Other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;
    public final FrameLayout frameContainer;
    public final AlphaSelfLinearLayout alphaRowA;
    public final AlphaSelfLinearLayout alphaRowB;
    public final AlphaSelfLinearLayout alphaRowC;
    public final AlphaSelfLinearLayout alphaRowD;
    public final AlphaSelfLinearLayout alphaRowE;
    public final AlphaSelfLinearLayout alphaRowF;
    public final AlphaSelfLinearLayout alphaRowG;
    public final AlphaSelfLinearLayout alphaRowH;

    static {
        DEFAULT_VALUE = 0;
    }

    public AlphaRowsBinding(androidx.databinding.DataBindingComponent component, final View root, final FrameLayout frameContainer, final AlphaSelfLinearLayout alphaRowA, final AlphaSelfLinearLayout alphaRowB, final AlphaSelfLinearLayout alphaRowC, final AlphaSelfLinearLayout alphaRowD, final AlphaSelfLinearLayout alphaRowE, final AlphaSelfLinearLayout alphaRowF, final AlphaSelfLinearLayout alphaRowG, final AlphaSelfLinearLayout alphaRowH) {
        super(root, 0, component);
        this.frameContainer = frameContainer;
        this.alphaRowA = alphaRowA;
        this.alphaRowB = alphaRowB;
        this.alphaRowC = alphaRowC;
        this.alphaRowD = alphaRowD;
        this.alphaRowE = alphaRowE;
        this.alphaRowF = alphaRowF;
        this.alphaRowG = alphaRowG;
        this.alphaRowH = alphaRowH;
    }
}
