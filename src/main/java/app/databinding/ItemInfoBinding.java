package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

import frame.view.RtlTextView;
import frame.view.alpha.AlphaImageView;

/**
 * Abstract base of the media info dialog: the close icon and thirteen RtlTextView fields. Each field is assigned once, in
 * the constructor.
 */
public abstract class ItemInfoBinding extends i_2 {
    public final AlphaImageView ivClose;
    public final RtlTextView tvCreateTime;
    public final RtlTextView tvDuration;
    public final RtlTextView tvDurationLabel;
    public final RtlTextView tvFormat;
    public final RtlTextView tvFormatLabel;
    public final RtlTextView tvLastModified;
    public final RtlTextView tvLocation;
    public final RtlTextView tvLocationLabel;
    public final RtlTextView tvName;
    public final RtlTextView tvPath;
    public final RtlTextView tvPathLabel;
    public final RtlTextView tvResolution;
    public final RtlTextView tvSize;

    public ItemInfoBinding(androidx.databinding.DataBindingComponent component, View view, AlphaImageView alphaImageView, RtlTextView rtlTextView, RtlTextView rtlTextView2, RtlTextView rtlTextView3, RtlTextView rtlTextView4, RtlTextView rtlTextView5, RtlTextView rtlTextView6, RtlTextView rtlTextView7, RtlTextView rtlTextView8, RtlTextView rtlTextView9, RtlTextView rtlTextView10, RtlTextView rtlTextView11, RtlTextView rtlTextView12, RtlTextView rtlTextView13) {
        // The base receives the view first, then 0, then the component, which is not the order
        // this constructor takes them in.
        super(view, 0, component);
        // Fields follow parameter order, from rtlTextView for tvCreateTime to rtlTextView13 for
        // tvSize. Swapping arguments at a call site silently swaps the views.
        this.ivClose = alphaImageView;
        this.tvCreateTime = rtlTextView;
        this.tvDuration = rtlTextView2;
        this.tvDurationLabel = rtlTextView3;
        this.tvFormat = rtlTextView4;
        this.tvFormatLabel = rtlTextView5;
        this.tvLastModified = rtlTextView6;
        this.tvLocation = rtlTextView7;
        this.tvLocationLabel = rtlTextView8;
        this.tvName = rtlTextView9;
        this.tvPath = rtlTextView10;
        this.tvPathLabel = rtlTextView11;
        this.tvResolution = rtlTextView12;
        this.tvSize = rtlTextView13;
    }
}
