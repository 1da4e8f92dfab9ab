/*
 * Renders one fixed achievement card as a demo, inside a padded column aligned to the top and
 * start. The achievement is built inline and passed to AchievementsScreenUi.achievementCard along
 * with a NumberFormatter.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.anim.NumberFormatter
import com.pelranex.watchmoney.AchievementItem
import ui.color.AppDimens2

/** Coluna com um card de conquista de exemplo. */
object AchievementsColumnLambda {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(AppDimens2.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Demo: card de conquista completa
            val communityAchievement = AchievementItem(
                id = "a1", title = "Primeiros passos", description = "Complete sua primeira fase em qualquer minigame.",
                category = "Primeiros passos", emoji = "\u2705",
                rewardAmount = 50L, targetValue = 1L, progressValue = 1L,
                isUnlocked = true, isClaimed = false, isCompleted = true
            )
            // remember creates the NumberFormatter only on first composition, so recompositions
            // reuse that instance.
            AchievementsScreenUi.achievementCard(communityAchievement, remember { NumberFormatter(4) })
        }
    }
}
