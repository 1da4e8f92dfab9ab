/*
 * Lays out the play button's content: a 20dp play icon, a 6dp gap, then a bold 16sp label from
 * string resources. The icon and text sit side by side in the caller's row.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

@Composable
private fun RowScope.PlayButtonContent() {
    // The contentDescription is null because the text next to the icon already names the action
    // for accessibility services.
    Icon(
        Icons.Filled.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
    Spacer(modifier = Modifier.width(6.dp))
    // No color is set, so the text takes the content color supplied by the enclosing button.
    Text(
        stringResource(R.string.menu_play),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
