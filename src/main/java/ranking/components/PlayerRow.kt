/*
 * Renders one leaderboard entry as a rounded horizontal card with a rank number, a circular
 * avatar, a column holding the name, the formatted score and an optional extra line, and a
 * trailing trophy icon. Everything shown comes from the Player passed in. The only value the
 * composable keeps is a remembered score string. The isYou flag switches the row to a highlight
 * background with a shadow and changes the avatar's backdrop and fallback text colour.
 */
package ranking.components

import com.pelranex.watchmoney.R
import app.leaderboard.Player
import app.theme.RankingTheme
import ui.color.AppColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.NumberFormat
import java.util.Locale

@Composable
fun PlayerRow(
    player: Player,
    modifier: Modifier = Modifier
) {
    // The pt-BR formatter groups thousands with periods, so a score of 1234567 becomes
    // "1.234.567". Keying remember on the score reruns the formatting only when the score changes.
    val formattedScore = remember(player.score) {
        NumberFormat.getInstance(Locale("pt", "BR")).format(player.score)
    }

    // Only the current player's row gets the highlight background, while the name, score and rank
    // colours stay the same for every row.
    val backgroundColor = if (player.isYou) AppColors.rowHighlight else AppColors.rowBackground
    val nameColor = RankingTheme.colorHighlight
    val scoreColor = RankingTheme.colorOnAccent
    val positionColor = RankingTheme.colorAccent

    // Modifier order matters here: the conditional shadow comes first, then clipping to the same
    // 16.dp rounded shape, then the background, then inner padding. This way the colour fills the
    // rounded card and the padding stays inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (player.isYou) Modifier.shadow(
                    8.dp,
                    RoundedCornerShape(16.dp)
                ) else Modifier
            )
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Posição
        Text(
            text = player.rank.toString(),
            modifier = Modifier.width(24.dp),
            fontFamily = RankingTheme.bodyFont,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = positionColor,
            textAlign = TextAlign.Center
        )

        // Avatar
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if (player.isYou) RankingTheme.colorCard else RankingTheme.colorSurface),
            contentAlignment = Alignment.Center
        ) {
            // A drawable resource takes priority. It is cropped to fill the 40.dp circle, and the
            // player's name doubles as its accessibility description.
            if (player.avatarResId != null) {
                Image(
                    painter = painterResource(player.avatarResId),
                    contentDescription = player.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Without an image, the avatar string is drawn as text centred in the circle, in
                // the success colour for the current player and the button colour for everyone
                // else.
                Text(
                    text = player.avatar,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Black,
                    color = if (player.isYou) RankingTheme.colorSuccess else RankingTheme.colorButton
                )
            }
        }

        // Nome, score e subInfo
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Using weight with fill = false lets a long name shrink to one ellipsized line,
                // while a short name keeps only its natural width.
                Text(
                    text = player.name,
                    modifier = Modifier.weight(1f, fill = false),
                    fontFamily = RankingTheme.bodyFont,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = nameColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Troféu + Score
            Text(
                text = "🏆 $formattedScore ${stringResource(R.string.pts)}",
                fontFamily = RankingTheme.bodyFont,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = scoreColor,
                maxLines = 1
            )

            // The third line appears only when subInfo is non-null, and an empty string still
            // takes up a line.
            player.subInfo?.let { sub ->
                Text(
                    text = sub,
                    fontFamily = RankingTheme.bodyFont,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    color = positionColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The middle column's weight of 1f fills the space left after the 24.dp rank and the 40.dp
        // avatar, which pushes this column to the right edge.
        Column(
            horizontalAlignment = Alignment.End
        ) {

            // The null contentDescription marks the trophy as decorative, so accessibility
            // services skip it.
            Icon(
                Icons.Filled.EmojiEvents,
                contentDescription = null,
                tint = RankingTheme.colorSuccess,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
