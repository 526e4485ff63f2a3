/*
 * Sets security answers through the lock screen's menu, then verifies them through the
 * forgotten-password dialog. Every answer is typed into EditTexts inside question cards found by
 * id. The set-up screen stays open after one answer and finishes after two, and reopening it shows
 * four distinct questions. The verify screen is built from the intent the lock activity recorded
 * and shows the first saved question on its first card. It accepts answers that differ only in
 * letter case or are close enough, and reports success through its result intent.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.lockscreen.ForceClearDialog;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.lock.LockSecurityActivity;
import com.brisafen.lock.LockSecurityVerifyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Security questions from the lock screen's menu: two answers at least; the forgotten-password
 * route shows the questions as the set-up screen does and verifies them, letter case aside, when more than half are over 60% alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class SecurityQuestionTest {

    @Test
    public void answersAreSetAndVerifiedBySimilarity() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        LockActivity lock = LockTest.openLock(home);
        LockTest.menu(lock.switchLayoutAssist).llSecurityQuestion.performClick();
        LockSecurityActivity set = Robolectric.buildActivity(LockSecurityActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        // The first card's question is kept so the verify screen can be checked to show the same
        // one.
        String question = title(set.getBinding().dividerTop);
        answer(set.getBinding().dividerTop, "Rex", "first dog");
        submit(set.getBinding().headerText);
        // With only one answer filled the screen stays open, so a single answer is not enough.
        assertFalse(set.isFinishing());
        answer(set.getBinding().dividerBottom, "Paris", null);
        submit(set.getBinding().headerText);
        assertTrue(set.isFinishing());
        assertEquals(2, com.bumptech.glide.c_2.i.getQuestions().size());
        LockTest.menu(lock.switchLayoutAssist).llSecurityQuestion.performClick();
        set = Robolectric.buildActivity(LockSecurityActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        // Putting the four card titles in a set checks that they are all different, since any
        // duplicate would shrink the set below four.
        assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(title(set.getBinding().dividerTop),
                title(set.getBinding().dividerBottom), title(set.getBinding().lineA), title(set.getBinding().lineB))).size());

        LockTest.menu(lock.switchLayoutAssist).llForgetPassword.performClick();
        ForceClearDialog forget = (ForceClearDialog) ShadowDialog.getLatestDialog();
        // Choosing the question route before submit makes the dialog start the verify activity,
        // whose intent is then read from the lock activity.
        forget.getBinding().llQuestion.performClick();
        forget.getBinding().tvSubmit.performClick();
        LockSecurityVerifyActivity verify = Robolectric.buildActivity(LockSecurityVerifyActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, verify.getBinding().chooseOne.findViewById(R.id.id_account_security_tip_card_content).getVisibility());
        // With two saved answers, the third card is expected to stay hidden.
        assertEquals(View.GONE, verify.getBinding().chooseThree.getVisibility());
        assertEquals(question, title(verify.getBinding().chooseOne));
        // "rEX" differs from "Rex" only in case and should match, while "Lyon" shares nothing with
        // "Paris"; one match of two is not more than half, so this first submit fails.
        answer(verify.getBinding().chooseOne, "rEX", null);
        answer(verify.getBinding().chooseTwo, "Lyon", null);
        submit(verify.getBinding().headerText);
        assertFalse(verify.isFinishing());
        // "Pariss" is "Paris" with one extra letter, close enough to match, and two matches of two
        // is more than half, so the screen finishes.
        answer(verify.getBinding().chooseTwo, "Pariss", null);
        submit(verify.getBinding().headerText);
        assertTrue(verify.isFinishing());
        assertEquals(301, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra("is_verify_success", false));
    }

    /** The question a card shows. */
    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.moreSecurityTitle)).getText().toString();
    }

    /**
     * Fills a card's answer field and, only when tip is non-null, its tip field; a null tip leaves
     * that field as it was.
     */
    private static void answer(View card, String answer, String tip) {
        ((EditText) card.findViewById(R.id.id_account_security_value)).setText(answer);
        if (tip != null) {
            ((EditText) card.findViewById(R.id.id_account_security_tip)).setText(tip);
        }
    }

    /**
     * Idles on both sides of the click, so queued work settles before submit reads the fields and
     * the submit's own posted work runs before the assertions.
     */
    private static void submit(View button) {
        LockTest.idle();
        button.performClick();
        LockTest.idle();
    }
}
