/*
 * Starts a crypto withdrawal when clicked. It formats the amount and price into strings, reads the
 * asset, network and address states at click time, and launches a CloudflareCryptoWithdrawal block
 * on the repository's coroutine scope.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.CloudflareCryptoWithdrawal
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.launch
import java.util.Locale

class CryptoWithdrawClick(
    val amount: Double,
    val price: Double,
    val viewModel: GameStatsRepository,
    val balance: Double,
    val asset: MutableState<String>,
    val network: MutableState<String>,
    val address: MutableState<String>
) : () -> Unit {

    /**
     * Example: 0.00012 formats to "0.00012000" and trims to "0.00012", 5.0 ends as "5", and zero
     * or a negative amount gives an empty string.
     */
    override operator fun invoke() {
        // Eight decimals, without trailing zeros or a dangling decimal point
        val estimate = if (amount > 0) String.format(Locale.ROOT, "%.8f", amount)
            .trimEnd('0')
            .trimEnd('.') else ""
        // Truncated toward zero, so 312.9 becomes "312".
        val priceBrlStr = price.toLong().toString()
        // The launch returns right away; the withdrawal outcome is handled inside the launched
        // block, not here.
        viewModel.scope.launch(
            block = CloudflareCryptoWithdrawal(
                viewModel = viewModel,
                symbol = asset.value,
                network = network.value,
                address = address.value.trim(),
                balance = balance,
                amountEstimated = estimate,
                priceBrl = priceBrlStr
            )
        )
    }
}
