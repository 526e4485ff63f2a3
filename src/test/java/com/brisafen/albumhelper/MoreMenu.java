package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.AlphaRowsBinding;
import app.callbacks.MoreMenuItem;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Reaches the screens behind Home's more menu as a user does. */
final class MoreMenu {
    /** Opens Home's more menu and taps the row of item. */
    static void tap(HomeActivity home, MoreMenuItem item) {
        home.getHomeController().getPhotoPage().getBinding().getHeaderView().performClick();
        AlphaRowsBinding rows = binding(ShadowDialog.getLatestDialog());
        View[] row = {rows.alphaRowA, rows.alphaRowB, rows.alphaRowC, rows.alphaRowD, rows.alphaRowE, rows.alphaRowF, rows.alphaRowG};
        row[item.ordinal()].performClick();
    }

    /** The program started from the launcher, then its settings opened from Home's more menu. */
    static SettingActivity settings() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        tap(home, MoreMenuItem.SETTINGS);
        return next(home, SettingActivity.class);
    }

    /** The activity that from started last, created (it must be of the given type). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The binding of the layout that a dialog shows. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The binding of the layout that an activity shows. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Lays a list out on a tall screen, so each of its rows has a holder. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }
}
