// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  public void onAdShowedFullScreenContent() {
  }
}
