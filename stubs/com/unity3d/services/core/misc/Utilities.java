// Part of the Unity Ads stand-in (see README): it lets the activity's code run and reaches no network.
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {
  private Utilities() {
  }

  /** Runs the runnable on the main thread, through the main looper. */
  public static void runOnUiThread(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
