/*
 * Wraps the filter panel layout. inflate builds the view tree and may add it to a parent, and bind
 * has Impl find the strength slider and the list by id. Impl's dirty flag starts at -1; E0 clears
 * it, G0 tests it, and H0 sets it to 1 just before K0, each step under the Impl's own lock.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.brinelin.image.R;

/**
 * Views of the filter panel: the strength slider and the list of looks.
 */
public abstract class FilterListBinding extends androidx.databinding.i_2 {

    public final SeekBar seekBar;
    public final RecyclerView filterList;

    public FilterListBinding(androidx.databinding.DataBindingComponent component, View root, SeekBar seekBar, RecyclerView filterList) {
        super(root, 0, component);
        this.seekBar = seekBar;
        this.filterList = filterList;
    }

    public static FilterListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root rather than the parent,
        // which bind needs. The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.layout_filter_list, parent, false);
        // A null parent skips attachment even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout_filter_list layout: its views are found by id. */
    public static FilterListBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends FilterListBinding {
        private long dirtyFlags;

        Impl(View root) {
            // The casts throw ClassCastException if seek_bar or filter_list becomes another view
            // type.
            super(null, root, (SeekBar) root.findViewById(R.id.seek_bar), (RecyclerView) root.findViewById(R.id.filter_list));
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
