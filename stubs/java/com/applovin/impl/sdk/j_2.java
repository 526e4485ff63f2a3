// Stand-in for an AppLovin SDK internal SDK instance (the SDK can't be had here): no ad loads, so none is made.
package com.applovin.impl.sdk;

public class j_2 {
}
