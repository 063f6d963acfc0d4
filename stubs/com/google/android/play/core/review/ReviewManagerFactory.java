// Part of the in-app review stand-in (see README): the Play Store is not here, so every flow succeeds.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
  private ReviewManagerFactory() {
  }

  public static ReviewManager create(Context context) {
    return new ReviewManager();
  }
}
