/*
 * Wraps the color panel layout. inflate builds its view tree, and bind has Impl look up the ten
 * views by id and store them in final fields. Each adjustment (bright, saturation, hue) is a
 * layout holding an icon and a text, and one ChooseSeekbar is shared by all three. Impl's dirty
 * flag is kept under its own lock: it starts at -1, E0 clears it, G0 reports whether it is
 * non-zero, and H0 sets it to 1 and calls K0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brinelin.image.R;
import com.brinelin.image.filter.view.ChooseSeekbar;

/**
 * Views of the color panel: a row (icon and label) per adjustment and the step slider.
 */
public abstract class ColorPanelBinding extends androidx.databinding.i_2 {

    public final LinearLayout brightLayout;
    public final ImageView brightIcon;
    public final TextView brightText;
    public final LinearLayout saturationLayout;
    public final ImageView saturationIcon;
    public final TextView saturationText;
    public final LinearLayout hueLayout;
    public final ImageView hueIcon;
    public final TextView hueText;
    public final ChooseSeekbar seekbar;

    public ColorPanelBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout brightLayout, ImageView brightIcon, TextView brightText, LinearLayout saturationLayout, ImageView saturationIcon, TextView saturationText, LinearLayout hueLayout, ImageView hueIcon, TextView hueText, ChooseSeekbar seekbar) {
        super(root, 0, component);
        this.brightLayout = brightLayout;
        this.brightIcon = brightIcon;
        this.brightText = brightText;
        this.saturationLayout = saturationLayout;
        this.saturationIcon = saturationIcon;
        this.saturationText = saturationText;
        this.hueLayout = hueLayout;
        this.hueIcon = hueIcon;
        this.hueText = hueText;
        this.seekbar = seekbar;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is not attached.
     */
    public static ColorPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorPanelBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but with attachToRoot false lets the parent supply the root's
        // layout params while leaving attachment to the next step. This way bind always gets the
        // layout's own root view rather than the parent.
        View root = inflater.inflate(R.layout.layout_color, parent, false);
        // The view is added only when asked and when a parent exists. With attachToParent true and
        // a null parent, it is inflated but left detached, without error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout_color layout: its views are found by id. */
    public static ColorPanelBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends ColorPanelBinding {
        private long dirtyFlags;

        Impl(View root) {
            // The component is null. An id missing from layout_color leaves its field null.
            super(null, root, (LinearLayout) root.findViewById(R.id.bright_layout), (ImageView) root.findViewById(R.id.bright_icon), (TextView) root.findViewById(R.id.bright_text), (LinearLayout) root.findViewById(R.id.saturation_layout), (ImageView) root.findViewById(R.id.saturation_icon), (TextView) root.findViewById(R.id.saturation_text), (LinearLayout) root.findViewById(R.id.hue_layout), (ImageView) root.findViewById(R.id.hue_icon), (TextView) root.findViewById(R.id.hue_text), (ChooseSeekbar) root.findViewById(R.id.seekbar));
            dirtyFlags = -1L;
            setRootTag(root);
        }

        @Override
        public void E0() {
            synchronized (this) {
                dirtyFlags = 0L;
            }
        }

        @Override
        public boolean G0() {
            synchronized (this) {
                return dirtyFlags != 0L;
            }
        }

        @Override
        public void H0() {
            synchronized (this) {
                dirtyFlags = 1L;
            }
            K0();
        }
    }
}
