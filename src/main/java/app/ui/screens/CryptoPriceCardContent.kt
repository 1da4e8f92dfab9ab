/*
 * Builds the body of a crypto price card from values captured when the object is constructed. The
 * card shows, in order: a header row, a currency segmented control, then either an error message
 * or the price row, then a chart and a period segmented control. `invoke` reads only the
 * constructor fields and ignores its scope, composer and changed arguments. Both selection
 * callbacks are wrapped in `remember` so that the same wrapper object is kept across
 * recompositions until its lambda changes.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.anim.CountUpDouble as countUpDouble
import app.ui.common.SelectionCallback
import com.pelranex.watchmoney.CryptoChartState
import com.pelranex.watchmoney.CryptoPricesState
import ui.color.AppColors
import ui.color.AppDimens2
import ui.color.AppShapes
import ui.components2.WMSegmentedControl as segmentedControl
import java.text.NumberFormat

class CryptoPriceCardContent(
    private val selectedCurrency: String,
    private val onCurrencySelected: (String) -> Unit,
    private val state: CryptoPricesState,
    private val price: Double,
    private val chartData: CryptoChartState,
    private val selectedPeriod: Int,
    private val onPeriodSelected: (Int) -> Unit,
    private val priceFormat: NumberFormat
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                Text(stringResource(2131755388), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(stringResource(2131755387), color = AppColors.textSecondary, fontSize = 11.sp)
            }
            // The spinner is added only while loading and sits next to the header titles, which
            // are always shown.
            if (state.loading) {
                CircularProgressIndicator(Modifier.size(20.dp), AppColors.accent, 2.dp)
            }
        }
        // Values missing from the option list fall back to the first option
        var currencyIndex = cryptoCurrencies.indexOf(selectedCurrency)
        if (currencyIndex < 0) {
            currencyIndex = 0
        }
        val currencyCallback = remember(onCurrencySelected) { SelectionCallback(onCurrencySelected, 1) }
        segmentedControl(cryptoCurrencies, currencyIndex, currencyCallback, Modifier.fillMaxWidth(), null)
        // The error replaces the price only when there is no price to show. For example, an error
        // with a price of 0.0 shows the error text, while an error with a price of 12.5 still
        // shows the price row.
        if (state.error != null && price == 0.0) {
            Text(state.error, Modifier.fillMaxWidth(), AppColors.textSecondary, 12.sp, textAlign = TextAlign.Center)
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacing), verticalAlignment = Alignment.Bottom) {
                val baseStyle = LocalTextStyle.current
                // The positive color is used only for a price above 0.0, so a price of zero or
                // less is drawn in the secondary color.
                val copy = baseStyle.copy(color = (if (price > 0.0) AppColors.positive else AppColors.textSecondary), fontSize = 28.sp, fontWeight = FontWeight.Bold, letterSpacing = -0.5.sp)
                // The formatter is rebuilt only when `price` or `priceFormat` changes.
                val formatter = remember(price, priceFormat) { CurrencyFormatter(price, priceFormat) }
                countUpDouble(price, null, copy, 700, formatter)
                // The "BRL" suffix is fixed and does not follow `selectedCurrency`.
                Text("BRL", Modifier.padding(bottom = 4.dp), AppColors.textSecondary, 13.sp)
            }
        }
        // `clip` comes before `background` so the surface color is drawn with rounded corners. The
        // padding comes after `background`, so the chart is inset inside the colored area.
        cryptoPriceChart(chartData, Modifier.fillMaxWidth().height(90.dp).clip(RoundedCornerShape(AppShapes.cornerRadius)).background(AppColors.surface).padding(AppDimens2.spacing))
        // `periods` and `periodLabels` are paired by index, so their order must match.
        val periods = listOf(1, 7, 30)
        val periodLabels = listOf(stringResource(2131755089), stringResource(2131755091), stringResource(2131755090))
        // An unlisted period such as 14 gives -1 and falls back to index 0, which is period 1.
        var num = periods.indexOf(selectedPeriod)
        if (num < 0) {
            num = 0
        }
        // `periods` is a new list on every composition, but only `onPeriodSelected` is a
        // `remember` key. The list's values never change, so the cached callback stays valid.
        val periodCallback = remember(onPeriodSelected) { DodgeLightningCallbacks(0, onPeriodSelected, periods) }
        segmentedControl(periodLabels, num, periodCallback, Modifier.fillMaxWidth(), null)
    }
}
