/*
 * Builds the Home tab in Jetpack Compose: HomeScreen takes profile, wallet, ad, config, notice and
 * stats state from its caller, lays it out in one scrolling column, and hands every tap back
 * through the callback it was given. Two remembered flags steer the screen. An effect launched
 * once decides their values: showScreen gates the animated balance, minigame and explore blocks,
 * and showFirstAccessOnboarding opens the first-access dialog. Each section is its own composable
 * and formats its figures for the pt-BR locale. ExploreCard is the shared tile that both
 * ExploreSection and the three game buttons draw with.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.CloudflareWalletPreviewState
import com.pelranex.watchmoney.ErrorState
import com.pelranex.watchmoney.HomeStats
import com.pelranex.watchmoney.HowItWorksActivity
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import com.pelranex.watchmoney.UserProfile
import kotlinx.coroutines.CoroutineScope
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.color.AppColors
import ui.components2.WMCard

/**
 * The Home tab: balance, quick stats, the rewarded-video card, notices, the three minigames and
 * the explore cards. notices holds the unread notice texts; the first two show under the config's
 * global message. lastRewardAt and lastRewardPoints are the time and the points of the last
 * video's reward, which the watch button's show writes; the card shows them once there is one.
 */
@Composable
fun HomeScreen(
    profile: UserProfile?,
    walletState: CloudflareWalletPreviewState,
    adStatus: BaseScreen,
    onWatchAd: () -> Unit,
    features: AppConfig,
    notices: List<*>,
    onStartMemoryGame: () -> Unit,
    onStartLightningGame: () -> Unit,
    onStartGoldenGame: () -> Unit,
    onNavigateToWallet: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToSettings: () -> Unit,
    data: HomeStats?,
    dailyTaskProgress: CloudflareAchievementsState,
    onNavigateToAchievements: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToDailyBonus: () -> Unit,
    lastRewardAt: Long,
    lastRewardPoints: Int
) {
    // The context feeds the onboarding effect, the minigame info icon's activity start and the
    // first-access dialog.
    val context = LocalContext.current
    // Typed Any? and later compared with == true, so only a Boolean true counts as shown. It
    // starts false, which keeps the balance, games and explore blocks hidden until the onboarding
    // effect sets it.
    val showScreen = remember { mutableStateOf<Any?>(false) }
    // Also starts false. The dialog at the end of HomeScreen opens only once this holds a Boolean
    // true.
    val showFirstAccessOnboarding = remember { mutableStateOf<Any?>(false) }
    // Keyed on Unit, the effect runs once when HomeScreen enters composition and not on each
    // recomposition. Its only way to report back is the two flags passed in. The cast gives the
    // block the suspend CoroutineScope receiver type that LaunchedEffect expects.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        Unit,
        block = OnboardingCheckCoroutine(context, showScreen, showFirstAccessOnboarding, null)
            as suspend CoroutineScope.() -> Unit
    )
    // Remembered so the formatter is not rebuilt on every recomposition. In pt-BR it groups
    // thousands with dots, so 12345 becomes "12.345".
    val formatter = remember { NumberFormat.getIntegerInstance(Locale("pt", "BR")) }
    // The wallet's balance and rate are the server's; the profile and config stand in until the
    // wallet has loaded.
    val wallet = walletState.wallet
    // Falls back from the wallet to the profile, then to zero. With no wallet and a profile
    // holding 500 points, the result is 500. With neither, it is 0.
    val points = wallet?.pointsBalance?.toLong() ?: profile?.points ?: 0L
    // The rate comes from the wallet when it has one, otherwise from the config. It is made a
    // Double for the balance content that receives it.
    val rate = (wallet?.pointsPerReal?.toLong() ?: features.pointsPerReal).toDouble()
    // Read once per composition and shared by the balance, the three game slots and the explore
    // block, so they all appear together.
    val visible = showScreen.value == true

    // The column scrolls vertically because the sections together can be taller than the screen.
    // spacedBy puts 16dp between every section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the leftover width, which pins the two icon buttons to the right
            // edge. The Box keeps that space even when there is no profile and no header is drawn.
            Box(modifier = Modifier.weight(1f)) {
                if (profile != null) {
                    HomeHeader(profile, displayNameOf(profile))
                }
            }
            IconButton(onClick = onNavigateToNotifications) {
                Icon(Icons.Filled.Notifications, contentDescription = "Avisos", tint = AppColors.textPrimary)
            }
            IconButton(onClick = onNavigateToSettings) {
                Icon(Icons.Filled.Settings, contentDescription = "Configurações", tint = AppColors.textPrimary)
            }
        }
        // AnimatedAmountLambda returns content that is invoked here with the
        // AnimatedVisibilityScope as its receiver. It gets the same points, rate and formatter
        // computed above.
        AnimatedVisibility(visible = visible) {
            AnimatedAmountLambda(points, rate, formatter, onNavigateToWallet)(this)
        }
        // A null stats value is replaced by a default HomeStats, so the chip row is always drawn.
        QuickStatsRow(data ?: HomeStats())
        WatchAdCard(adStatus, onWatchAd, lastRewardAt, lastRewardPoints)
        // notices is an untyped list. Any element that is not a String is dropped here.
        val texts = notices.filterIsInstance<String>()
        // The notice block is skipped when the global message is blank and there are no text
        // notices. Only the first two texts are passed on.
        if (features.globalMessage.isNotBlank() || texts.isNotEmpty()) {
            HomeGlobalNotices(features.globalMessage, texts.take(2))
        }
        // When games are off, the heading and all three game slots disappear. Otherwise each game
        // also needs its own config flag and the shared visible flag.
        if (features.gamesEnabled) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Minigames", color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                // Tapping the info icon starts HowItWorksActivity straight from the composition's
                // context, with no callback through the caller.
                Icon(Icons.Filled.Info, contentDescription = "Como funcionam os minigames", modifier = Modifier.size(18.dp).clickable { context.startActivity(Intent(context, HowItWorksActivity::class.java)) }, tint = Color(0xFF6B7280))
            }
            // The three slots pass the numbers 1, 2 and 0 with their start callbacks. Keep each
            // number paired with its callback when reordering.
            AnimatedVisibility(visible = visible && features.gameMemoryEnabled) {
                AnimatedVisibilityContent(1, onStartMemoryGame)(this)
            }
            AnimatedVisibility(visible = visible && features.gameDodgeEnabled) {
                AnimatedVisibilityContent(2, onStartLightningGame)(this)
            }
            AnimatedVisibility(visible = visible && features.gameBreakoutEnabled) {
                AnimatedVisibilityContent(0, onStartGoldenGame)(this)
            }
        }
        // The four navigation callbacks are passed in the order daily bonus, achievements,
        // history, wallet. That is the order in which ExploreSection maps its header, list, footer
        // and actions slots to its cards.
        AnimatedVisibility(visible = visible) {
            AnimatedHomeSectionContent(
                onNavigateToDailyBonus,
                onNavigateToAchievements,
                onNavigateToHistory,
                onNavigateToWallet,
                dailyTaskProgress
            )(this)
        }
    }

    // Placed outside the Column so the dialog overlays the whole screen. remember keyed on context
    // hands the same dismiss action to both onDismissRequest and the dialog content.
    if (showFirstAccessOnboarding.value == true) {
        val dismiss = remember(context) { OnboardingDismissAction(context, showFirstAccessOnboarding, 0) }
        Dialog(onDismissRequest = dismiss) {
            FirstAccessCommunityDialogContent(context, dismiss)()
        }
    }
}

