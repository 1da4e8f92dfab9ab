/*
 * Supplies a reusable label for a row-scoped slot, such as a button's content, that shows the
 * payment method setup string in semibold.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R

/**
 * Because it is an object that implements the composable function type, it can be passed wherever
 * a RowScope content lambda is expected.
 */
object TextButtonLabel3 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The color is a fixed opaque ARGB literal, not an AppColors value.
        Text(
            stringResource(R.string.payout_payment_method_setup),
            color = Color(0xFFF97316),
            fontWeight = FontWeight.SemiBold
        )
    }
}
