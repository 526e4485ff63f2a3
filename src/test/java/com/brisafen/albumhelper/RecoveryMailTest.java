/*
 * Sets a PIN and registers a recovery address through EmailChooseActivity, refusing an invalid one
 * and replacing a confirmed one. It then asks twice in a row on the lock screen for the password
 * by mail. An SmtpServer on a free port receives what MailSender sends: the first request delivers
 * one mail to the saved address, and the second shows a countdown and sends nothing. forgetByMail
 * waits on MailSender's executor so the mails are counted only after the send has run.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import app.lockscreen.ForceClearDialog;
import app.mail.MailSender;
import app.pin.PinPadView;
import app.ui.dialog.CountdownDialog;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.EmailChooseActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.stubs.smtp.SmtpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recovery e-mail: an invalid address is refused, a valid one confirmed, changed and kept; a
 * forgotten password is mailed over SMTP to the server set (the local stand-in), once a minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RecoveryMailTest {

    @Test
    public void forgottenPasswordIsMailedToTheSavedAddress() throws Exception {
        // Port 0 lets the server take a free port, and MailSender.port is pointed at it.
        try (SmtpServer smtp = new SmtpServer(0)) {
            MailSender.port = smtp.port();
            ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
            HomeActivity home = ProgramHost.startHome(null).get();
            LockActivity lock = LockTest.setPin(home, "1357");
            Intent toMail = shadowOf(lock).getNextStartedActivity();
            EmailChooseActivity mail = Robolectric.buildActivity(EmailChooseActivity.class, toMail).setup().get();
            shadowOf(mail).getNextStartedActivity();
            // An address without an @ keeps the input step visible.
            enter(mail, "me at example");
            assertEquals(View.VISIBLE, mail.binding.llInput.getVisibility());
            // A valid address moves to the confirm step. Back returns to input, where a different
            // address is entered and completed, and that address is the one kept.
            enter(mail, "old@example.com");
            assertEquals(View.VISIBLE, mail.binding.llConfirm.getVisibility());
            mail.binding.tvBack.performClick();
            enter(mail, "me@example.com");
            mail.binding.tvComplete.performClick();
            // Passes the mail screen's result back to the lock screen, as the platform would when
            // it closes.
            shadowOf(lock).receiveResult(toMail, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
            shadowOf(lock).getNextStartedActivity();

            lock = LockTest.openLock(home);
            PinPadView pin = (PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView();
            // After two wrong entries, the latest dialog is the ForceClearDialog that forgetByMail
            // works on.
            LockTest.type(pin, "0000");
            LockTest.type(pin, "0000");
            forgetByMail();
            assertEquals(1, smtp.mails.size());
            assertEquals("me@example.com", smtp.mails.get(0).to.get(0));
            // The mail's data carries a To header naming the saved address as well as the envelope
            // recipient.
            assertTrue(smtp.mails.get(0).data.contains("To: me@example.com"));

            LockTest.menu(lock.switchLayoutAssist).llForgetPassword.performClick();
            forgetByMail();
            // A second request right after the first shows the countdown, and the mail count stays
            // at one.
            assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);
            assertEquals(1, smtp.mails.size());
        }
    }

    /**
     * Idles first so the screen has settled before the address is typed and next is tapped.
     */
    private static void enter(EmailChooseActivity mail, String address) {
        LockTest.idle();
        mail.binding.etEmail.setText(address);
        mail.binding.tvNext.performClick();
    }

    private static void forgetByMail() throws Exception {
        ForceClearDialog forget = (ForceClearDialog) ShadowDialog.getLatestDialog();
        forget.getBinding().llEmail.performClick();
        forget.getBinding().tvSubmit.performClick();
        // Awaiting an empty task on MailSender's executor waits out the send queued before it.
        MailSender.executor.submit(() -> { }).get();
        LockTest.idle();
    }
}
