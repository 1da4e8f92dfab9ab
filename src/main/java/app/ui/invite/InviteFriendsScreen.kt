/*
 * Draws a referral screen from caller-supplied values and callbacks only; it holds no state of its
 * own. A full-size dark box stacks a blurred glow band under a scrollable column of cards. Every
 * card below the header is wrapped in FadeCard with a growing delay, from 40 to 290 ms, so the
 * cards appear one after another. The code-input card shows only when showCodeInput is true, the
 * subtitle only when it is non-blank, and the progress card only when showStats is true.
 */
package app.ui.invite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.anim.NumberFormatter
import androidx.compose.runtime.currentComposer
import ui.invite.components.InviteCodeHero
import ui.invite.components.ProgressCard
import ui.invite.components.RewardCard
import ui.invite.components.ShareInviteButton
import ui.invite.components.StatsBar
import ui.invite.components.UseCodeCard

@Composable
fun FadeCard(delayMillis: Int, content: @Composable () -> Unit) {
    // Visibility starts false and is kept across recompositions, so AnimatedVisibility sees a
    // false-to-true change and plays the enter transition once. If it started true, the content
    // would appear with no animation.
    val visible = remember { mutableStateOf(false) }
    // The Unit key makes this effect run once, after the first composition. It flips the flag to
    // trigger the entrance and does not run again on recomposition.
    LaunchedEffect(Unit) {
        visible.value = true
    }
    // Fade and slide use the same 260 ms duration and the same delay, so the two run together as
    // one entrance.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(animationSpec = tween(260, delayMillis)) +
            slideInVertically(animationSpec = tween(260, delayMillis), initialOffsetY = { NumberFormatter(1)(it) as Int }),
        content = { content() }
    )
}

@Composable
fun InviteFriendsScreen(
    referralCode: String,
    invited: Int,
    active: Int,
    pending: Int,
    infoText: String,
    bonusCount: Int,
    codeInput: String,
    onCodeChange: (String) -> Unit,
    onBack: () -> Unit,
    onCopy: () -> Unit,
    onSubmit: () -> Unit,
    onAction: () -> Unit,
    showCodeInput: Boolean,
    showStats: Boolean,
    subtitle: String?,
    bonusLabel: String,
    bonusNote: String,
    reward: Long,
    statsCount: Int,
    progress: Long,
    goal: Long,
    total: Long
) {
    // Children of a Box draw in order, so the glow band is painted first and the column of cards
    // sits above it.
    Box(

        modifier = Modifier
            .fillMaxSize()
            .background(nearBlack),
        contentAlignment = Alignment.TopCenter
    ) {
        // The glow band is 260 dp tall with 120 dp rounded bottom corners. It fills with a radial
        // gradient that fades from orange at 18% alpha to transparent, and the whole band is then
        // blurred by 36 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .clip(RoundedCornerShape(bottomStart = 120.dp, bottomEnd = 120.dp))
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            orange.copy(alpha = 0.18f),

                            Color.Transparent
                        )
                    )
                )
                .blur(36.dp)
        )
        // widthIn comes before fillMaxSize, so the column fills the screen but is capped at 480
        // dp, and the parent's TopCenter alignment centers it on wide screens. The padding sits
        // after verticalScroll, so it scrolls with the content.
        Column(

            modifier = Modifier
                .widthIn(max = 480.dp)
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start
        ) {
            InviteHeader(onBack = onBack)
            // Hidden sections keep their delay slots. With showCodeInput false, for example, the
            // subtitle still waits 165 ms, leaving a 75 ms gap after the stats bar at 90 ms.
            FadeCard(40) {
                InviteCodeHero(
                    inviteCode = referralCode,
                    onCopyCode = onCopy
                )
            }
            FadeCard(90) {
                StatsBar(firstValue = invited, secondValue = active, thirdValue = pending)
            }
            if (showCodeInput) {
                FadeCard(140) {
                    UseCodeCard(
                        codeInput = codeInput,
                        onCodeInputChange = onCodeChange,
                        onApplyCode = onSubmit
                    )
                }
            }
            // takeIf turns a blank string into null, so null, "" and "   " all hide the subtitle
            // card.
            val safeSubtitle = subtitle?.takeIf { it.isNotBlank() }
            if (safeSubtitle != null) {
                FadeCard(165) {
                    TextLabel(text = safeSubtitle)(currentComposer, 0)
                }
            }
            FadeCard(190) {
                RewardCard(amount = infoText)
            }
            if (showStats) {
                FadeCard(240) {
                    ProgressCard(
                        percent = bonusCount,
                        description = bonusLabel,
                        status = bonusNote,
                        current = reward,
                        goal = statsCount,
                        validReferrals = progress,
                        withdrawable = goal,
                        total = total
                    )
                }
            }
            FadeCard(290) {
                ShareInviteButton(onShare = onAction)
            }
            // With the 18 dp spacedBy gap this adds 36 dp below the share button at the end of the
            // scroll.
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

@Composable
fun InviteHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before background and clickable, so both the 6% white fill and the touch
        // feedback follow the 40 dp circle.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.06f))
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            // The content description gives screen readers a label for the otherwise icon-only
            // back control.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Voltar",
                modifier = Modifier.size(18.dp),
                tint = Color.White
            )
        }
        Text(

            text = "Convide amigos",
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = AppTheme.manropeFontFamily
        )
    }
}
