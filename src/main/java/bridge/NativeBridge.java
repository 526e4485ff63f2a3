package bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Calls the measurement script of an ad's web view on the main thread.
 */
public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls omidBridge.method(args) in webView when the script is there; args are passed as JSON
     * strings. Nothing happens for a null web view or an empty method.
     */
    public void dispatch(WebView webView, String method, Object... args) {
        if (webView == null || TextUtils.isEmpty(method)) {
            return;
        }
        StringBuilder call = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.").append(method).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(",");
            }
            Object arg = args[i];
            call.append(arg == null ? "null" : JSONObject.quote(String.valueOf(arg)));
        }
        call.append(")}");
        String url = call.toString();
        mainHandler.post(() -> webView.loadUrl(url));
    }
}
