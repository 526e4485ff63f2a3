/*
 * Opens a red photo in the viewer and picks a row of its more menu to reach the reward dialog,
 * then follows the dialog's watch and premium buttons. ShadowDialog's latest dialog is read after
 * each click, so each step relies on the previous click having shown its dialog by then.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import app.gallery2.GalleryController;
import dialog.PremiumDialog;
import dialog.RewardDialog;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** Setting a photo as wallpaper passes the reward gate: no ad comes, so it offers a retry; premium opens the premium dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RewardGateTest {
    @Test
    public void watchingFindsNoAdAndPremiumOpensTheOffer() throws Exception {
        ProgramHost.photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/red.jpg"), 0xffff0000);
        GalleryController viewer = GalleryViewerTest.openFromHome(new ArrayList<>()).getController2();
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[6].performClick(); // set as
        RewardDialog gate = (RewardDialog) ShadowDialog.getLatestDialog();
        ProgramHost.settle();
        // Settling first lets the dialog fill its watch label before the label is compared with
        // string_m.
        assertEquals(gate.getContext().getString(R.string.string_m), gate.getBinding().tvWatch.getText().toString());

        gate.getBinding().clWatch.performClick();
        // Right after the click the progress bar shows while the ad load is pending; settling lets
        // the load end with no ad, which swaps the label and hides the bar.
        assertEquals(View.VISIBLE, gate.getBinding().pbWatch.getVisibility());
        ProgramHost.settle();
        assertEquals(gate.getContext().getString(R.string.string_n), gate.getBinding().tvWatch.getText().toString());
        assertEquals(View.GONE, gate.getBinding().pbWatch.getVisibility());

        gate.getBinding().clPremium.performClick();
        // The premium button opens a second dialog, so the latest dialog is now a PremiumDialog
        // rather than the reward gate.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
    }
}
