// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
// What its interstitial and rewarded ads share: loading, and a show that the viewer closes later.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
  static final String TAG = "AdMob";
  private final String adUnitId;
  private FullScreenContentCallback callback;

  protected FullScreenAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Answers through the main looper: the ad, or a no-fill error when ads.fill is false. */
  protected static <AdT extends FullScreenAd> void load(AdT ad, AdLoadCallback<AdT> loadCallback) {
    Log.i(TAG, "load " + ((FullScreenAd) ad).adUnitId);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (Boolean.parseBoolean(System.getProperty("ads.fill", "true"))) {
        loadCallback.onAdLoaded(ad);
      } else {
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  /** Shows the ad; through the main looper, the viewer earns the reward, if any, and closes it. */
  protected void show(Runnable onWatched) {
    callback.onAdShowedFullScreenContent();
    Log.i(TAG, "showing " + adUnitId);
    new Handler(Looper.getMainLooper()).post(() -> {
      onWatched.run();
      callback.onAdDismissedFullScreenContent();
    });
  }
}
