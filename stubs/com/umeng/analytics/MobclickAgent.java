// Part of the UMeng analytics replacement (see README): it records events in the log, not on a server.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public final class MobclickAgent {
  public enum PageMode { AUTO }

  private MobclickAgent() {
  }

  public static void setPageCollectionMode(PageMode mode) {
    UMConfigure.log("page collection " + mode);
  }

  /** Records the event as the service would receive it: its id and every attribute with its value. */
  public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    UMConfigure.log("event " + eventId + " " + attributes);
  }
}
