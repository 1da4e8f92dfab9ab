/*
 * Supplies the bold 15sp claim label for a button; as a RowScope extension it can only be called
 * where a row scope is in effect, such as a Button's content block.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

@Composable
fun RowScope.ButtonLabelContent() {
    Text(text = stringResource(R.string.reward_claim_btn), fontSize = 15.sp, fontWeight = FontWeight.Bold)
}
