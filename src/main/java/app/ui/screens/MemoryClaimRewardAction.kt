/*
 * Packs a claim-reward call and all the game state it touches into a no-argument function object,
 * so it can be passed wherever a plain click callback is expected.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * The MutableState holders are stored by reference, so any writes claimReward makes reach the same
 * state the screen reads.
 */
private class MemoryClaimRewardAction(
    private val isClaimable: Boolean,
    private val context: Context,
    private val onReward: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val rewardKey: String,
    private val sequence: MutableState<List<Int>>,
    private val playerSequence: MutableState<List<Int>>,
    private val lastTapped: MutableState<Int?>,
    private val level: MutableState<Int>,
    private val bonus: MutableState<Int>,
    private val completedCount: MutableState<Int>,
    private val maxLevel: MutableState<Int>,
    private val hintActive: MutableState<Boolean>,
    private val hintUsed: MutableState<Boolean>
) : () -> Unit {
    /**
     * Each call forwards the captured values to claimReward in a fixed order, which must match
     * that function's parameter order.
     */
    override fun invoke() {
        claimReward(isClaimable, context, onReward, rewardKey, sequence, playerSequence, lastTapped, level, bonus, completedCount, maxLevel, hintActive, hintUsed)
    }
}
