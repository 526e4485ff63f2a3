// Stand-in for Play in-app review's ReviewInfo: a token for a review flow that shows nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
