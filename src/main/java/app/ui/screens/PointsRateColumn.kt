/*
 * Shows one wallet balance card filled with fixed literal values inside a column that uses the
 * large padding and is anchored top-start. It takes no parameters and reads no state, so every
 * call renders the same card.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.color.Dimens

object PointsRateColumn {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(Dimens.spacingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 6105 points at 1000 points per R$ 1,00 gives 6.105 reais, so the points, the
            // reais and the rate text agree.
            WalletScreenComponents.WalletBalanceCard(
                6105L,
                6.105,
                "1000 pontos = R$ 1,00",
                0.65f,
                2.0,
                1,
                2
            )
        }
    }
}
