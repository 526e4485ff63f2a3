package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

import frame.view.RtlTextView;
import frame.view.alpha.AlphaImageView;

/**
 * Abstract base holding one icon and thirteen RtlTextView fields. Each field is assigned once, in
 * the constructor.
 */
public abstract class ItemInfoBinding extends i_2 {
    public final AlphaImageView icon;
    public final RtlTextView titleText;
    public final RtlTextView subtitleText;
    public final RtlTextView durationText;
    public final RtlTextView sizeText;
    public final RtlTextView dateText;
    public final RtlTextView pathText;
    public final RtlTextView nameText;
    public final RtlTextView countText;
    public final RtlTextView labelText;
    public final RtlTextView valueText;
    public final RtlTextView statusText;
    public final RtlTextView hintText;
    public final RtlTextView footerText;

    public ItemInfoBinding(androidx.databinding.DataBindingComponent component, View view, AlphaImageView alphaImageView, RtlTextView rtlTextView, RtlTextView rtlTextView2, RtlTextView rtlTextView3, RtlTextView rtlTextView4, RtlTextView rtlTextView5, RtlTextView rtlTextView6, RtlTextView rtlTextView7, RtlTextView rtlTextView8, RtlTextView rtlTextView9, RtlTextView rtlTextView10, RtlTextView rtlTextView11, RtlTextView rtlTextView12, RtlTextView rtlTextView13) {
        // The base receives the view first, then 0, then the component, which is not the order
        // this constructor takes them in.
        super(view, 0, component);
        // Fields follow parameter order, from rtlTextView for titleText to rtlTextView13 for
        // footerText. Swapping arguments at a call site silently swaps the views.
        this.icon = alphaImageView;
        this.titleText = rtlTextView;
        this.subtitleText = rtlTextView2;
        this.durationText = rtlTextView3;
        this.sizeText = rtlTextView4;
        this.dateText = rtlTextView5;
        this.pathText = rtlTextView6;
        this.nameText = rtlTextView7;
        this.countText = rtlTextView8;
        this.labelText = rtlTextView9;
        this.valueText = rtlTextView10;
        this.statusText = rtlTextView11;
        this.hintText = rtlTextView12;
        this.footerText = rtlTextView13;
    }
}
