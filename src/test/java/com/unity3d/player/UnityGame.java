/*
 * Launches UnityPlayerActivity under Robolectric, passing the system property unity, if set, as
 * the "unity" intent extra, then runs each semicolon-separated entry of the property calls as a
 * public method call on the activity. Each call's first word is the method name and the remaining
 * words become its arguments. After each call it drains the main looper, then prints the call, any
 * return value and any toast new since the previous call. At the end it prints whether the first
 * three content children are shown, then takes the activity through pause, stop and destroy.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part: launches the activity and makes the calls given in -Dcalls, as the game's
 * scripts do through the engine's Java bridge. Run it with mvn test -Dtest=UnityGame (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {
  @Test
  public void play() throws Exception {
    // Sends Robolectric's log to standard output, so the stub libraries' log lines appear between
    // the game: lines.
    ShadowLog.stream = System.out;
    Intent intent = new Intent();
    if (System.getProperty("unity") != null) {
      intent.putExtra("unity", System.getProperty("unity"));
    }
    ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    UnityPlayerActivity activity = controller.get();
    int toastsSeen = 0;
    for (String call : System.getProperty("calls", "").split(";")) {
      String name = call.trim().split(" ")[0];
      // An unset calls property gives the single entry "", and a trailing semicolon gives an empty
      // entry; both are skipped here.
      if (name.isEmpty()) {
        continue;
      }
      Method method = null;
      // With overloads, the last match in getMethods order wins, and that method's parameter types
      // shape the arguments.
      for (Method candidate : UnityPlayerActivity.class.getMethods()) {
        if (candidate.getName().equals(name)) {
          method = candidate;
        }
      }
      if (method == null) {
        throw new IllegalArgumentException("UnityPlayerActivity has no public method " + name);
      }
      Class<?>[] types = method.getParameterTypes();
      // The limit of types.length + 1 keeps any spaces inside the last argument, so
      // "postMessage_PYH level_end {\"a\": 1}" splits into the name, "level_end" and "{\"a\": 1}";
      // too few words throw ArrayIndexOutOfBoundsException below.
      String[] words = call.trim().split(" ", types.length + 1);
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
        // Boolean parameters get parseBoolean, so any word other than "true" in any case gives
        // false; every other parameter gets the raw string.
        args[i] = types[i] == boolean.class ? Boolean.parseBoolean(words[i + 1]) : words[i + 1];
      }
      Object result = method.invoke(activity, args);
      // Runs the callbacks that the stubs post, such as ad completions and review tasks, so their
      // log lines print before this call's game: line.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("game: " + call.trim() + (method.getReturnType() == void.class ? "" : " returned " + result));
      if (ShadowToast.shownToastCount() > toastsSeen) {
        toastsSeen = ShadowToast.shownToastCount();
        System.out.println("game: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
      }
    }
    ViewGroup content = activity.findViewById(android.R.id.content);
    String[] views = {"player", "banner", "rectangle"};
    for (int i = 0; i < views.length; i++) {
      System.out.println("game: " + views[i] + (content.getChildAt(i).isShown() ? " visible" : " hidden"));
    }
    controller.pause().stop().destroy();
  }
}
