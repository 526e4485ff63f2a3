// Stand-in for the ads SDK's reward item, which the ads SDK hands to a reward listener, and for its factory of ad web views (no ad loads here).
package com.google.android.gms.internal.ads;

public class C9_2 {

    /**
     * The ads SDK's factory of its ad web views. The SDK is not here: the view made loads nothing,
     * so the result waiting on it never completes.
     */
    public static AdWebView g(Object... settings) {
        return new AdWebView();
    }

    /** An ad web view that loads nothing. */
    public static class AdWebView {
        private final Client client = new Client();

        public Client j() {
            return client;
        }

        public void loadUrl(String url) {
        }
    }

    /** The web view's client; g is told about the load. */
    public static class Client {
        public Object g;
    }
}
