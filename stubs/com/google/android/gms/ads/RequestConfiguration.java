// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
  final List<String> testDeviceIds;

  private RequestConfiguration(List<String> testDeviceIds) {
    this.testDeviceIds = testDeviceIds;
  }

  public static class Builder {
    private List<String> testDeviceIds = new ArrayList<>();

    public Builder setTestDeviceIds(List<String> testDeviceIds) {
      this.testDeviceIds = testDeviceIds;
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration(testDeviceIds);
    }
  }
}
