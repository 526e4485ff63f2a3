/*
 * Inflates folder_options, finds its thirteen views by id and keeps them as final fields; the
 * nested Impl does the lookups and keeps the dirty flags. Callers either use inflate, which builds
 * the root and hands it to bind, or call bind on a root they already have. No data-binding
 * component is used on this path, since Impl passes null for it.
 */
package app.binding.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brisafen.gallery.R;

/**
 * Views of the folder options sheet: one row per folder action, and the pin row's icon, check and text.
 */
public abstract class FolderOptionsBindingBase extends androidx.databinding.i_2 {

    /** No binding flag is set when the sheet is made. */
    public static final int DEFAULT_FLAGS = 0;

    public final LinearLayout llSelect;
    public final LinearLayout llSort;
    public final LinearLayout llRename;
    public final LinearLayout llSlideShow;
    public final LinearLayout llColumns;
    public final LinearLayout llPin;
    public final ImageView ivPinIcon;
    public final TextView tvPinText;
    public final ImageView ivPinCheck;
    public final LinearLayout llClearCover;
    public final LinearLayout llDeleteFolder;
    public final LinearLayout llRestoreAll;
    public final LinearLayout llClearALl;

    public FolderOptionsBindingBase(androidx.databinding.DataBindingComponent component, View root, LinearLayout llSelect, LinearLayout llSort, LinearLayout llRename, LinearLayout llSlideShow, LinearLayout llColumns, LinearLayout llPin, ImageView ivPinIcon, TextView tvPinText, ImageView ivPinCheck, LinearLayout llClearCover, LinearLayout llDeleteFolder, LinearLayout llRestoreAll, LinearLayout llClearALl) {
        super(root, 0, component);
        this.llSelect = llSelect;
        this.llSort = llSort;
        this.llRename = llRename;
        this.llSlideShow = llSlideShow;
        this.llColumns = llColumns;
        this.llPin = llPin;
        this.ivPinIcon = ivPinIcon;
        this.tvPinText = tvPinText;
        this.ivPinCheck = ivPinCheck;
        this.llClearCover = llClearCover;
        this.llDeleteFolder = llDeleteFolder;
        this.llRestoreAll = llRestoreAll;
        this.llClearALl = llClearALl;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static FolderOptionsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FolderOptionsBindingBase inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so inflate returns the layout's
        // own root and not the parent; the parent still supplies layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.folder_options, parent, false);
        // With attachToParent true but a null parent, no exception is raised and the view simply
        // stays unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated folder_options layout: its views are found by id. */
    public static FolderOptionsBindingBase bind(View root) {
        // Each call builds a new Impl, so binding the same root twice gives two separate bindings
        // over the same views.
        return new Impl(root);
    }

    static final class Impl extends FolderOptionsBindingBase {
        private long dirtyFlags;

        Impl(View root) {
            // Each view is looked up with findViewById on the root, so a missing id leaves a null
            // field rather than failing, while a view of the wrong type fails its cast with
            // ClassCastException.
            super(null, root, (LinearLayout) root.findViewById(R.id.ll_select), (LinearLayout) root.findViewById(R.id.ll_sort), (LinearLayout) root.findViewById(R.id.ll_rename), (LinearLayout) root.findViewById(R.id.ll_slide_show), (LinearLayout) root.findViewById(R.id.ll_columns), (LinearLayout) root.findViewById(R.id.ll_pin), (ImageView) root.findViewById(R.id.iv_pin_icon), (TextView) root.findViewById(R.id.tv_pin_text), (ImageView) root.findViewById(R.id.iv_pin_check), (LinearLayout) root.findViewById(R.id.ll_clear_cover), (LinearLayout) root.findViewById(R.id.ll_delete_folder), (LinearLayout) root.findViewById(R.id.ll_restore_all), (LinearLayout) root.findViewById(R.id.ll_clear_all));
            // All bits set marks everything as pending when the binding is first made.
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

        /**
         * Unlike the constructor's -1, this sets only the lowest bit; either way G0 then reports
         * true.
         */
        @Override
        public void H0() {
            synchronized (this) {
                dirtyFlags = 1L;
            }
            K0();
        }
    }
}
