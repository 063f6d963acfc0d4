// Part of the Unity Ads stand-in (see README): it lets the activity's code run and reaches no network.
package com.unity3d.services.core.log;

import android.util.Log;

public final class DeviceLog {
  private DeviceLog() {
  }

  public static void debug(String message) {
    Log.d("UnityAds", message);
  }
}
