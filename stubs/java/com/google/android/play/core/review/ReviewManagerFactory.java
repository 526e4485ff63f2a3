// Stand-in for Play in-app review's ReviewManagerFactory: the review flow completes at once and shows nothing.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return () -> Tasks.forResult(new ReviewInfo());
    }
}
