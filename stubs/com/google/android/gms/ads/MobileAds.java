// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    Log.i(FullScreenAd.TAG, "initialize");
    listener.onInitializationComplete(new InitializationStatus());
  }

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    Log.i(FullScreenAd.TAG, "test device ids " + configuration.testDeviceIds);
  }
}
