// Stand-in for an AppLovin SDK internal ad task (the SDK can't be had here): no ad loads, so it never runs.
package com.applovin.impl;

public class r4_2 {
}
