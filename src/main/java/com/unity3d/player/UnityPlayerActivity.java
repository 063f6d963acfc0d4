/*
 * Hosts the Unity player as the activity's content view and forwards lifecycle, configuration,
 * focus, key, touch and motion events to it, with ads, analytics and in-app review added on top.
 * onCreate builds the player, stores the activity in the static sInstance, and then starts AdMob,
 * Unity Ads and Umeng, so every static entry point depends on onCreate having run first. The
 * static show methods post their work to the UI thread through sInstance and alternate between
 * AdMob and Unity Ads using counters, while the AdMob load callbacks fill or clear the cached
 * interstitial and rewarded ads. A completed reward reaches the game as a UnitySendMessage call to
 * the "Nativebridge" object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IUnityPlayerLifecycleEvents so the player, which receives this activity twice in its
 * constructor, can report unload and quit back through onUnityPlayerUnloaded and
 * onUnityPlayerQuitted.
 */
public class UnityPlayerActivity extends Activity
  implements IUnityPlayerLifecycleEvents
{
  private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
  private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
  private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDED_ID";
  private static final String TAG = "-----------AppActivity";
  private static final String UM_APPKEY = "YOUR_UMENG_APP_KEY";
  private static final String UNITYADS_ID = "YOUR_UNITY_GAME_ID";
  private static final String UNITYADS_INTERSTIAL = "video";
  private static final String UNITYADS_REWARDEDVIDEO = "rewardedVideo";
  /**
   * Assigned in onCreate and read by every static method and callback below, so any of them called
   * before onCreate would dereference null.
   */
  private static UnityPlayerActivity sInstance = null;
  /**
   * Incremented before each interstitial attempt, so the first call makes it 2 and 2 % 2 == 0
   * picks AdMob, and the second makes it 3, which picks Unity Ads. If the value ever wraps to a
   * negative number, an odd value gives -1, which matches no case and falls straight to the
   * fallback path.
   */
  private static int showInterstitialCount = 1;
  /**
   * Uses the same parity scheme as showInterstitialCount, but for rewarded videos: the first call
   * sees 2 (AdMob) and the second sees 3 (Unity Ads).
   */
  private static int showVideoCount = 1;
  /**
   * Blocks a second rewarded show while one is in progress. It is cleared by AdMob dismissal, show
   * failure or reward, by any Unity Ads finish, or when neither network has an ad ready.
   */
  static boolean showingVideo = false;
  /**
   * Anchored bottom-centre and mAdMobMRect centred, both added over the player in
   * createAndLoadBannerAd; they start GONE and only their visibility changes afterwards.
   */
  private AdView mAdMobBanner;
  protected AdView mAdMobMRect;
  /**
   * Holds null until an AdMob interstitial loads, and becomes null again after that ad is
   * dismissed or fails to show, which sends the next showInterstitialAd down its reload path.
   */
  private InterstitialAd mInterstitialAd;
  protected UnityPlayer mUnityPlayer;
  public final String TAG1 = "-------android------->>";
  /**
   * Null means no AdMob rewarded ad is ready; createAndLoadRewardedAd only starts a load while it
   * is null.
   */
  private RewardedAd mRewardedAd = null;
  /**
   * Attached to each cached rewarded ad just before it is shown, because a freshly loaded ad
   * arrives without this callback.
   */
  private FullScreenContentCallback mFullScreenContentCallback = new FullScreenContentCallback() {
    @Override
    public void onAdDismissedFullScreenContent() {
      Log.d(TAG, "onAdDismissedFullScreenContent");
      UnityPlayerActivity.showingVideo = false;
      // The cache must be cleared before the reload call on the next line, since
      // createAndLoadRewardedAd does nothing while mRewardedAd is non-null.
      UnityPlayerActivity.this.mRewardedAd = null;
      UnityPlayerActivity.sInstance.createAndLoadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
      Log.d(TAG, "onAdFailedToShowFullScreenContent");
      UnityPlayerActivity.showingVideo = false;
      // A failed show clears the ad without reloading, so the next showRewardedVideoAd reaches its
      // fallback and starts a new load there.
      UnityPlayerActivity.this.mRewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
      Log.d(TAG, "onAdShowedFullScreenContent");
    }
  };
  /**
   * Fires once AdMob grants the reward, then sends the reward to the game through
   * nativeOnAdRewardDismissed and Callback_RewardAd.
   */
  private OnUserEarnedRewardListener mOnUserEarnedRewardListener = new OnUserEarnedRewardListener() {
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
      Log.d("TAG", "The user earned the reward.");
      UnityPlayerActivity.showingVideo = false;
      UnityPlayerActivity.sInstance.nativeOnAdRewardDismissed();
    }
  };
  /**
   * Passed to every UnityAds.show call. Its callbacks do nothing, so the end of a Unity Ads video
   * is handled by mIUnityAdsListener, which initUnityAds registers.
   */
  private IUnityAdsShowListener mIUnityAdsShowListener = new IUnityAdsShowListener() {
    @Override
    public void onUnityAdsShowClick(String zoneId) {
    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
    }

    @Override
    public void onUnityAdsShowStart(String zoneId) {
    }
  };
  /**
   * Registered in initUnityAds and removed in onDestroy. Only onUnityAdsFinish changes state; the
   * other callbacks only log.
   */
  private final IUnityAdsListener mIUnityAdsListener = new IUnityAdsListener() {
    @Override
    public void onUnityAdsReady(final String zoneId) {
      DeviceLog.debug("onUnityAdsReady: " + zoneId);
      Log.i("UnityAds------", "--------------onUnityAdsReady: " + zoneId);
      Utilities.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Groups placement IDs into video, interstitial and rewarded purely for logging, and
          // unknown IDs log nothing more.
          switch (zoneId) {
            case UNITYADS_INTERSTIAL:
            case "defaultZone":
            case "defaultVideoAndPictureZone":
              Log.i("UnityAds------", "--------------video Ready");
              break;
            case "interstitial":
              Log.i("UnityAds------", "--------------interstitial Ready");
              break;
            case UNITYADS_REWARDEDVIDEO:
            case "rewardedVideoZone":
            case "incentivizedZone":
              Log.i("UnityAds------", "--------------rewardedVideo Ready");
              break;
            default:
              break;
          }
        }
      });
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
      Log.i("UnityAds------", "--------------onUnityAdsStart: " + zoneId);
      DeviceLog.debug("onUnityAdsStart: " + zoneId);
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
      DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
      // Cleared for every placement and finish state, so an interstitial finish also releases a
      // pending rewarded guard.
      UnityPlayerActivity.showingVideo = false;
      // The reward is granted only for the "rewardedVideo" placement with state COMPLETED; a
      // SKIPPED or ERROR rewarded finish, or any "video" finish, grants nothing.
      if (zoneId.equals(UNITYADS_REWARDEDVIDEO) && result == UnityAds.FinishState.COMPLETED) {
        Log.i(TAG, "onUnityAdsFinish: ---------->>>finish:" + result);
        UnityPlayerActivity.this.nativeOnAdRewardDismissed();
      }
      Log.i("onUnityAdsFinish--", "-------onUnityAdsFinish：" + zoneId);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
      DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
      Log.i("UnityAds------", "--------------onUnityAdsError");
    }

    private void toast(final String zoneId, final String message) {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This must be requested before setContentView below, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    // updateUnityCommandLineArguments returns its input unchanged here, so the "unity" extra is
    // written back as it was, and a missing extra stays null; the write happens before the player
    // is constructed.
    String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
    getIntent().putExtra("unity", cmdLine);
    this.mUnityPlayer = new UnityPlayer(this, this);
    setContentView(this.mUnityPlayer);
    this.mUnityPlayer.requestFocus();
    // Must come before the init calls below, because createAndLoadBannerAd and initUnityAds pass
    // sInstance as their Context.
    sInstance = this;
    // Runs after setContentView, so the ad views that addContentView adds are stacked above the
    // player view.
    initGoogleAdmob();
    initUnityAds();
    initUMSdk();
  }

  @Override
  public void onUnityPlayerUnloaded() {
    // Sends the whole task to the background instead of finishing the activity when the player
    // unloads.
    moveTaskToBack(true);
  }

  @Override
  public void onUnityPlayerQuitted() {
    // Ends the entire process, not just this activity, once the player has quit.
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Replacing the stored intent makes later getIntent calls return the newest launch intent
    // rather than the one from onCreate.
    setIntent(intent);
    this.mUnityPlayer.newIntent(intent);
  }

  @Override
  protected void onDestroy() {
    // Removes the listener first so that Unity Ads callbacks stop reaching this activity. The ad
    // views and player are then torn down before the framework's onDestroy runs.
    UnityAds.removeListener(this.mIUnityAdsListener);
    this.mAdMobBanner.destroy();
    this.mAdMobMRect.destroy();
    this.mUnityPlayer.destroy();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.mUnityPlayer.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.mUnityPlayer.resume();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    this.mUnityPlayer.lowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Lower trim levels are not forwarded to the player.
    if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      this.mUnityPlayer.lowMemory();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    this.mUnityPlayer.configurationChanged(newConfig);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    this.mUnityPlayer.windowFocusChanged(hasFocus);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // ACTION_MULTIPLE events go straight to the player; other key events take the normal path and
    // reach onKeyDown and onKeyUp below.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
      return this.mUnityPlayer.injectEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    return this.mUnityPlayer.injectEvent(event);
  }

  /**
   * Each _PYH method logs with TAG1 and then calls its static counterpart, which acts on sInstance
   * rather than on this.
   */
  public void showBannerAd_PYH(boolean show) {
    Log.i(TAG1, "showBannerAd：" + show);
    showBannerAd(show);
  }

  public void showRectAd_PYH(boolean show) {
    Log.i(TAG1, "ShowRectAd:" + show);
    showRectAd(show);
  }

  public void showInterstitialAd_PYH() {
    Log.i(TAG1, "ShowInterstitialAd");
    showInterstitialAd();
  }

  public void showRewardedVideoAd_PYH() {
    Log.i(TAG1, "ShowRewardedVideoAd");
    showRewardedVideoAd();
  }

  public void Callback_RewardAd() {
    // UnitySendMessage takes a GameObject name, a method name and a string argument; the reward
    // carries no payload, so the argument is empty.
    UnityPlayer.UnitySendMessage("Nativebridge", "Callback_RewardAd", "");
  }

  public void showTips_PYH(String msg) {
    Log.i(TAG1, "ShowTips: " + msg);
    showTips(msg);
  }

  /**
   * A protected hook that subclasses can override to rewrite the "unity" launch argument before
   * the player starts.
   */
  protected String updateUnityCommandLineArguments(String cmdLine) {
    return cmdLine;
  }

  public void rateApp_PYH() {
    Log.i(TAG1, "rateApp: ");
    rateApp();
  }

  public boolean isEnglish_PYH() {
    Log.i(TAG1, "IsEnglish");
    return isEnglish();
  }

  public void postMessage_PYH(String key, String jsonParams) {
    Log.i(TAG1, "postMessage: " + key + jsonParams);
    postMessage(key, jsonParams);
  }

  /**
   * Can be called from any thread, because the visibility change is posted to the UI thread, where
   * Android requires view updates to happen.
   */
  public static void showBannerAd(final boolean show) {
    Log.i(TAG, "===showBannerAd: " + show);
    sInstance.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A hidden banner is GONE, so it takes no layout space.
        UnityPlayerActivity.sInstance.mAdMobBanner.setVisibility(show ? View.VISIBLE : View.GONE);
      }
    });
  }

  public static void showRectAd(final boolean show) {
    sInstance.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, "run: showRectAd");
        UnityPlayerActivity.sInstance.mAdMobMRect.setVisibility(show ? View.VISIBLE : View.GONE);
      }
    });
  }

  /**
   * The counter is raised on the calling thread, but the runnable reads it later on the UI thread.
   * If the chosen network has nothing ready, the runnable falls back to a cached AdMob ad, and
   * otherwise starts an AdMob load and shows Unity Ads if it is ready. If neither is available,
   * nothing is shown and no callback follows.
   */
  public static void showInterstitialAd() {
    showInterstitialCount++;
    sInstance.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Alternate between AdMob and Unity Ads, then fall back to whichever one is available.
        switch (UnityPlayerActivity.showInterstitialCount % 2) {
          case 0:
            if (UnityPlayerActivity.sInstance.mInterstitialAd != null) {
              UnityPlayerActivity.sInstance.mInterstitialAd.show(UnityPlayerActivity.sInstance);
              return;
            }
            break;
          case 1:
            if (UnityAds.isReady(UnityPlayerActivity.UNITYADS_INTERSTIAL)) {
              UnityAds.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.UNITYADS_INTERSTIAL, UnityPlayerActivity.sInstance.mIUnityAdsShowListener);
              return;
            }
            break;
        }
        if (UnityPlayerActivity.sInstance.mInterstitialAd != null) {
          UnityPlayerActivity.sInstance.mInterstitialAd.show(UnityPlayerActivity.sInstance);
          return;
        }
        // Starting the AdMob load before trying Unity Ads lets a later call find a cached
        // interstitial even when Unity Ads serves this one.
        UnityPlayerActivity.sInstance.createAndLoadInterstitialAd();
        if (UnityAds.isReady(UnityPlayerActivity.UNITYADS_INTERSTIAL)) {
          UnityAds.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.UNITYADS_INTERSTIAL, UnityPlayerActivity.sInstance.mIUnityAdsShowListener);
        }
      }
    });
  }

  /**
   * Calls made while showingVideo is true are dropped. The flag is set synchronously before
   * posting, so a second call that arrives before the runnable runs is dropped as well.
   */
  public static void showRewardedVideoAd() {
    if (!showingVideo) {
      showVideoCount++;
      showingVideo = true;
      sInstance.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Alternate between AdMob and Unity Ads, then fall back to whichever one is available.
          switch (UnityPlayerActivity.showVideoCount % 2) {
            case 0:
              Log.i(TAG, "-----11------>>showRewardedVideoAd: google");
              if (UnityPlayerActivity.sInstance.mRewardedAd != null) {
                // The dismissal callback is set on every show, so a dismissal clears the cache and
                // starts the next load.
                UnityPlayerActivity.sInstance.mRewardedAd.setFullScreenContentCallback(UnityPlayerActivity.sInstance.mFullScreenContentCallback);
                UnityPlayerActivity.sInstance.mRewardedAd.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.sInstance.mOnUserEarnedRewardListener);
                return;
              }
              break;
            case 1:
              Log.i(TAG, "-----11------>>showRewardedVideoAd: unity");
              if (UnityAds.isReady(UnityPlayerActivity.UNITYADS_REWARDEDVIDEO)) {
                UnityAds.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.UNITYADS_REWARDEDVIDEO, UnityPlayerActivity.sInstance.mIUnityAdsShowListener);
                return;
              }
              break;
          }
          // Trace with showVideoCount 3 when Unity Ads is not ready: case 1 fails, so this branch
          // shows a cached AdMob ad if one exists. Only when both are missing does the code load,
          // retry Unity Ads and finally show the toast.
          if (UnityPlayerActivity.sInstance.mRewardedAd != null) {
            Log.i(TAG, "-----22------>>showRewardedVideoAd: google");
            UnityPlayerActivity.sInstance.mRewardedAd.setFullScreenContentCallback(UnityPlayerActivity.sInstance.mFullScreenContentCallback);
            UnityPlayerActivity.sInstance.mRewardedAd.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.sInstance.mOnUserEarnedRewardListener);
            return;
          }
          // Starts an AdMob load so that a later request may find an ad, even though it cannot
          // finish in time for this one.
          UnityPlayerActivity.sInstance.createAndLoadRewardedAd();
          if (UnityAds.isReady(UnityPlayerActivity.UNITYADS_REWARDEDVIDEO)) {
            Log.i(TAG, "-----22------>>showRewardedVideoAd: unity");
            UnityAds.show(UnityPlayerActivity.sInstance, UnityPlayerActivity.UNITYADS_REWARDEDVIDEO, UnityPlayerActivity.sInstance.mIUnityAdsShowListener);
            return;
          }
          // Clearing the guard lets the game retry straight away, since no ad callback will arrive
          // to reset it.
          UnityPlayerActivity.showingVideo = false;
          Toast toast;
          // Chinese locales get a Chinese message.
          if ("zh".equals(Locale.getDefault().getLanguage())) {
            // The toast is created with no text and filled in by setText, the same pattern
            // showTips uses.
            toast = Toast.makeText(UnityPlayerActivity.sInstance, null, Toast.LENGTH_SHORT);
            toast.setText("暂时没有可播放的广告，请稍后再试！");
          } else {
            toast = Toast.makeText(UnityPlayerActivity.sInstance, null, Toast.LENGTH_SHORT);
            toast.setText("Videos could not be shown right now. Please try again later.");
          }
          toast.show();
        }
      });
    }
  }

  /**
   * Only the "zh" language code counts as non-English, so French or Japanese locales also return
   * true.
   */
  public static boolean isEnglish() {
    return !"zh".equals(Locale.getDefault().getLanguage());
  }

  /**
   * Shows msg as a short toast from any calling thread by posting to the UI thread.
   */
  public static void showTips(final String msg) {
    sInstance.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.i(TAG, msg);
        Toast toast = Toast.makeText(UnityPlayerActivity.sInstance, null, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
      }
    });
  }

  /**
   * Called from both the AdMob reward listener and the Unity Ads finish handler, so both networks
   * report rewards to the game through the same path.
   */
  public void nativeOnAdRewardDismissed() {
    Callback_RewardAd();
  }

  /**
   * Runs on the calling thread with no UI posting. Only top-level entries are copied into the map,
   * so nested objects or arrays become JSONObject or JSONArray values. Input such as
   * "{\"level\":3}" sends event key with level=3, "{}" sends an empty map, and malformed JSON or
   * an array string is caught so that no event is sent.
   */
  public static void postMessage(String key, String jsonParams) {
    Log.i(TAG, "postMessage: " + key + "," + jsonParams);
    try {
      JSONObject jobject = new JSONObject(jsonParams);
      Map<String, Object> map = new HashMap<>();
      Iterator<String> iterator = jobject.keys();
      while (iterator.hasNext()) {
        String keyStr = iterator.next();
        map.put(keyStr, jobject.get(keyStr));
      }
      MobclickAgent.onEventObject(sInstance, key, map);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void initUMSdk() {
    // Passes the "android" channel, device type 1 and a null push secret to UMConfigure.init
    // before the logging and process-event switches below are set.
    UMConfigure.init(this, UM_APPKEY, "android", 1, null);
    // In AUTO mode Umeng collects activity page views without explicit page calls.
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setLogEnabled(true);
    UMConfigure.setProcessEvent(true);
  }

  private void initGoogleAdmob() {
    // The completion listener is empty, and the loads below start without waiting for
    // initialization to finish.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    createAndLoadBannerAd();
    createAndLoadInterstitialAd();
    createAndLoadRewardedAd();
  }

  /**
   * Builds two AdView instances, a smart banner and a medium rectangle, each loaded once at
   * creation and kept GONE. showBannerAd and showRectAd can then reveal content that has already
   * loaded without issuing a new request.
   */
  private void createAndLoadBannerAd() {
    FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    this.mAdMobBanner = new AdView(sInstance);
    this.mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
    this.mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);
    this.mAdMobBanner.loadAd(new AdRequest.Builder().build());
    // addContentView places the banner in the window's content frame over the player, and the
    // bottom-centre gravity pins it to the lower edge.
    addContentView(this.mAdMobBanner, bannerParams);
    this.mAdMobBanner.setVisibility(View.GONE);
    FrameLayout.LayoutParams rectParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    rectParams.gravity = Gravity.CENTER;
    this.mAdMobMRect = new AdView(sInstance);
    this.mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
    this.mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
    this.mAdMobMRect.setVisibility(View.GONE);
    this.mAdMobMRect.loadAd(new AdRequest.Builder().build());
    addContentView(this.mAdMobMRect, rectParams);
  }

  /**
   * Runs in two asynchronous steps: requestReviewFlow fetches a ReviewInfo, and only on success is
   * launchReviewFlow started with it. The final listener logs without checking the task, since the
   * review API does not report whether the user left a review.
   */
  public static void rateApp() {
    Log.i(TAG, "---------------->>rateApp: ");
    sInstance.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final ReviewManager manager = ReviewManagerFactory.create(UnityPlayerActivity.sInstance);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
          @Override
          public void onComplete(Task<ReviewInfo> task) {
            if (task.isSuccessful()) {
              ReviewInfo reviewInfo = task.getResult();
              manager.launchReviewFlow(UnityPlayerActivity.sInstance, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task2) {
                  Log.e("review", "------------- >Successful");
                }
              });
              return;
            }
            Exception exception = task.getException();
            Log.e(UnityPlayerActivity.TAG, "------------------>>>" + exception.hashCode());
          }
        });
      }
    });
  }

  /**
   * The load is asynchronous and only sets mInterstitialAd from its callback. After the ad is
   * dismissed or fails to show, the cache is cleared but no reload starts here; the next
   * showInterstitialAd fallback triggers one.
   */
  private void createAndLoadInterstitialAd() {
    InterstitialAd.load(this, ADMOB_INTER_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        UnityPlayerActivity.this.mInterstitialAd = interstitialAd;
        Log.i(TAG, "createAndLoadInterstitialAd onAdLoaded");
        // Attached at load time rather than at show time, so one callback covers the single show
        // that this cached ad can serve.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            UnityPlayerActivity.this.mInterstitialAd = null;
            Log.d("TAG", "The ad was dismissed.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            UnityPlayerActivity.this.mInterstitialAd = null;
            Log.d("TAG", "The ad failed to show.");
          }

          @Override
          public void onAdShowedFullScreenContent() {
            Log.d("TAG", "The ad was shown.");
          }
        });
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i(TAG, loadAdError.getMessage());
        // A failed load leaves the cache null, so showInterstitialAd tries Unity Ads and then
        // requests a new load.
        UnityPlayerActivity.this.mInterstitialAd = null;
        String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
      }
    });
  }

  private void createAndLoadRewardedAd() {
    // The guard keeps a loaded but unshown ad from being replaced; the field stays null until the
    // asynchronous load completes.
    if (this.mRewardedAd == null) {
      // setRequestConfiguration is global to the Mobile Ads SDK, so these test device IDs also
      // apply to banner and interstitial requests made afterwards.
      MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
      Log.i(TAG, "createAndLoadRewardedAd: ");
      RewardedAd.load(this, ADMOB_REWARDEDVIDEO_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
          Log.d(TAG, "video onAdFailedToLoad" + adError);
          Log.d(TAG, adError.getMessage());
          UnityPlayerActivity.this.mRewardedAd = null;
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
          Log.d(TAG, "video onAdLoaded");
          // Caching the ad here is what lets both the case-0 and fallback branches of
          // showRewardedVideoAd find it.
          UnityPlayerActivity.this.mRewardedAd = rewardedAd;
        }
      });
    }
  }

  private void initUnityAds() {
    // The listener is added before initialize so that ready events raised during initialization
    // are not missed; the false argument turns off test mode.
    UnityAds.addListener(this.mIUnityAdsListener);
    UnityAds.initialize(sInstance, UNITYADS_ID, false, new IUnityAdsInitializationListener() {
      @Override
      public void onInitializationComplete() {
        Log.i(TAG, "onInitializationComplete: ");
      }

      @Override
      public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.i(TAG, "onInitializationFailed: [" + error + "] " + message);
      }
    });
  }
}
