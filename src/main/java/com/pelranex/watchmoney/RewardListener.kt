/*
 * Ad reward callback. It sets the shared flag to true so the caller can tell that a reward was
 * granted, and it logs the reward's amount and type. Kind 0 and any other kind differ only in the
 * log text.
 */
package com.pelranex.watchmoney

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

internal class RewardListener(
    private val rewardState: Ref.BooleanRef,
    private val source: String,
    private val kind: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (kind) {
            0 -> {
                rewardState.element = true
                val amount = rewardItem.amount
                val type = rewardItem.type
                Log.d("GAME_ADS", "rewarded earned source=$source amount=$amount type=$type")
            }
            else -> {
                rewardState.element = true
                val amount = rewardItem.amount
                val type = rewardItem.type
                Log.d("GAME_ADS", "phase rewarded earned source=$source amount=$amount type=$type")
            }
        }
    }
}
