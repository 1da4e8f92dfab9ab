/*
 * Supplies RowScope content for a button: the save_code string drawn in the accent colour with
 * semibold weight, held as one top-level lambda.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R
import ui.color.AppColors

val TextButtonLabel2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.save_code),
        color                 = AppColors.accent,
        fontWeight                      = FontWeight.SemiBold,
    )
}
