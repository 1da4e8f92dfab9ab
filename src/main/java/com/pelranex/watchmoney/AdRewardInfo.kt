package com.pelranex.watchmoney

/**
 * How one rewarded ad was paid: the points drawn between minReward and maxReward, and where the
 * ad stands in its block and in the run towards thousandTarget.
 */
data class AdRewardInfo(
    val mode: String,
    val points: Int,
    val minReward: Int,
    val maxReward: Int,
    val blockIndex: Int,
    val positionInBlock: Int,
    val thousandProgress: Int,
    val thousandTarget: Int
)
