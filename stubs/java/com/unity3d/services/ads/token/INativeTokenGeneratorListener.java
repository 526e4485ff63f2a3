// Stand-in for Unity Ads' token listener: told the token once it is made.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
