/*
 * Builds the body of the ranking info dialog as a composable function object: a bounded, rounded
 * card with a title, six scrolling paragraphs and a full-width button. The button passes taps to
 * the onClick given in the constructor, and its label comes from RankingButtonLabelAccent. All
 * colors and fonts come from RankingTheme.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

internal class RankingInfoDialogContent(
    val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Dividing 420dp by 0.9 before fillMaxWidth(0.9f) caps the final width at 420dp. On a
        // 400dp parent the card is 360dp wide; on a 600dp parent the limit drops to about 466.7dp,
        // and 90% of that is 420dp. Clipping comes before background so the fill follows the 28dp
        // corners, and padding comes last so the content sits inside the border.
        val dialogWidth = Modifier.widthIn(max = 420.dp / 0.9f)
            .fillMaxWidth(0.9f)
            .heightIn(max = 620.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(RankingTheme.colorSurface)
            .border(width = 1.dp, color = RankingTheme.colorBorder.copy(alpha = 0.5f), shape = RoundedCornerShape(28.dp))
            .padding(22.dp)

        Column(
            modifier = dialogWidth,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.ranking_info_title),
                color = RankingTheme.colorHighlight,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
                fontFamily = RankingTheme.displayFont
            )
            Spacer(Modifier.height(16.dp))
            // weight(1f, fill = false) gives the paragraphs only the height left after the title,
            // spacers and button within the 620dp cap. Long text then scrolls while the button
            // stays visible, and short text keeps its natural height.
            Column(
                modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start
            ) {
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_1))
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_2))
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_3))
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_4))
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_5))
                RankingInfoParagraph(stringResource(R.string.ranking_info_body_6))
            }
            Spacer(Modifier.height(18.dp))
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = RankingTheme.colorButton),
                shape = RoundedCornerShape(12.dp),
                content = { with(RankingButtonLabelAccent) { invoke() } }
            )
        }
    }
}
