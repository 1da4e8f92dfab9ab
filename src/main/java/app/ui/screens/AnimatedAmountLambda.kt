package app.ui.screens

import androidx.compose.runtime.Composer
import java.text.NumberFormat

/**
 * Passes the captured values unchanged to BalanceBlock. Only p2, the Composer, is read.
 */
class AnimatedAmountLambda(val amount: Long, val rate: Double, val formatter: NumberFormat, val onAction: () -> Unit) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        HomeComponents.BalanceBlock(amount, rate, formatter, onAction, p2 as Composer, 0)
    }
}
