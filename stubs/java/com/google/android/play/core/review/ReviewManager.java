// Stand-in for Play in-app review's ReviewManager.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();
}
