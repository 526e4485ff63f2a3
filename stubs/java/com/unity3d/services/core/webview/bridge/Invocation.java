// Stand-in for Unity Ads' web bridge call. No Unity web view runs here, so none is made.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
