// Part of the in-app review stand-in (see README): the Play Store is not here, so every flow succeeds.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
  public Task<ReviewInfo> requestReviewFlow() {
    return new Task<>(new ReviewInfo());
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    Log.i("PlayReview", "review card shown to the player of " + activity.getPackageName());
    return new Task<>(null);
  }
}
