/*
 * Checks the feedback form, opened from Home's more menu, against two local HTTP sites. The form
 * URL first points at a site that has already been stopped. An empty submit then shows the empty
 * toast, and a filled one shows the failure toast and leaves the screen open. Pointing the static
 * LazyHolder.formUrl at the running site lets the next submit post once and close the screen. The
 * posted fields are then checked.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.callbacks.MoreMenuItem;
import app.ui.binding.FeedbackBinding;
import com.brisafen.common.feedback.FeedbackActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.stubs.site.LocalSite;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import network.LazyHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback, from Home's more menu: an empty form is refused; while the form service can't be reached
 * the form stays open; a topic, text and contact then reach the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class FeedbackTest {
    @Test
    public void feedbackPostsTheFormOrRefusesAnEmptyOne() throws Exception {
        LocalSite site = new LocalSite();
        LocalSite down = new LocalSite();
        LazyHolder.formUrl = down.address() + "/formResponse";
        // The address is taken before stopping, so posts go to a port where nothing answers.
        down.stop();
        HomeActivity home = ProgramHost.startHome(null).get();
        MoreMenu.tap(home, MoreMenuItem.FEEDBACK);
        FeedbackActivity feedback = MoreMenu.next(home, FeedbackActivity.class);
        FeedbackBinding b = MoreMenu.binding(feedback);

        // Only the contact is filled in, without a topic or text, so the form counts as empty.
        b.contactInput.setText("me@example.com");
        b.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.empty_feedback_toast), ShadowToast.getTextOfLatestToast());

        // Laying out the topic list creates the holder at position 0 that is clicked next.
        MoreMenu.layout(b.rvChoice);
        b.rvChoice.findViewHolderForAdapterPosition(0).itemView.performClick();
        b.contentInput.setText("The album lost a photo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        b.btnSubmit.performClick();
        String failed = feedback.getString(R.string.string_send_feedback_failed);
        // A failed post shows its toast while the form stays open, so the same entries can be sent
        // again.
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        // The URL is changed after the screen has opened, and the next post reaches the new site,
        // so the URL is read when posting.
        LazyHolder.formUrl = site.address() + "/formResponse";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        b.btnSubmit.performClick();
        await(feedback::isFinishing);
        assertEquals(1, site.posts.size());
        assertTrue(feedback.isFinishing());
        Map<String, String> form = site.posts.get(0);
        // Each field is keyed by its form entry id. The test expects the chosen topic's value, the
        // typed text, the contact and a fixed value.
        assertEquals("password", form.get("entry.1794062837"));
        assertEquals("The album lost a photo", form.get("entry.1078997000"));
        assertEquals("me@example.com", form.get("entry.1115101502"));
        assertEquals("3.13.10", form.get("entry.796417154"));
        // Stops the running site once the checks are done.
        site.stop();
    }

    /** Lets the post go out and its answer come back to the main thread, for up to five seconds. */
    private static void await(BooleanSupplier done) throws Exception {
        // Sleeping in real time lets the post run off the main thread, and idle then delivers its
        // answer. The loop leaves early once the condition holds, and a timeout is left to the
        // caller's assertions.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
