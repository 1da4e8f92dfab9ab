/*
 * Shows the ranking-donuts action text in bold body font. It is a RowScope extension so it can
 * fill a button's content row.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R

internal object RankingButtonLabel {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.action_ranking_donuts),
            fontWeight = FontWeight.Bold,
            fontFamily = RankingTheme.bodyFont
        )
    }
}
