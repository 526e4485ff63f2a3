package com.brisafen.albumhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import androidx.test.core.app.ApplicationProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.brisafen.album.AlbumRepeatActivity;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import com.brisafen.lock.LockActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens a new user meets on a phone of 360 by 740 dp, reached by touch from the start (the
 * start's dialogs, Home's tabs, the photos tab's menu with its sort and columns dialogs, the lock
 * screen, the settings with their theme and language dialogs, the viewer with its more menu and
 * details, the play tab's pickers and the vault): on each, every control that shows has a size,
 * lies on the screen and is the view that a touch on it presses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class WalkTest {
    @Test
    public void everyControlFromTheStartShowsAndTakesATouch() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        List<Dialog> atStart = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = atStart.size() - 1; i >= 0; i--) {
            Dialog dialog = atStart.get(i);
            View root = dialog.getWindow().getDecorView();
            check(root);
            List<View> controls = controls(root);
            touch(root, controls.get(0));
            assertFalse(dialog + " stays open after a touch on " + controls.get(0), dialog.isShowing());
        }

        View decor = home.getWindow().getDecorView();
        databinding.ActivityHomeBinding nav = home.getHomeController().getBinding();
        for (View tab : new View[] {nav.llNavMedia, nav.llNavRecommend, nav.llNavPlay, nav.llNavPhoto}) {
            touch(decor, tab);
            ProgramHost.settle();
            check(decor);
        }

        for (int row = 0; row < 3; row++) { // the menu, then its sort and columns dialogs
            touch(decor, home.getHomeController().getPhotoPage().getBinding().getHeaderView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (row > 0) {
                app.binding.AlphaRowsBinding rows = MoreMenu.binding(dialog);
                touch(dialog.getWindow().getDecorView(), row == 1 ? rows.alphaRowB : rows.alphaRowC);
                dialog = ShadowDialog.getLatestDialog();
            }
            check(dialog.getWindow().getDecorView());
            dialog.dismiss();
        }

        touch(decor, home.getHomeController().getPhotoPage().getBinding().getIvLock());
        check(next(home, LockActivity.class).getWindow().getDecorView());
        touch(decor, home.getHomeController().getPhotoPage().getBinding().getLlSetting());
        SettingActivity settings = next(home, SettingActivity.class);
        View settingsDecor = settings.getWindow().getDecorView();
        check(settingsDecor);
        for (View row : new View[] {settings.binding.linearRowA, settings.binding.alphaRowE}) {
            touch(settingsDecor, row);
            Dialog dialog = ShadowDialog.getLatestDialog();
            check(dialog.getWindow().getDecorView());
            dialog.dismiss();
        }

        View cell = GalleryViewerTest.find(decor, RecyclerView.class).getChildAt(1); // the first photo under the date
        touch(decor, cell);
        GalleryActivity gallery = next(home, GalleryActivity.class);
        View galleryDecor = gallery.getWindow().getDecorView();
        check(galleryDecor);
        touch(galleryDecor, gallery.getController2().binding.llMore);
        PopupWindow more = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        check(more.getContentView().getRootView());
        more.dismiss();
        touch(galleryDecor, gallery.getController2().binding.ivInfo);
        check(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        touch(decor, nav.llNavPlay);
        ProgramHost.settle();
        touch(decor, home.getHomeController().getPlayPage().getBinding().cardC);
        check(next(home, AlbumSelectedActivity.class).getWindow().getDecorView());
        touch(decor, home.getHomeController().getPlayPage().getBinding().cardB);
        check(next(home, AlbumRepeatActivity.class).getWindow().getDecorView());

        check(LockTest.setPinIntoVault(home, "2580").getWindow().getDecorView()); // the vault, empty
    }

    /** The activity that a touch on from started, built and settled. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        T activity = MoreMenu.next(from, type);
        ProgramHost.settle();
        return activity;
    }

    /** The clickable views that show, in drawing order. */
    private static List<View> controls(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isEnabled()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Each control has a size and lies on the window; a touch on each that lies whole on the window
     * presses it. A list, scroll view or pager may hold controls beyond the window.
     */
    private static void check(View root) {
        for (View control : controls(root)) {
            int[] at = at(control);
            String name = describe(control);
            assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
            boolean whole = at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight();
            if (control.getWidth() == root.getWidth() && control.getHeight() == root.getHeight()) {
                continue; // a sheet's backdrop, which takes the touches outside the sheet
            }
            if (!whole) {
                assertTrue(name + " lies off the screen " + root.getWidth() + "x" + root.getHeight(), scrolls(control));
                continue;
            }
            reached(root, control);
        }
    }

    /**
     * Where a finger pressing the control reaches it: at its middle or, for a row that holds other
     * controls, at some point of a 5 by 3 grid over it. Fails where none does.
     */
    private static float[] reached(View root, View control) {
        int[] at = at(control);
        for (int point = -1; point < 15; point++) {
            float x = at[0] + control.getWidth() * (point < 0 ? 0.5f : (1 + point % 5) / 6f);
            float y = at[1] + control.getHeight() * (point < 0 ? 0.5f : (1 + point / 5) / 4f);
            long time = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            boolean pressed = control.isPressed();
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_CANCEL, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            if (pressed) {
                return new float[] {x, y};
            }
        }
        throw new AssertionError(describe(control) + " is covered: no touch on it reaches it");
    }

    /** Taps a view with a finger where a touch reaches it. */
    private static void touch(View root, View view) {
        float[] point = reached(root, view);
        float x = point[0];
        float y = point[1];
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A view's place in its window. */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }
}
