package app.recommend2;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.EventLogger;
import app.loggers.LoggerRegistry;
import kotlin.text.StringsKt;
import analytics.AnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RecommendWebViewClient extends WebViewClient {

    public final CsrfTokenFetcher owner;

    public RecommendWebViewClient(CsrfTokenFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // tokenPending is cleared before the refresh. Success is logged and onTokenReady invoked
        // only if csrfToken is non-null afterwards.
        owner.tokenPending = false;
        owner.refreshCsrfToken(true);

        if (owner.csrfToken != null) {
            EventLogger.logEvent("recommend_ctrf_success", null, LoggerRegistry.loggers);
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
            // With no analytics instance, only the EventLogger call records the event.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.a.f(null, null, "recommend_ctrf_success", false);
            }
            owner.onTokenReady.invoke();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String s = url.toString();
                // Any URL not starting with "http" (which includes "https") is consumed by
                // returning true, so the WebView does not load it. Other URLs fall through to the
                // default.
                if (s != null && !StringsKt.startsWith(s, "http", false)) {
                    return true;
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
