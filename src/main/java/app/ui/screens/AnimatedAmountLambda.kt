package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import java.text.NumberFormat

/**
 * AnimatedVisibility content that passes the captured values unchanged to BalanceBlock.
 */
class AnimatedAmountLambda(val amount: Long, val rate: Double, val formatter: NumberFormat, val onAction: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        BalanceBlock(amount, rate, formatter, onAction)
    }
}
