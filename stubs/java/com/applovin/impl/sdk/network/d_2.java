// Stand-in for an AppLovin SDK internal postback request (the SDK can't be had here): no ad loads, so nothing is sent.
package com.applovin.impl.sdk.network;

public class d_2 {
}
