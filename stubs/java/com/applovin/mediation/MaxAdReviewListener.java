// Stand-in for AppLovin MAX's MaxAdReviewListener (the SDK can't be had here); callers only hand it on.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
