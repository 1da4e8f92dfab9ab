/*
 * Lays out a podium for the first three entries of a ranking list. Slots are taken by list
 * position, while colour, avatar size and step height come from each player's rank field. Each
 * slot stacks an avatar, the name, the score and a coloured step carrying the rank number. Only
 * the first three players are ever drawn, so the caller decides who appears by what it puts first.
 */
package ranking.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.leaderboard.Player
import app.theme.RankingTheme

/** The top three on steps, second, first and third from the left; fewer players leave steps out. */
@Composable
fun PodiumSectionContent(players: List<Player>, modifier: Modifier = Modifier) {
    // Bottom alignment lines up the step bases, so the taller first step and its larger avatar
    // rise above the other two.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Indices 1, 0 and 2 put the winner in the middle; listOfNotNull drops absent entries, so
        // two players give [second, first] and one player gives [first].
        listOfNotNull(players.getOrNull(1), players.getOrNull(0), players.getOrNull(2)).forEach { player ->
            val color = when (player.rank) {
                1 -> RankingTheme.colorGold
                2 -> RankingTheme.colorOnSurface
                else -> RankingTheme.colorButton
            }
            // Equal weights split the width evenly, so two players each take half the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // First place gets a 64 dp avatar and the others 52 dp; the current player's
                // circle uses the card colour.
                Box(
                    modifier = Modifier.size(if (player.rank == 1) 64.dp else 52.dp).clip(CircleShape)
                        .background(if (player.isYou) RankingTheme.colorCard else RankingTheme.colorSurface),
                    contentAlignment = Alignment.Center
                ) {
                    // A drawable avatar wins over the text initial, as in PlayerRow.
                    if (player.avatarResId != null) {
                        Image(painterResource(player.avatarResId), player.name, contentScale = ContentScale.Crop)
                    } else {
                        Text(player.avatar, color = color, fontSize = 18.sp, fontWeight = FontWeight.Black)
                    }
                }
                Text(
                    text = player.name,
                    color = RankingTheme.colorHighlight,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = RankingTheme.bodyFont,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The score is printed without digit grouping, unlike PlayerRow, so 1234567 shows
                // as "1234567".
                Text("🏆 ${player.score}", color = RankingTheme.colorOnAccent, fontSize = 12.sp, fontFamily = RankingTheme.bodyFont)
                // Steps are 56, 40 and 28 dp tall for ranks 1, 2 and others, tinted with the rank
                // colour at 25% alpha.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(if (player.rank == 1) 56.dp else if (player.rank == 2) 40.dp else 28.dp)
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .background(color.copy(alpha = 0.25f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = player.rank.toString(),
                        color = color,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = RankingTheme.displayFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
