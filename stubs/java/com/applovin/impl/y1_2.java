// Stand-in for an AppLovin SDK internal ad group (the SDK can't be had here): no ad loads, so none is made.
package com.applovin.impl;

public class y1_2 {
}
