// Part of the Unity Ads stand-in (see README): it lets the activity's code run and reaches no network.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
  void onInitializationComplete();

  void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
