// Part of the UMeng analytics replacement (see README): it records events in the log, not on a server.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
  private static String appKey;
  private static String channel;
  private static boolean logEnabled = false;

  private UMConfigure() {
  }

  /** Keeps the app key and channel that the events are sent under. */
  public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    UMConfigure.appKey = appKey;
    UMConfigure.channel = channel;
    log("init, device type " + deviceType);
  }

  public static void setLogEnabled(boolean enabled) {
    logEnabled = enabled;
  }

  public static void setProcessEvent(boolean enabled) {
    log("process events " + enabled);
  }

  /** Writes one line under the app key and channel, while logging is on. */
  public static void log(String message) {
    if (logEnabled) {
      Log.i("UMeng", "[" + appKey + " " + channel + "] " + message);
    }
  }
}
