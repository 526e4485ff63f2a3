/*
 * Gallery action bound to a GalleryController, with caseId choosing what runs. Cases 0 and 1
 * toggle the top and bottom bars. Cases 2 and 3 refresh the items. Any other value applies the
 * pager's current item as wallpaper. Images open the static wallpaper screen with the pager
 * adapter's current mode, while other media go to the activity's live wallpaper path. Every branch
 * returns Unit.
 */
package app.gallery2;

import android.view.View;
import app.base.BaseActivity;
import app.gallery.adapter2.BaseMediaPagerAdapter;
import app.media.util.AndroidUtils;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.common.wallpaper.WallpaperActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sa.k_2;

public final class WallpaperAction implements Function0<Unit> {
  public final int caseId;
  public final GalleryController owner;

  public WallpaperAction(GalleryController galleryActivity, int caseId) {
    this.caseId = caseId;
    this.owner = galleryActivity;
  }

  @Override
  public final Unit invoke() {
    Unit unit = Unit.INSTANCE;
    GalleryController controller2 = owner;

    switch (caseId) {
      case 0:
        // A visible bar is hidden and any other state shows it.
        controller2.setTopBottomVisibility(
                controller2.binding.topBar.getVisibility() != View.VISIBLE);
        return unit;
      case 1:
        // Case 1 performs the same toggle as case 0.
        controller2.setTopBottomVisibility(
                controller2.binding.topBar.getVisibility() != View.VISIBLE);
        return unit;
      case 2:
        // Cases 2 and 3 both re-run updateItems.
        controller2.updateItems();
        return unit;
      case 3:
        controller2.updateItems();
        return unit;
      default:
        // The pager's current index and the item list go to k_2.Y; when it yields null, nothing
        // further runs.
        MediaData data = (MediaData) k_2.Y(
                controller2.binding.viewPager.getCurrentItem(), controller2.dataSource.getItems());
        if (data != null) {
          // Images take the static wallpaper route using the result path; any other media type is
          // passed to applyLiveWallpaper.
          if (data.isImage()) {
            int defaultVal = WallpaperActivity.DEFAULT_VALUE;
            String resultPath = data.getResultAbsolutePath();
            BaseMediaPagerAdapter pagerAdapt = controller2.pagerAdapter;
            // With no pager adapter, the mode passed to openWallpaper falls back to 0.
            int valCurrent = 0;
            if (pagerAdapt != null) {
              valCurrent = pagerAdapt.getCurrentMode();
            }

            AndroidUtils.openWallpaper(controller2.activity, resultPath, valCurrent);
          } else {
            BaseActivity activity2 = controller2.activity;
            activity2.applyLiveWallpaper(data);
          }
        }

        unit = Unit.INSTANCE;
        return unit;
    }
  }
}
