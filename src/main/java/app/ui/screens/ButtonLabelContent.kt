/*
 * Builds the inside of a button row: a small white spinner while loading, otherwise a forward
 * arrow icon, then a gap and a label whose string resource switches on the same loading flag.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.Dimens

/**
 * The flag is fixed at construction, so showing a different loading state takes a new instance.
 */
internal class ButtonLabelContent(private val loading: Boolean) {
    @Composable
    operator fun RowScope.invoke() {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
        // The spacer and label follow both branches, and because the spinner is 16 dp and the
        // arrow 18 dp, the label sits 2 dp further left while loading.
        Spacer(Modifier.width(Dimens.iconGap))
        Text(
            text = stringResource(if (loading) R.string.dep_btn_loading else R.string.dep_btn_generate),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
