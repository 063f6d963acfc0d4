package com.unity3d.player;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Robolectric's makeText throws for null text, which Android accepts; the activity passes null. */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {
  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    return ShadowToast.makeText(context, text == null ? "" : text, duration);
  }
}
