/*
 * Shows the rewarded ad held by MainActivity and opens DiagnosticsActivity once the user earns its
 * reward. With no ad loaded, it asks for a new one and tells the user none is available.
 */
package com.jalririo.knowyourdevices.module.home

import android.content.Intent
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.jalririo.knowyourdevices.module.diagnostics.DiagnosticsActivity
import kotlinx.coroutines.CoroutineScope

class AdShowTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rewarded = activity.rewardedAd
        if (rewarded != null) {
            // Setting the callback before show lets dismissal or failure clear activity.rewardedAd
            // so a shown ad is not reused; only dismissal starts a new load.
            rewarded.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("TAG", "Ad was dismissed.")
                    activity.rewardedAd = null
                    activity.loadRewardedAd()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    Log.d("TAG", "Ad failed to show.")
                    activity.rewardedAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("TAG", "Ad showed fullscreen content.")
                }
            }
            // This lambda runs only when the user earns the reward, so the diagnostics screen
            // opens only after the ad completes.
            activity.rewardedAd?.show(activity) { reward ->
                activity.startActivity(
                    Intent(
                        activity,
                        DiagnosticsActivity::class.java
                    )
                )
            }
        } else {
            // The load request prepares an ad for a later invocation; this call still shows
            // nothing.
            activity.loadRewardedAd()
            activity.showToast("No ads available at this time")
        }
    }
}
