/*
 * Concrete binding for the progress-item layout. It passes its nine views through to
 * ProgressItemBinding and adds a dirty flag guarded by synchronized(this). H0 sets the flag and
 * then calls K0, G0 answers whether it is nonzero, and E0 resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.home.ui.view.AnimProgressBar;

import frame.view.RtlImageView;

public final class ProgressItemBindingImpl extends ProgressItemBinding {
    public long dirtyFlags;

    /**
     * Twelve distinct view ids mapped to 1 through 12, filled once when the class initializes. The
     * map holds more entries than the nine views the constructor takes.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362516, 1);sparseIntArray.put(2131362269, 2);sparseIntArray.put(2131363269, 3);sparseIntArray.put(2131363315, 4);sparseIntArray.put(2131362192, 5);sparseIntArray.put(2131362004, 6);sparseIntArray.put(2131362317, 7);sparseIntArray.put(2131362857, 8);sparseIntArray.put(2131362466, 9);sparseIntArray.put(2131362303, 10);sparseIntArray.put(2131363144, 11);sparseIntArray.put(2131363213, 12);}

    public ProgressItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, LinearLayout linearRoot, FrameLayout frameContainer, RtlImageView imageIcon, AppCompatImageView imageView, LinearLayout linearContent, AnimProgressBar progressBar, TextView titleText, TextView subtitleText, View dividerView) {
        super(component, root, linearRoot, frameContainer, imageIcon, imageView, linearContent, progressBar, titleText, subtitleText, dividerView);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // This reads under the same lock that H0 and E0 write under, so a 64-bit long is never
            // seen half-written by another thread.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
