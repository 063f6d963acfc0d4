// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");
  public static final AdSize MEDIUM_RECTANGLE = new AdSize("MEDIUM_RECTANGLE");
  private final String name;

  private AdSize(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
