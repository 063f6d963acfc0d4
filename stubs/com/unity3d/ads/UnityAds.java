// Part of the Unity Ads stand-in (see README): it lets the activity's code run and reaches no network.
// Whether ads fill is the system property ads.fill (default true); every play runs to completion.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
  private static final String TAG = "UnityAds";
  private static final List<IUnityAdsListener> listeners = new ArrayList<>();
  private static boolean initialized = false;

  /** The enums hold only the constants that the stand-in's calls give. */
  public enum FinishState { COMPLETED }

  public enum UnityAdsShowCompletionState { COMPLETED }

  public enum UnityAdsError { }

  public enum UnityAdsInitializationError { }

  public enum UnityAdsShowError { }

  private UnityAds() {
  }

  public static void addListener(IUnityAdsListener listener) {
    listeners.add(listener);
  }

  public static void removeListener(IUnityAdsListener listener) {
    listeners.remove(listener);
  }

  public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
    Log.i(TAG, "initialize " + gameId + (testMode ? " in test mode" : ""));
    Utilities.runOnUiThread(() -> {
      initialized = true;
      listener.onInitializationComplete();
    });
  }

  public static boolean isReady(String placementId) {
    return initialized && Boolean.parseBoolean(System.getProperty("ads.fill", "true"));
  }

  /** Starts the play at once; through the main looper it completes and the next ad is ready. */
  public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
    for (IUnityAdsListener listener : listeners) {
      listener.onUnityAdsStart(placementId);
    }
    showListener.onUnityAdsShowStart(placementId);
    Log.i(TAG, "showing " + placementId);
    Utilities.runOnUiThread(() -> {
      for (IUnityAdsListener listener : listeners) {
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
      }
      showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
      for (IUnityAdsListener listener : listeners) {
        listener.onUnityAdsReady(placementId);
      }
    });
  }
}
