// Stand-in for the Google Mobile Ads SDK (not served): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * This stub has no amount or type, unlike the SDK's RewardItem.
 */
public final class RewardItem {
}
