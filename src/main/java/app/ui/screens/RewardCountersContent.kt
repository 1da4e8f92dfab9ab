/*
 * Lays out a reward summary panel from plain arguments and keeps no state of its own. It shows a
 * trophy and title, a pluralised tap count, a row of three equal tiles for bonus, best and count,
 * and a full-width claim button. The count argument feeds both the plural line and the last tile.
 * onClick is handed unchanged to the button, which draws its label through ButtonLabelContent.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

@Composable
fun ColumnScope.RewardCountersContent(
    count: Int,
    onClick: () -> Unit,
    accentColor: Color,
    bonus: Int,
    best: Int
) {
    // Every child is already separated by contentSpacing, so the two Spacers add sectionSpacing on
    // top of that gap around the tile row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "🏆", fontSize = 56.sp, textAlign = TextAlign.Center)
        Text(text = stringResource(R.string.reward_title), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        // count both selects the plural form and fills the format argument, so values such as 1
        // and 5 can pick different wordings of the unit.
        Text(text = pluralStringResource(R.plurals.taps_unit, count, count), color = AppColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // Top alignment keeps the tiles level at their top edge if a wrapped label makes one tile
        // taller.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each tile has weight 1f, so the three split the row width evenly after the two
            // sectionSpacing gaps. Clip comes before background so the fill follows the rounded
            // corners, and padding comes after border so the content sits inside the outline.
            Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(AppShapes.cornerRadius)).background(AppColors.surface).border(1.dp, AppColors.highlight.copy(alpha = 0.3f), RoundedCornerShape(AppShapes.cornerRadius)).padding(AppDimens.contentSpacing), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(text = "⭐", fontSize = 18.sp)
                // Any bonus of zero or below is shown as 0, so a bonus of -3 displays as 0.
                Text(text = if (bonus > 0) "$bonus" else "0", color = AppColors.highlight, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = stringResource(R.string.stat_bonus), color = AppColors.textMuted, fontSize = 10.sp)
            }
            // This tile is tinted from the caller's accentColor at 8% fill and 28% border alpha,
            // the same levels as the success tile.
            Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(AppShapes.cornerRadius)).background(accentColor.copy(alpha = 0.08f)).border(1.dp, accentColor.copy(alpha = 0.28f), RoundedCornerShape(AppShapes.cornerRadius)).padding(AppDimens.contentSpacing), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(text = "🏆", fontSize = 18.sp)
                // best is printed as given, with no clamping, unlike bonus.
                Text(text = "$best", color = accentColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = stringResource(R.string.stat_best), color = AppColors.textMuted, fontSize = 10.sp)
            }
            Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(AppShapes.cornerRadius)).background(AppColors.success.copy(alpha = 0.08f)).border(1.dp, AppColors.success.copy(alpha = 0.28f), RoundedCornerShape(AppShapes.cornerRadius)).padding(AppDimens.contentSpacing), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(text = "✅", fontSize = 18.sp)
                // This is the same count as the plural line, shown as a raw number.
                Text(text = "$count", color = AppColors.success, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = stringResource(R.string.stat_tapped), color = AppColors.textMuted, fontSize = 10.sp)
            }
        }
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // The Button content block is a RowScope, which lets the RowScope extension
        // ButtonLabelContent be called inside it.
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(AppShapes.cornerRadius), colors = ButtonDefaults.buttonColors(containerColor = AppColors.highlight, contentColor = Color.White)) {
            ButtonLabelContent()
        }
    }
}
