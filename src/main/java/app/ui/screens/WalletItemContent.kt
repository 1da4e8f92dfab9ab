package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.WalletItemContent(
    timestamp: Long,
    amount: Double,
    title: String,
    progress: Float,
    balance: Double,
    index: Int,
    count: Int
) {
    // Forwards every argument unchanged and in the same order to WalletBalanceCard.
    WalletScreenComponents.WalletBalanceCard(
        timestamp, amount, title, progress, balance, index, count
    )
}
