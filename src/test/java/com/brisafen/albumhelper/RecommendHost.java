package com.brisafen.albumhelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import app.download.DownloadItem;
import app.download.DownloadStatus;
import app.home2.RecommendSection;
import app.recommend.RecommendBean;
import app.recommend.RecommendItem;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.preview.PreviewActivity;
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity;
import dialog.RewardDialog;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the recommendation tests share: the Recommend tab opened from Home,
 * a keyword searched through the search screen as the user does, a search awaited, and the page
 * load of the section's hidden web view, which Robolectric's WebView doesn't do.
 */
final class RecommendHost {
    static RecommendSection openTab(HomeActivity home) throws Exception {
        ProgramHost.tap(home.getHomeController().getBinding().llNavRecommend);
        ProgramHost.settle();
        return home.getHomeController().getRecommendPage();
    }

    /** Taps the section's keyword, which opens the search screen on it. */
    static RecommendSearchActivity openSearch(HomeActivity home, RecommendSection page) {
        idle(200);
        page.getBinding().tvSearch.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        RecommendSearchActivity search = Robolectric.buildActivity(RecommendSearchActivity.class, intent).setup().get();
        idle(400);
        return search;
    }

    /** Types keyword and taps search; Home gets the screen's result. */
    static void submit(HomeActivity home, RecommendSearchActivity search, String keyword) {
        search.binding.input.setText(keyword);
        search.binding.iconStart.performClick();
        ShadowActivity screen = shadowOf(search);
        shadowOf(home).receiveResult(search.getIntent(), screen.getResultCode(), screen.getResultIntent());
        idle(0);
    }

    /** The keyword's results once its load has ended. */
    static RecommendBean await(String keyword) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle(50);
            RecommendBean bean = RecommendSection.searchCache.get(keyword);
            if (bean != null && !bean.getLoading()) {
                return bean;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result for " + keyword);
    }

    /** Does what a device's web view does with the page it was told to load: fetch it, keep its cookies, report it finished. */
    static void loadWebView(RecommendSection page) throws Exception {
        WebView view = (WebView) page.getBinding().flHide.getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.getResponseCode();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie(url, cookie);
                }
            }
        }
        connection.disconnect();
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        idle(0);
    }

    /** Taps the result row at position and builds the preview that it starts. */
    static PreviewActivity openPreview(HomeActivity home, RecommendSection page, int position) throws Exception {
        RecommendPreviewTest.row(page, position).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        return preview;
    }

    /** The reward dialog shown, once its reward is earned, as a watched rewarded ad reports it (no ad loads here). */
    static void earnReward() {
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        if (!dialog.isShowing()) {
            throw new AssertionError("no reward dialog");
        }
        dialog.getRewardAd().getCallback().invoke();
        idle(0);
    }

    /** Waits for the download of item to end and returns its status. */
    static DownloadStatus awaitDownload(RecommendItem item) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle(50);
            DownloadItem state = item.getDownloadState();
            // The worker sets the status before the program hears of it on the main thread and attaches the media.
            if (state != null && (state.getStatus() == DownloadStatus.SUCCESS && item.getMedia() != null || state.getStatus() == DownloadStatus.FAIL)) {
                return state.getStatus();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download did not end");
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
