/*
 * Opens Help from Home's more menu and checks that its topics behave like an accordion. Opening
 * one topic closes the other, and tapping an open topic closes it. The "still have questions" link
 * must start FeedbackActivity marked as coming from help. The holders are read once after layout
 * and reused, so every click after that acts on the same two rows.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.callbacks.MoreMenuItem;
import app.choice.ChooseItemHolder;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.HelperBinding;
import com.brisafen.common.feedback.FeedbackActivity;
import com.brisafen.common.feedback.HelperActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Help, from Home's more menu: a topic opens and closes, and 'still have questions' opens feedback from help. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class HelpTest {
    @Test
    public void helpTopicsOpenAndCloseAndLeadToFeedback() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        MoreMenu.tap(home, MoreMenuItem.HELP);
        HelperActivity help = MoreMenu.next(home, HelperActivity.class);
        HelperBinding b = MoreMenu.binding(help);
        // The list has to be laid out before findViewHolderForAdapterPosition can return holders;
        // without it, the casts below get null.
        MoreMenu.layout(b.rvHelp);
        ChooseItemHolder first = (ChooseItemHolder) b.rvHelp.findViewHolderForAdapterPosition(0);
        ChooseItemHolder second = (ChooseItemHolder) b.rvHelp.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, first.getContainer().getVisibility());

        first.getRoot().findViewById(R.id.cl_content).performClick();
        assertEquals(View.VISIBLE, first.getContainer().getVisibility());
        second.getRoot().findViewById(R.id.cl_content).performClick();
        // Opening the second topic folds the first one back.
        assertEquals(View.GONE, first.getContainer().getVisibility());
        assertEquals(View.VISIBLE, second.getContainer().getVisibility());
        // Lets 200 ms of main-looper time pass before the same row is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        second.getRoot().findViewById(R.id.cl_content).performClick();
        assertEquals(View.GONE, second.getContainer().getVisibility());

        b.tvStillQuestion.performClick();
        FeedbackActivity feedback = MoreMenu.next(help, FeedbackActivity.class);
        // The default of false makes the check fail when the extra is missing, not only when it is
        // false.
        assertTrue(feedback.getIntent().getBooleanExtra("is_from_help", false));
        // The feedback screen hides its instructions button when it is opened from help.
        assertEquals(View.GONE, ((FeedbackBinding) MoreMenu.binding(feedback)).btnInstructions.getVisibility());
    }
}
