/*
 * Shows the price text in bold, primary-colored body font. The ranking info dialog uses it as its
 * button label through with(RankingButtonLabelAccent) { invoke() }.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R

internal object RankingButtonLabelAccent {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.ayt_price),
            color = RankingTheme.colorPrimary,
            fontWeight = FontWeight.Bold,
            fontFamily = RankingTheme.bodyFont
        )
    }
}
