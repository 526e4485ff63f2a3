package viewstate;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The measurement state of one ad view: the web view its script runs in (held weakly), the ad
 * session id passed with each call, when it was last updated and how far the hierarchy exchange
 * got (2 sent on change, 3 sent once in full).
 */
public final class ViewState {
    private final WeakReference<WebView> webView;
    public final String data;
    public long lastUpdated;
    public int state;

    public ViewState(WebView webView, String data) {
        this.webView = new WeakReference<>(webView);
        this.data = data;
    }

    /**
     * The web view, or null once it has been collected.
     */
    public WebView tag() {
        return webView.get();
    }
}
