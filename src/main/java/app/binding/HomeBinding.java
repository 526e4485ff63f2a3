/*
 * Builds the home screen binding from a fragment root and seventeen further views, and forwards
 * all of them in order to databinding.ActivityHomeBinding. A single dirtyFlags long records
 * whether a rebind is pending, and it is touched only inside synchronized(this) blocks. H0 marks
 * it and then calls the inherited K0, E0 resets it, and G0 reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.common.view.MoveRelativeLayout;

public final class HomeBinding extends databinding.ActivityHomeBinding {

  /**
   * Maps eighteen fixed int keys to the positions 1 through 18; filled when the class is first
   * loaded.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362197, 1);
    viewIds.put(2131362402, 2);
    viewIds.put(2131362463, 3);
    viewIds.put(2131362324, 4);
    viewIds.put(2131362462, 5);
    viewIds.put(2131362323, 6);
    viewIds.put(2131362465, 7);
    viewIds.put(2131362326, 8);
    viewIds.put(2131362981, 9);
    viewIds.put(2131362464, 10);
    viewIds.put(2131362325, 11);
    viewIds.put(2131362980, 12);
    viewIds.put(2131362756, 13);
    viewIds.put(2131362298, 14);
    viewIds.put(2131362475, 15);
    viewIds.put(2131363160, 16);
    viewIds.put(2131363175, 17);
    viewIds.put(2131363230, 18);
  }

  public HomeBinding(androidx.databinding.DataBindingComponent component, View fragmentRoot, FrameLayout root,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatImageView iconFive, LinearLayout sectionOne,
      LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour,
      MoveRelativeLayout dragLayout, Space spacerStart, Space spacerEnd, TextView titleText,
      TextView subtitleText, TextView footerText, LinearLayout leftButton) {
    super(component, fragmentRoot, root, iconOne, iconTwo, iconThree, iconFour, iconFive, sectionOne, sectionTwo, sectionThree, sectionFour, dragLayout, spacerStart, spacerEnd, titleText, subtitleText, footerText, leftButton);
  }

  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean G0() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void H0() {
    synchronized (this) {
      // Within this class only 0 and 1 are ever stored, so G0 returns true from this call until
      // the next E0.
      dirtyFlags = 1L;
    }
    // K0 is called only after the monitor has been released.
    K0();
  }

}
