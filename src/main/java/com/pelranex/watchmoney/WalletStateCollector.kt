/*
 * Mirrors a wallet flow into Compose state until the flow ends. With a null flow, collectWallet
 * returns at once.
 */
package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState

class WalletStateCollector(
    private val flow: kotlinx.coroutines.flow.Flow<CloudflareWallet?>?,
    private val walletState: MutableState<CloudflareWallet?>,
    private val rankingState: MutableState<CloudflareRankingState>,
) {
    suspend fun collectWallet() {
        flow?.collect { wallet ->
            walletState.value = wallet
            // A null emission clears walletState but leaves the ranking's effectiveWallet at the
            // last non-null wallet.
            if (wallet != null) {
                rankingState.value = rankingState.value.copy(effectiveWallet = wallet)
            }
        }
    }
}
