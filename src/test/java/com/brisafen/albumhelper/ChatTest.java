/*
 * Serves the chat pages from a LocalSite and points FilterEntry.site at it before Home opens chat
 * from the play tab's cardA. The test then drives the WebView's shadow by hand. It reports the
 * page finished, checks that the selected filter's script from assets was evaluated, answers the
 * evaluation callback and checks that linearRoot is hidden. Reload shows linearRoot again and
 * loads the same URL, a download opens PremiumDialog, and imageIcon finishes the activity.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.chat.ChatFilters;
import app.chat.FilterEntry;
import com.brisafen.home.chat.ChatActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.stubs.site.LocalSite;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Chat, from Home's play tab: the chosen chat page loads from the chat site, its filter script is
 * injected once it has loaded, reload loads it again, a download asks for premium, close closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChatTest {
    @Test
    public void chatLoadsThePageInjectsItsFilterAndGuardsDownloads() throws Exception {
        LocalSite site = new LocalSite();
        // Set before Home starts, so the loaded chat URL points at the local site, as the
        // startsWith check below confirms.
        FilterEntry.site = site.address();
        HomeActivity home = ProgramHost.startHome(null).get();
        ProgramHost.tap(ProgramHost.play(home).getBinding().cardA);
        ChatActivity chat = MoreMenu.next(home, ChatActivity.class);
        ShadowWebView page = shadowOf(chat.getWebView());
        // The filter in use is the one at ChatFilters.filterIndex; its URL and its script file are
        // what the page must use.
        FilterEntry filter = ChatFilters.filters.get(ChatFilters.filterIndex.getValue());
        String url = page.getLastLoadedUrl();
        assertEquals(filter.getUrl(), url);
        assertTrue(url, url.startsWith(site.address() + "/"));
        // The activity itself is registered as the js_holder interface.
        assertSame(chat, page.getJavascriptInterface("js_holder"));

        // Robolectric's WebView loads nothing, so onPageFinished is called directly to set off the
        // injection.
        page.getWebViewClient().onPageFinished(chat.getWebView(), url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        try (InputStream script = chat.getAssets().open("js/" + filter.getJsFile())) {
            assertEquals(new String(script.readAllBytes(), StandardCharsets.UTF_8), page.getLastEvaluatedJavascript());
        }
        // The script's result is answered with null; after that, and an idle, the chat hides
        // linearRoot.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, chat.binding.linearRoot.getVisibility());

        chat.binding.titleText.performClick();
        assertEquals(View.VISIBLE, chat.binding.linearRoot.getVisibility());
        assertEquals(url, page.getLastLoadedUrl());

        page.getDownloadListener().onDownloadStart("data:text/plain,hello", "", "", "text/plain", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof dialog.PremiumDialog);
        chat.binding.imageIcon.performClick();
        assertTrue(chat.isFinishing());
        // Stops the local site so its server does not outlive the test.
        site.stop();
    }
}