/** Trimmed display name, else the e-mail's local part, else the app's generic name. */
private fun displayNameOf(profile: UserProfile): String =
    profile.displayName?.trim()?.takeIf { it.isNotEmpty() }
        ?: profile.email.substringBefore('@').takeIf { it.isNotBlank() }
        ?: "Usuário WatchMoney"

/** Avatar initial and the user's name. */
@Composable
fun HomeHeader(profile: UserProfile, name: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.accent),
            contentAlignment = Alignment.Center
        ) {
            // Shows the first character of the name, uppercased. An empty name yields an empty
            // avatar letter rather than an error.
            Text(name.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
        Column {
            Text("Olá,", color = AppColors.textSecondary, fontSize = 13.sp)
            Text(name, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * The balance card: points, their value in reais at rate points per real, and the wallet button.
 */
@Composable
fun BalanceBlock(amount: Long, rate: Double, formatter: NumberFormat, onClick: () -> Unit) {
    // Converts points to reais by dividing by the rate. For example, 5000 points at 1000 points
    // per real gives 5.0, shown as "R$ 5,00". A rate of zero or less shows 0 instead of dividing.
    val reais = if (rate > 0) amount / rate else 0.0
    WMCard(modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.balance_etc), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text("${formatter.format(amount)} pontos", color = AppColors.textPrimary, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "≈ " + NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(reais),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )
            OutlinedButton(onClick = onClick) {
                // The button's RowScope is passed to WalletButtonContent as its argument.
                WalletButtonContent(this)
            }
        }
    }
}

/** The four figures of HomeStats as chips in one scrolling row. */
@Composable
fun QuickStatsRow(stats: HomeStats) {
    // totalPaidCents is divided by 100.0 before formatting, so 1250 cents becomes "R$ 12,50". A
    // null ranking position shows a dash instead of "#n".
    val money = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    val items = listOf(
        QuickStat("⚡", "Hoje", "+${stats.todayPoints}", AppColors.success),
        QuickStat("🔥", "Sequência", "${stats.dailyStreak} dias", AppColors.warning),
        QuickStat("🏆", "Ranking", stats.rankingPosition?.let { "#$it" } ?: "—", AppColors.accent),
        QuickStat("💸", "Recebido", money.format(stats.totalPaidCents / 100.0), AppColors.textPrimary)
    )
    // LazyRow scrolls horizontally, so chips that do not fit the screen width stay reachable by
    // swiping.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { QuickStatChip(it) }
    }
}

/**
 * The clip comes before the background so the fill follows the 14dp rounded corners. The border is
 * drawn with the same shape.
 */
@Composable
fun QuickStatChip(stat: QuickStat) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .border(1.dp, AppColors.border, RoundedCornerShape(14.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text("${stat.emoji} ${stat.label}", color = AppColors.textSecondary, fontSize = 12.sp)
        Text(stat.value, color = stat.valueColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The rewarded-video card. The status line follows the ad state: loading, ready, or the error's
 * own message.
 */
@Composable
private fun WatchAdCard(adStatus: BaseScreen, onWatchAd: () -> Unit, lastRewardAt: Long, lastRewardPoints: Int) {
    // ErrorState is matched by type and shows its own message. ScreenKind.FIRST and THIRD are
    // matched by equality. Any other state yields an empty string, which hides the status line.
    val status = when (adStatus) {
        is ErrorState -> adStatus.message
        ScreenKind.FIRST -> "Carregando anúncio…"
        ScreenKind.THIRD -> "Anúncio pronto"
        else -> ""
    }
    WMCard(modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.home_music_title), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        if (status.isNotEmpty()) {
            Text(status, color = if (adStatus is ErrorState) AppColors.danger else AppColors.textSecondary, fontSize = 13.sp)
        }
        // Both values must be positive, so a zero timestamp or zero points hides the line. The
        // time is formatted as HH:mm in the device's default time zone, so a reward at 14:05 reads
        // "Último vídeo às 14:05: +50 pontos".
        if (lastRewardAt > 0 && lastRewardPoints > 0) {
            val time = SimpleDateFormat("HH:mm", Locale("pt", "BR")).format(Date(lastRewardAt))
            Text("Último vídeo às $time: +$lastRewardPoints pontos", color = AppColors.success, fontSize = 13.sp)
        }
        // The button is disabled only while the state is ScreenKind.FIRST. In error and every
        // other state the tap still reaches onWatchAd.
        Button(
            onClick = onWatchAd,
            enabled = adStatus != ScreenKind.FIRST,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White)
        ) {
            Text(stringResource(R.string.common_watch_video), fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The config's global message, then up to two notices. */
@Composable
fun HomeGlobalNotices(globalMessage: String, notices: List<String>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A blank global message adds no row. Each notice follows in the given order under the
        // "Sua conta" label in the accent colour.
        if (globalMessage.isNotBlank()) {
            HomeNoticeRow("Aviso", globalMessage, AppColors.warning)
        }
        for (notice in notices) {
            HomeNoticeRow("Sua conta", notice, AppColors.accent)
        }
    }
}

/**
 * The section cards: daily bonus, achievements (with the rewards waiting to be claimed), history
 * and wallet.
 */
@Composable
fun ExploreSection(
    header: () -> Unit,
    list: () -> Unit,
    footer: () -> Unit,
    actions: () -> Unit,
    uiState: CloudflareAchievementsState
) {
    // Counts the achievements flagged claimable. Missing achievements or items count as 0, which
    // switches the subtitle to the generic text.
    val claimable = uiState.achievements?.items?.count { it.claimable } ?: 0
    val items = listOf(
        ExploreItem("📅", "Bônus diário", "Resgate seu bônus de hoje", Color(0xFFFFB020), Color(0xFF2A1F05), header),
        ExploreItem(
            "🏅", "Conquistas",
            if (claimable > 0) "$claimable para resgatar" else "Metas e recompensas",
            Color(0xFF30D158), Color(0xFF0B2414), list
        ),
        ExploreItem("🧾", "Histórico", "Seus pontos recentes", Color(0xFF5AC8FA), Color(0xFF08202B), footer),
        ExploreItem("👛", "Carteira", "Saque por Pix", Color(0xFFFF6B1A), Color(0xFF2A1509), actions)
    )
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Explorar", color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // chunked(2) splits the four cards into two rows of two. weight(1f) gives each card in a
        // row an equal share of the width.
        for (pair in items.chunked(2)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                for (item in pair) {
                    Box(modifier = Modifier.weight(1f)) { ExploreCard(item) }
                }
            }
        }
    }
}

/**
 * The card fills with bgDark and is bordered by the accent at 35% alpha. clickable sits before
 * padding, so the padded area is tappable too.
 */
@Composable
fun ExploreCard(item: ExploreItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(item.bgDark)
            .border(1.dp, item.accent.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
            .clickable(onClick = item.onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(item.emoji, fontSize = 24.sp)
        Column {
            Text(item.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(item.subtitle, color = item.accent, fontSize = 12.sp)
        }
    }
}

/**
 * Each game button is an ExploreCard with fixed title, subtitle and colours, and only the click
 * passed in.
 */
@Composable
fun MemoryGameButton(onClick: () -> Unit) {
    ExploreCard(ExploreItem("🧠", "Memória Rápida", "Repita a sequência de cores", Color(0xFF5AC8FA), Color(0xFF08202B), onClick))
}

@Composable
fun DodgeLightningButton(onClick: () -> Unit) {
    ExploreCard(ExploreItem("⚡", "Desvio Relâmpago", "Desvie dos raios que caem", Color(0xFFBF5AF2), Color(0xFF1E0B2A), onClick))
}

@Composable
fun GoldenBreakoutButton(onClick: () -> Unit) {
    ExploreCard(ExploreItem("🧱", "Quebra-Blocos Dourado", "Quebre todos os blocos", Color(0xFFFFD60A), Color(0xFF2A2405), onClick))
}

/** A community link button of the first-access dialog. */
@Composable
fun FirstAccessCommunityButton(iconRes: Int, label: String, onClick: () -> Unit) {
    // The icon has a null contentDescription, so only the label text names the button to
    // accessibility services.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2C2C2E), contentColor = Color.White)
    ) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(label, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
