/*
 * Supplies the row content for a button. While loading, it shows a small white spinner, a gap and
 * a loading label; otherwise it shows a larger continue label. `loading` is fixed at construction,
 * so a new instance is needed to switch between the two states.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import com.pelranex.watchmoney.R

class DodgeOverlayButtonContent2(private val loading: Boolean) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(18.dp), Color.White, strokeWidth = 2.dp)
            // The 8dp gap keeps the spinner from touching the loading text.
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.dodge_ad_loading), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        } else {
            Text(stringResource(R.string.dodge_overlay_continue), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
