/*
 * Shows the daily bonus screen. The caller passes in all the state and gets back only two
 * callbacks, onBack and onClaim. A Scaffold pins the claim button in its bottom bar. Above it, a
 * scrolling column shows the header, the streak hero, today's points, one circle per day and the
 * last feedback message. The button's look, label and whether it can be tapped all come from three
 * flags: claimed, claiming and available.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.profile.AppTheme
import com.pelranex.watchmoney.R
import ui.dailybonus.components.DayCircle
import ui.dailybonus.components.StreakHero

@Composable
fun DailyBonusBottomBar(
    isClaimed: Boolean,
    isClaiming: Boolean,
    isAvailable: Boolean,
    onClaim: () -> Unit
) {
    // One interaction source serves both the clickable and the press-state reading. With
    // indication set to null, the scale change is the only visual feedback when the button is
    // pressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Claiming is allowed only when the bonus is not claimed, no claim is running, and the bonus
    // is available. For example, available plus claiming gives false, so the button is grey and
    // cannot be tapped.
    val canClaim = !isClaimed && !isClaiming && isAvailable
    // Requiring canClaim keeps a disabled button at full size, so only an enabled press shrinks it
    // to 98.5%.
    val buttonScale = if (isPressed && canClaim) 0.985f else 1f

    // The gradient runs from a fully transparent background colour to the opaque one, so content
    // under the bar fades out. navigationBarsPadding lifts the button above the system navigation
    // bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        AppTheme.backgroundColor.copy(alpha = 0f),
                        AppTheme.backgroundColor
                    )
                )
            )
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center
    ) {
        // The width is capped at 480dp on wide screens. The scale is applied before the clip, so
        // the rounded shape shrinks along with the button.
        Box(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .height(56.dp)
                .scale(buttonScale)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    when {
                        // The accent colour marks a claimable bonus. Every other state uses the
                        // same fixed dark grey.
                        canClaim -> AppTheme.accentColor
                        else -> Color(0xFF1F1F1F)
                    }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = canClaim,
                    onClick = onClaim
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when {
                    isClaiming -> "Resgatando..."
                    isClaimed -> "Bônus resgatado ✓"
                    !isAvailable -> "Bônus indisponível"
                    else -> "Resgatar bônus diário"
                },
                color = if (canClaim) AppTheme.backgroundColor else AppTheme.subtitleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppTheme.manropeFontFamily
            )
        }
    }
}

@Composable
fun DailyBonusHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The 40dp circle is the whole tap target for going back. Because it is clipped before
        // clickable, the touch ripple stays inside the circle.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(AppTheme.secondaryColor)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            // Only this content description comes from a string resource. The title and subtitle
            // below are fixed text.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.daily_bonus_back),
                tint = Color.White,
                modifier = Modifier.size(18.dp)
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = "Bônus diário",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppTheme.manropeFontFamily
            )
            Text(
                text = "Ofensiva diária de pontos",
                color = AppTheme.subtitleColor,
                fontSize = 14.sp,
                fontFamily = AppTheme.manropeFontFamily
            )
        }
    }
}

/**
 * The screen's canClaim parameter feeds the bar's isAvailable. The bar then combines it with
 * claimed and claiming to form its own canClaim.
 */
@Composable
fun dailyBonusScreen(
    streak: Int,
    best: Int,
    points: Int,
    days: List<DayState>,
    claimed: Boolean,
    onBack: () -> Unit,
    onClaim: () -> Unit,
    claiming: Boolean,
    canClaim: Boolean,
    message: String?
) {
    // The screen clears the claim's feedback as soon as it has been read, so the last message
    // stays shown here until a new one arrives.
    var shownMessage by remember { mutableStateOf(message) }
    // The effect reruns each time message changes, and a null value leaves shownMessage as it was.
    // For example, "ok" followed by null still shows "ok", and a later "erro" replaces it.
    LaunchedEffect(message) { if (message != null) shownMessage = message }
    // innerPadding includes the bottom bar's height, so the last rows of the column can scroll
    // clear of the button.
    Scaffold(
        containerColor = AppTheme.backgroundColor,
        bottomBar = {
            DailyBonusBottomBar(
                isClaimed = claimed,
                isClaiming = claiming,
                isAvailable = canClaim,
                onClaim = onClaim
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DailyBonusHeader(onBack = onBack)
            StreakHero(streak = streak, best = best)
            // The value is shown as given with a plus sign, so 10 reads "+10 pontos hoje".
            Text(
                text = "+$points pontos hoje",
                color = AppTheme.accentColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.manropeFontFamily
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // One circle is drawn per list entry, in list order, spread edge to edge. An empty
                // list still leaves the 24dp vertical gap.
                days.forEach { DayCircle(it) }
            }
            // Nothing is shown here until a non-null message has been received.
            shownMessage?.let {
                Text(text = it, color = AppTheme.textColor, fontSize = 14.sp, fontFamily = AppTheme.manropeFontFamily)
            }
        }
    }
}
