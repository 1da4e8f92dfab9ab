/*
 * Acts as one callback with two jobs, chosen by which secondary constructor builds it. Mode 0
 * takes an AvatarItemData and applies an avatar pick. Mode 1 takes an AdWatchRewardResult and
 * fills the reward display states. Fields belonging to the other mode are null, so each `!!` in
 * invoke depends on the argument type matching the constructor used.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.AdWatchRewardResult
import com.pelranex.watchmoney.AvatarItemData
import com.pelranex.watchmoney.AvatarValidator
import com.pelranex.watchmoney.AvatarsState
import com.pelranex.watchmoney.RewardTier

// Mode 0 handles an avatar pick, mode 1 handles an ad reward result.
class AvatarAndRewardHandler private constructor(
    private val mode: Int,
    private val avatars: AvatarsState?,
    private val selectedId: String?,
    private val onSelect: ((String) -> Unit)?,
    private val dropdownOpen: MutableState<Boolean>?,
    private val selectedAvatar: MutableState<String?>?,
    private val rewardAmount: MutableState<Int>?,
    private val rewardValue: MutableState<Long>?,
    private val rewardTier: MutableState<String?>?,
    private val isJackpot: MutableState<Boolean>?,
    private val animationMode: MutableState<RewardTier>?
) : (Any?) -> Unit {

    /**
     * Builds a mode 0 handler; the reward states stay null.
     */
    constructor(
        avatars: AvatarsState,
        selectedId: String,
        onSelect: (String) -> Unit,
        dropdownOpen: MutableState<Boolean>,
        selectedAvatar: MutableState<String?>
    ) : this(0, avatars, selectedId, onSelect, dropdownOpen, selectedAvatar, null, null, null, null, null)

    /**
     * Builds a mode 1 handler; the avatar fields stay null.
     */
    constructor(
        rewardAmount: MutableState<Int>,
        rewardValue: MutableState<Long>,
        rewardTier: MutableState<String?>,
        isJackpot: MutableState<Boolean>,
        animationMode: MutableState<RewardTier>
    ) : this(1, null, null, null, null, null, rewardAmount, rewardValue, rewardTier, isJackpot, animationMode)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val avatar = arg as AvatarItemData
                // Picks are ignored while a save is in progress.
                if (!avatars!!.saving) {
                    val id = AvatarValidator.normalizeAvatarId(avatar.id)
                    // An id that normalizes to null, or a locked avatar, is ignored.
                    if (id != null && avatar.unlocked) {
                        // Picking the already-selected avatar only closes the dropdown and doesn't
                        // call onSelect.
                        if (id == selectedId) {
                            dropdownOpen!!.value = false
                        } else {
                            selectedAvatar!!.value = id
                            onSelect!!(id)
                        }
                    }
                }
            }
            else -> {
                val rewardResult = arg as AdWatchRewardResult
                if (rewardResult.rewardPaid) {
                    val amount = rewardResult.pointsGained
                    // Unpaid results, and paid results with zero or negative points, change no
                    // state.
                    if (amount > 0L) {
                        // rewardValue keeps the full Long. Above Int.MAX_VALUE, coins keeps only
                        // the low 32 bits.
                        val coins = amount.toInt()
                        rewardAmount!!.value = coins
                        rewardValue!!.value = amount
                        // Thresholds are checked from high to low: 60 coins gives "high", 100
                        // gives "jackpot", 24 gives "min".
                        rewardTier!!.value = when {
                            coins >= 100 -> "jackpot"
                            coins >= 50 -> "high"
                            coins >= 25 -> "mid"
                            else -> "min"
                        }
                        isJackpot!!.value = coins >= 100
                        // The animation mode is NORMAL_REWARD for every tier, jackpot included.
                        animationMode!!.value = RewardTier.NORMAL_REWARD
                    }
                }
            }
        }
    }
}
