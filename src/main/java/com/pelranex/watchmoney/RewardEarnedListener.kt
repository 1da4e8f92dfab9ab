package com.pelranex.watchmoney

import android.util.Log
import app.ui.screens.AvatarAndRewardHandler
import app.ui.screens.StateResetAction
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.launch

/**
 * Handed to the Home rewarded ad's show: an earned reward is credited through RewardProcessingJob
 * on the manager's scope, which then stamps the reward time and fills the reward overlay.
 */
class RewardEarnedListener(
    private val controller: RewardedAdManager,
    private val onRewardGranted: StateResetAction,
    private val onResult: AvatarAndRewardHandler
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("ADMOB_REWARDED", "reward earned type=${rewardItem.type} amount=${rewardItem.amount}")
        controller.scope.launch {
            RewardProcessingJob(controller, { onRewardGranted() }, { onResult(it) }).run()
        }
    }
}
