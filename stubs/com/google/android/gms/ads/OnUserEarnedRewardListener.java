// Part of the AdMob stand-in (see README): it lets the activity's code run and reaches no network.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(RewardItem rewardItem);
}
