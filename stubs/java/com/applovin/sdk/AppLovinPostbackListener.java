// Stand-in for the AppLovin SDK's AppLovinPostbackListener (the SDK can't be had here); callers only hand it on.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
