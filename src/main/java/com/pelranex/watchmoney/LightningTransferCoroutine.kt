/*
 * Claims a minigame reward under the fixed name "Desvio Relâmpago". It passes the amount range,
 * fee, limit and pix key to the repository and hands the result to onResult.
 */
package com.pelranex.watchmoney

class LightningTransferCoroutine(
    private val viewModel: GameStatsRepository,
    private val minAmount: Int,
    private val maxAmount: Int,
    private val fee: Int,
    private val limit: Int,
    private val pixKey: String,
    private val onResult:        (MinigameClaimResult) -> Unit
) {
    suspend operator fun invoke() {
        val result = viewModel.claimMinigameReward("Desvio Relâmpago", minAmount, maxAmount, fee, limit, pixKey)
        onResult(result)
    }
}
