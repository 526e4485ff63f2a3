// Stand-in for an AppLovin SDK internal: the ad object its internal lambdas read. No AppLovin ad
// loads here, so none is ever built.
package com.applovin.impl;

public class v4 {
}
