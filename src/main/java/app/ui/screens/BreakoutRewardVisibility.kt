/*
 * Draws a "new record" card for the breakout game inside an animated-visibility block. The card
 * shows a trophy header, a title, a plural subtitle built from `score`, three equal boxes
 * comparing `firstScore` (previous), `secondScore` (global best) and `score` (current run), and a
 * full-width button that calls `onClick`. All values come from constructor fields fixed at
 * construction, so the class holds no state of its own. Each call to `invoke` redraws the card
 * from those fields.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import ui.color.AppDimens2
import ui.color.AppShapes
import ui.components2.WMCard

/**
 * The fields are read-only and captured once, so a new instance is needed to show different
 * numbers or to change the click action.
 */
internal class BreakoutRewardVisibility(
    private val score: Int,
    private val onClick: () -> Unit,
        private val firstScore: Int,
    private val secondScore: Int,
        ) {
        /**
         * As an extension operator on `AnimatedVisibilityScope`, this can only be called where
         * both this instance and such a scope are receivers in view. The scope itself is not used
         * in the body.
         */
        @Composable
        operator fun AnimatedVisibilityScope.invoke() {
        // The same shape goes to each box's `clip` and `border` and to the button. Clip and border
        // must share it so the outline follows the clipped corners.
        val previewCardShape = RoundedCornerShape(AppShapes.cornerRadius)
        // This is read once and reused for the global-best box's tint, border and number, so those
        // three always match.
        val accentColor = AccentColors.accentColor
        WMCard {
            // `spacedBy(AppDimens2.large)` puts a gap between every child, the spacers included. A
            // spacer of `small` therefore makes a gap of large + small + large.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens2.large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Trophy emoji header
                Text(text = "🏆", fontSize = 56.sp, textAlign = TextAlign.Center)

                // Title
                Text(
                    text = stringResource(R.string.new_record),
                    color = AppColors.title,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // Subtitle
                Text(
                    text = pluralStringResource(R.plurals.breakout_blocks_destroyed, score, score),
                    color = AppColors.subtitle,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // Score comparison boxes
                Spacer(modifier = Modifier.height(AppDimens2.small))
                // Each box takes `weight(1f)`, so the three split the width left after the two
                // `small` gaps into equal thirds, whatever their text lengths.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppDimens2.small),
                    verticalAlignment = Alignment.Top
                ) {
                    // Previous High Score
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(previewCardShape)
                            .background(AppColors.cardBackground)
                            .border(1.dp, AppColors.highlight.copy(alpha = 0.3f), previewCardShape)
                            .padding(AppDimens2.large),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = "⭐", fontSize = 18.sp)
                        // The number is shown through a plain string template with no digit
                        // grouping, so 12000 shows as "12000".
                        Text(
                            text = "$firstScore",
                            color = AppColors.highlight,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The muted small label sits under the value, in the same order in all
                        // three boxes: icon, number, label.
                        Text(
                            text = stringResource(R.string.previous),
                            color = AppColors.muted,
                            fontSize = 10.sp
                        )
                    }

                    // Global Best
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(previewCardShape)
                            .background(accentColor.copy(alpha = 0.08f))
                            .border(1.dp, accentColor.copy(alpha = 0.28f), previewCardShape)
                            .padding(AppDimens2.large),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The global-best box uses the accent color where the previous box uses
                        // the highlight color, so the boxes can be told apart by color.
                        Text(text = "🏆", fontSize = 18.sp)
                        // `secondScore` is shown here as given. It is not compared with `score`,
                        // so a current run above the global best still shows the lower number in
                        // this box.
                        Text(
                            text = "$secondScore",
                            color = accentColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.global_best),
                            color = AppColors.muted,
                            fontSize = 10.sp
                        )
                    }

                    // Current Run
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(previewCardShape)
                            .background(AppColors.success.copy(alpha = 0.08f))
                            .border(1.dp, AppColors.success.copy(alpha = 0.28f), previewCardShape)
                            .padding(AppDimens2.large),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = "✅", fontSize = 18.sp)
                        // `score` appears twice on the card: here, and in the plural subtitle,
                        // where it both picks the plural form and fills the count.
                        Text(
                            text = "$score",
                            color = AppColors.success,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.current_run),
                            color = AppColors.muted,
                            fontSize = 10.sp
                        )
                    }
                }

                // With the column spacing around it, this spacer adds `small` to the gap above the
                // button.
                Spacer(modifier = Modifier.height(AppDimens2.small))
                // The button's content comes from `ScreenLambdaHolder.resultLambda`, not from
                // here. `onClick` is passed on unchanged.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = previewCardShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.highlight,
                        contentColor = Color.White
                    ),
                    content = ScreenLambdaHolder.resultLambda
                )
            }
        }
    }
}
