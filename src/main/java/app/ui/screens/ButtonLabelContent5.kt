/*
 * Supplies the withdraw button's label as a RowScope content lambda: one semibold 15sp text taken
 * from a string resource.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

val ButtonLabelContent5: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.btn_withdraw),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
