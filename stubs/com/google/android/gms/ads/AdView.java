// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
// The view itself stays empty: no ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
    Log.i(FullScreenAd.TAG, "load " + adSize + " " + adUnitId);
  }

  public void destroy() {
    Log.i(FullScreenAd.TAG, "destroy " + adSize + " " + adUnitId);
  }
}
