/*
 * Abstract holder for sixteen views of one screen layout: an RtlImageView icon, a header
 * AlphaSelfLinearLayout, a bottom LinearLayout, two plain RelativeLayout bars, three
 * AlphaSelfRelativeLayout panels, seven RtlTextView labels and an AlphaTextView link. The
 * constructor forwards the root and binding component to the superclass and then assigns each
 * final field once, so the references stay fixed for the binding's lifetime. Subclasses resolve
 * the views and pass them in; this class neither looks them up nor changes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaSelfRelativeLayout;
import frame.view.alpha.AlphaTextView;

public abstract class MainContentBinding extends androidx.databinding.i_2 {
    /**
     * Several neighbours share a type, such as the three AlphaSelfRelativeLayout panels and the
     * run of RtlTextView labels, so the subclass must pass them in this exact order; a swap
     * compiles but binds the wrong view.
     */
    public MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , RtlImageView iconView, AlphaSelfLinearLayout headerLayout, LinearLayout bottomLayout, RelativeLayout topBar, AlphaSelfRelativeLayout leftPanel, AlphaSelfRelativeLayout centerPanel, AlphaSelfRelativeLayout rightPanel, RelativeLayout footerBar, RtlTextView titleText, RtlTextView subtitleText, RtlTextView priceText, RtlTextView originText, RtlTextView countText, RtlTextView badgeText, AlphaTextView linkText, RtlTextView noteText
    ) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.topBar = topBar;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.footerBar = footerBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originText = originText;
        this.countText = countText;
        this.badgeText = badgeText;
        this.linkText = linkText;
        this.noteText = noteText;
    }

    /**
     * None of these fields is checked for null, so a view passed as null fails only at first use.
     */
    public final RtlImageView iconView;
    public final AlphaSelfLinearLayout headerLayout;
    public final LinearLayout bottomLayout;
    public final RelativeLayout topBar;
    public final AlphaSelfRelativeLayout leftPanel;
    public final AlphaSelfRelativeLayout centerPanel;
    public final AlphaSelfRelativeLayout rightPanel;
    public final RelativeLayout footerBar;
    public final RtlTextView titleText;
    public final RtlTextView subtitleText;
    public final RtlTextView priceText;
    public final RtlTextView originText;
    public final RtlTextView countText;
    public final RtlTextView badgeText;
    public final AlphaTextView linkText;
    public final RtlTextView noteText;
}
