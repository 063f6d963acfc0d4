// Stand-in for the engine's player view: the engine is not part of this project. It logs what the
// activity hands it under the tag "UnityPlayer", and UnitySendMessage logs what reaches the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
  private static final String TAG = "UnityPlayer";

  /**
   * The lifecycle listener is ignored, so this stub never reports unloading or quitting, unlike
   * the engine's player, which calls these callbacks.
   */
  public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
    super(context);
    setFocusable(true);
    setFocusableInTouchMode(true);
    Log.i(TAG, "command line: " + ((Activity) context).getIntent().getStringExtra("unity"));
  }

  public static void UnitySendMessage(String gameObject, String methodName, String message) {
    Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
  }

  public void newIntent(Intent intent) {
    Log.i(TAG, "newIntent " + intent);
  }

  public void destroy() {
    Log.i(TAG, "destroy");
  }

  public void pause() {
    Log.i(TAG, "pause");
  }

  public void resume() {
    Log.i(TAG, "resume");
  }

  public void lowMemory() {
    Log.i(TAG, "lowMemory");
  }

  public void configurationChanged(Configuration newConfig) {
    Log.i(TAG, "configurationChanged " + newConfig.orientation);
  }

  public void windowFocusChanged(boolean hasFocus) {
    Log.i(TAG, "windowFocusChanged " + hasFocus);
  }

  public boolean injectEvent(KeyEvent event) {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }

  public boolean injectEvent(MotionEvent event) {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }
}
