/*
 * Sets a PIN through LockTest, completes the email step that follows, and checks that the lock
 * then opens the vault. A second lock visit rejects a wrong PIN and accepts the right one. The
 * mail activity's result is handed back to the lock with receiveResult, because the two activities
 * are built separately and no result passes between them on its own. The last part destroys the
 * vault activity and checks that its page controller and grid model no longer react to a media
 * update.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import app.pin.PinPadView;
import android.content.Intent;
import app.gallery.FolderViewModel;
import app.media.folder2.MediaFolderManager;
import app.pageswitch.SecretPageController;
import java.util.ArrayList;
import com.brisafen.lock.EmailChooseActivity;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.LockActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The vault opens with the right PIN only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class UnlockTest {

    @Test
    public void rightPinUnlocksIntoTheVault() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        LockActivity lock = LockTest.setPin(home, "2580");
        Intent toMail = shadowOf(lock).getNextStartedActivity();
        EmailChooseActivity mail = Robolectric.buildActivity(EmailChooseActivity.class, toMail).setup().get();
        // The mail screen's own started activity is taken from its queue and discarded.
        shadowOf(mail).getNextStartedActivity();
        mail.binding.etEmail.setText("me@example.com");
        // Next and then Complete finish the email step and set the result that is passed back to
        // the lock below.
        mail.binding.tvNext.performClick();
        mail.binding.tvComplete.performClick();
        shadowOf(lock).receiveResult(toMail, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        assertEquals(SecretActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        lock = LockTest.openLock(home);
        PinPadView pin = (PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView();
        // 2581 differs from the PIN only in its last digit, and no activity may start.
        LockTest.type(pin, "2581");
        assertNull(shadowOf(lock).getNextStartedActivity());
        LockTest.type(pin, "2580");
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(SecretActivity.class.getName(), next.getComponent().getClassName());
        // The right PIN starts the vault and also finishes the lock activity.
        assertTrue(lock.isFinishing());
        ActivityController<SecretActivity> vault = Robolectric.buildActivity(SecretActivity.class, next).setup();
        ProgramHost.settle();

        // Once the vault is closed, its page and grid no longer follow the vault's folders.
        SecretPageController pages = vault.get().getPageController();
        FolderViewModel grid = vault.get().getAllPage().getViewModel();
        // Both objects are held before destroy so they can be changed afterwards; the empty update
        // that follows must leave the false empty flag and the -5 sort type as set.
        vault.pause().stop().destroy();
        pages.setEmpty(false);
        grid.sortType = -5;
        MediaFolderManager.getMediaUpdater().update(new ArrayList<>());
        ProgramHost.settle();
        assertFalse(pages.isEmpty());
        assertEquals(-5, grid.sortType);
    }
}
