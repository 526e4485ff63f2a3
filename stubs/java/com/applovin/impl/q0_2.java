// Stand-in for an AppLovin SDK internal ad display step (the SDK can't be had here): no ad loads, so nothing is shown.
package com.applovin.impl;

public class q0_2 {
}
