// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
  public static class Builder {
    public Builder setTestDeviceIds(List<String> testDeviceIds) {
      return this;
    }
  }
}
