package com.pelranex.watchmoney

/**
 * What the reward overlay shows: nothing, a normal ad reward, or the super chest level-up. A
 * granted ad reward sets NORMAL_REWARD; the overlay's buttons move it on or back to NONE.
 */
enum class RewardTier {
    NONE,
    NORMAL_REWARD,
    SUPER_CHEST_LEVEL_UP
}
