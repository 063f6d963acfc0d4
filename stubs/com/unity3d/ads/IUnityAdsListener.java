// Part of the Unity Ads stand-in (see README): it lets the activity's code run and reaches no network.
package com.unity3d.ads;

public interface IUnityAdsListener {
  void onUnityAdsReady(String placementId);

  void onUnityAdsStart(String placementId);

  void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

  void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
