/*
 * Opens the web screen from the settings' privacy row and checks, through Robolectric's
 * ShadowWebView, the URL it loads, how the back key uses the page history, and the title bar. The
 * history entries are pushed onto the shadow by hand. The title arrives through a call to the
 * chrome client that the screen registered on its WebView.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import com.brisafen.common.web.WebActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowWebView;

/** The web screen, opened on the privacy policy from the settings: it loads the page, back walks its history, the title bar shows the page title and its arrow closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class WebTest {
    @Test
    public void webLoadsThePageAndBackWalksItsHistory() throws Exception {
        SettingActivity settings = MoreMenu.settings();
        settings.binding.alphaRowF.performClick();
        WebActivity web = MoreMenu.next(settings, WebActivity.class);
        WebView page = (WebView) web.getBinding().frameLayout.getChildAt(0);
        String policy = shadowOf(page).getLastLoadedUrl();
        assertTrue(policy, policy.startsWith("https://") && policy.endsWith("/privacy_policy"));

        ShadowWebView history = shadowOf(page);
        history.pushEntryToHistory(policy);
        history.pushEntryToHistory(policy + "#contact");
        // With two entries the back key is consumed and goes back once, so the page's original URL
        // is the policy again.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, history.getGoBackInvocations());
        assertEquals(policy, page.getOriginalUrl());
        // Only one entry is left, so this back press must not go back again and the count stays at
        // 1.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, history.getGoBackInvocations());

        // The title is delivered as the page would deliver it, through the screen's own
        // WebChromeClient.
        history.getWebChromeClient().onReceivedTitle(page, "Privacy policy");
        assertEquals("Privacy policy", web.getBinding().labelText.getText().toString());
        // The title bar's arrow finishes the activity.
        web.getBinding().iconView.performClick();
        assertTrue(web.isFinishing());
    }
}
