/*
 * Fills the primary game-over button. While loading, it shows a 16 dp white spinner beside the
 * claim-reward label; otherwise it shows an 18 dp trophy icon beside the go-to-home label. Both
 * branches emit three siblings separated by an item-spacing gap. They rely on the caller's row,
 * such as a Button's content, to place them side by side.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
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

@Composable
fun GameOverPrimaryButtonContent(isLoading: Boolean) {
    if (isLoading) {
        // The spinner is fixed to white rather than taking the button's content color.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(Dimens.itemSpacing))
        Text(
            text = stringResource(R.string.claim_reward),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    } else {
        // With contentDescription set to null, accessibility services announce only the label next
        // to the icon.
        Icon(
            imageVector = Icons.Filled.EmojiEvents,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Dimens.itemSpacing))
        Text(
            text = stringResource(R.string.go_to_home),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
