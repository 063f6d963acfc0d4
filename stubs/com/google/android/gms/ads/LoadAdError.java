// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
