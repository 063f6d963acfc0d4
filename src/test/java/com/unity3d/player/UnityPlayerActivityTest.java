/*
 * Tests UnityPlayerActivity under Robolectric by driving its lifecycle, its input and its _PYH
 * methods, then reading the results from the stubs' log lines, from toasts and from the content
 * view's children. Each test first calls launch, which starts the activity with a "-force-gles"
 * command line. tearDown resets the ads.fill property and the default locale, and removes the
 * activity's Unity Ads listener. The stubs answer through the main looper, so tests call idle
 * before checking what a load, a show or a review flow produced.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
  /**
   * Captured once, when the class loads, so that tearDown can restore the locale that some tests
   * change.
   */
  private static final Locale LOCALE = Locale.getDefault();
  /**
   * The exact line the player stub logs when the activity grants a reward; matching it whole
   * checks the target object, the method and the empty message.
   */
  private static final String REWARD = "UnityPlayer: UnitySendMessage Nativebridge.Callback_RewardAd()";
  private ActivityController<UnityPlayerActivity> controller;
  private UnityPlayerActivity activity;
  private FrameLayout content;

  /** Launches the activity with the static counters and flag as a new process has them. */
  private void launch() throws Exception {
    // These fields are static and outlive each activity; without the reset, a test would begin on
    // whichever ad network's turn the previous test left. The counters are private, so reflection
    // sets them.
    for (String counter : new String[] {"showInterstitialCount", "showVideoCount"}) {
      Field field = UnityPlayerActivity.class.getDeclaredField(counter);
      field.setAccessible(true);
      field.setInt(null, 1);
    }
    UnityPlayerActivity.showingVideo = false;
    Intent intent = new Intent().putExtra("unity", "-force-gles");
    controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    activity = controller.get();
    content = activity.findViewById(android.R.id.content);
  }

  /** Unity Ads keeps its listeners for the process: the next test's activity must not hear this one's. */
  @After
  public void tearDown() throws Exception {
    System.clearProperty("ads.fill");
    Locale.setDefault(LOCALE);
    Field listener = UnityPlayerActivity.class.getDeclaredField("mIUnityAdsListener");
    listener.setAccessible(true);
    UnityAds.removeListener((IUnityAdsListener) listener.get(activity));
  }

  /** Each log line that holds the text, as "tag: message", in the order logged. */
  private static List<String> logged(String text) {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.msg.contains(text)) {
        lines.add(item.tag + ": " + item.msg);
      }
    }
    return lines;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The player must be child 0, the banner child 1 and the rectangle child 2. UnityGame prints
   * visibility by these same indexes.
   */
  @Test
  public void launchHostsThePlayerWithTheHiddenAdsOverIt() throws Exception {
    launch();
    assertSame(activity.mUnityPlayer, content.getChildAt(0));
    assertTrue(activity.mUnityPlayer.isFocused());
    // The player stub logs the "unity" extra it reads from the activity's intent, so this line
    // checks that the launch extra reached it.
    assertEquals(List.of("UnityPlayer: command line: -force-gles"), logged("command line"));
    AdView banner = (AdView) content.getChildAt(1);
    assertSame(activity.mAdMobMRect, content.getChildAt(2));
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) activity.mAdMobMRect.getLayoutParams()).gravity);
    assertEquals(View.GONE, banner.getVisibility());
    assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
  }

  @Test
  public void lifecycleReachesThePlayer() throws Exception {
    launch();
    // Clears the launch's log lines, so the list below holds only what the calls in this test
    // produce.
    ShadowLog.reset();
    Intent next = new Intent("next");
    controller.newIntent(next);
    assertSame(next, activity.getIntent());
    controller.pause().resume();
    Configuration landscape = new Configuration(activity.getResources().getConfiguration());
    landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(landscape);
    // The same instance after the change shows that the activity handled the new configuration
    // itself instead of being recreated.
    assertSame(activity, controller.get());
    controller.windowFocusChanged(false);
    activity.onLowMemory();
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    // Pause, stop and destroy yield only "pause" and "destroy" in the expected list, so stop is
    // not passed to the player.
    controller.pause().stop().destroy();
    List<String> calls = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
      // The player logs newIntent with the intent's toString, which holds act=next, so the " next"
      // suffix proves the new intent was passed on.
      calls.add(item.msg.split(" ")[0] + (item.msg.contains("act=next") ? " next" : ""));
    }
    // The three memory calls above give only two lowMemory entries here, so one of them does not
    // reach the player.
    assertEquals(List.of("newIntent next", "pause", "resume", "configurationChanged", "windowFocusChanged",
        "lowMemory", "lowMemory", "pause", "destroy"), calls);
    assertEquals(1, logged("configurationChanged " + Configuration.ORIENTATION_LANDSCAPE).size());
  }

  @Test
  public void inputReachesThePlayer() throws Exception {
    launch();
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
    // This constructor takes characters instead of a key code and builds an ACTION_MULTIPLE event,
    // which is checked at index 2.
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
    assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0)));
    assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 2, 0)));
    List<String> events = logged("injectEvent");
    // Five events in, five injections out, in call order, and each dispatch reports the event as
    // handled.
    assertEquals(5, events.size());
    assertTrue(events.get(0).contains("action=ACTION_DOWN") && events.get(1).contains("action=ACTION_UP"));
    assertTrue(events.get(2).contains("action=ACTION_MULTIPLE"));
    assertTrue(events.get(3).contains("MotionEvent") && events.get(4).contains("ACTION_HOVER_MOVE"));
  }

  @Test
  public void unloadingMovesTheTaskBackAndQuittingKillsTheProcess() throws Exception {
    launch();
    // Unloading only moves the task back; the process is killed only by the quit callback.
    activity.onUnityPlayerUnloaded();
    assertTrue(shadowOf(activity).isTaskMovedToBack());
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    activity.onUnityPlayerQuitted();
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void tipsShowAToastAndOnlyChineseIsNotEnglish() throws Exception {
    launch();
    activity.showTips_PYH("Level cleared");
    assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    Locale.setDefault(Locale.CHINA);
    // Only the Chinese locale gives false; French gives true, so any non-Chinese language counts
    // as English.
    assertFalse(activity.isEnglish_PYH());
    Locale.setDefault(Locale.ENGLISH);
    assertTrue(activity.isEnglish_PYH());
    Locale.setDefault(Locale.FRENCH);
    assertTrue(activity.isEnglish_PYH());
  }

  @Test
  public void bannerAndRectangleShowAndHide() throws Exception {
    launch();
    View banner = content.getChildAt(1);
    // Showing the banner leaves the rectangle hidden; each view is switched on its own.
    activity.showBannerAd_PYH(true);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    activity.showBannerAd_PYH(false);
    assertEquals(View.GONE, banner.getVisibility());
    activity.showRectAd_PYH(true);
    assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
    activity.showRectAd_PYH(false);
    assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
  }

  @Test
  public void interstitialsAlternateAndFallBackToUnityWithoutReward() throws Exception {
    launch();
    // Idling after each call lets each show finish before the next call; launch set the turn
    // counter, so AdMob goes first.
    for (int call = 0; call < 3; call++) {
      activity.showInterstitialAd_PYH();
      idle();
    }
    // The third call is AdMob's turn, but its shown ad is spent: a new load starts and Unity shows.
    assertEquals(List.of("AdMob: showing YOUR_ADMOB_INTERSTITIAL_ID", "UnityAds: showing video",
        "UnityAds: showing video"), logged("showing "));
    assertEquals(2, logged("load YOUR_ADMOB_INTERSTITIAL_ID").size());
    // Interstitials never send the reward message to the game.
    assertTrue(logged("UnitySendMessage").isEmpty());
  }

  @Test
  public void rewardedVideosAlternateAndEachRewardsOnce() throws Exception {
    launch();
    activity.showRewardedVideoAd_PYH();
    // The second call comes before the first video has finished. The single reward after this idle
    // shows that only one of these two calls showed an ad.
    activity.showRewardedVideoAd_PYH();
    idle();
    assertEquals(List.of(REWARD), logged("UnitySendMessage"));
    activity.showRewardedVideoAd_PYH();
    idle();
    // Three calls yield two showings, AdMob then Unity, and one reward each.
    assertEquals(List.of("AdMob: showing YOUR_ADMOB_REWARDED_ID", "UnityAds: showing rewardedVideo"), logged("showing "));
    assertEquals(List.of(REWARD, REWARD), logged("UnitySendMessage"));
  }

  @Test
  public void rewardedVideoWithoutFillTellsThePlayerInTheirLanguage() throws Exception {
    // Set before launch, so the loads made during launch fail, and UnityAds.isReady gives false
    // while it stays set.
    System.setProperty("ads.fill", "false");
    launch();
    activity.showRewardedVideoAd_PYH();
    idle();
    assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
    Locale.setDefault(Locale.CHINA);
    activity.showRewardedVideoAd_PYH();
    idle();
    assertEquals("暂时没有可播放的广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
    // Without fill from either network, the player only gets the toast: nothing is shown and
    // nothing is rewarded.
    assertTrue(logged("showing ").isEmpty() && logged("UnitySendMessage").isEmpty());
  }

  @Test
  public void rateAppLaunchesTheReviewFlow() throws Exception {
    launch();
    activity.rateApp_PYH();
    // The stub review tasks post their listeners, so idling runs the request flow and then the
    // launch flow.
    idle();
    assertEquals(1, logged("review card shown").size());
    assertEquals(List.of("review: ------------- >Successful"), logged("Successful"));
  }

  @Test
  public void postMessageRecordsOneEventForJsonAndNoneForOtherText() throws Exception {
    launch();
    // The JSON's numbers become plain values, and the nested object is recorded as compact JSON
    // text, as the assertion on result shows.
    activity.postMessage_PYH("level_end", "{\"level\": 3, \"result\": {\"won\": true}}");
    // Text that is not JSON records no event, so only the first call counts.
    activity.postMessage_PYH("level_end", "not json");
    List<String> events = logged("event level_end");
    assertEquals(1, events.size());
    // The UMeng stub prefixes every line with the app key and channel, here the channel android.
    assertTrue(events.get(0).startsWith("UMeng: [YOUR_UMENG_APP_KEY android] event level_end {"));
    assertTrue(events.get(0).contains("level=3") && events.get(0).contains("result={\"won\":true}"));
  }
}
