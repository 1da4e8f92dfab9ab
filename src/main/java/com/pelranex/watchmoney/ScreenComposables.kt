/*
 * Builds the app's top-level Compose UI: the root screen, the signed-in scaffold with its bottom
 * bar, gate screens, onboarding, the reward overlay and the Google login flow. WatchMoneyApp
 * collects repository flows, keeps local flags for the stored token, onboarding and splash, and
 * hands them to WatchMoneyAppContent. MainAppScaffold collects the repository and ad flows into
 * State objects and keeps the reward overlay's state locally, then passes all of it to
 * MainScaffoldContent. GoogleLoginScreen launches signInWithGoogle, which trades a Google ID token
 * from Credential Manager for a server session token and stores it; every handled failure goes
 * through showLoginMessage. The rest are helpers for particle drawing, route mapping, sign-out,
 * session restart and immersive window mode.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Leaderboard
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch
import app.ui.profile.ExitAndCategoryAction
import app.ui.screens.LoginScreen
import kotlinx.coroutines.flow.SharedFlow
import ui.components.ScreenContainer
import java.util.Random

const val initialIndex = 0

/**
 * Colours are ARGB hex, so the leading 0xFF byte means fully opaque.
 */
val accentGreen = Color(0xFF30D158)
val backgroundColor = Color(0xFF0F0F10)
val lightText = Color(0xFFF5F5F7)
val mutedText = Color(0xFF8E8E93)
val gradientStart = Color(0xFF1A1A1C)
val gradientEnd = Color(0xFF26262A)
val accentOrange = Color(0xFFFF6B1A)
private val accentOrangeDark = Color(0xFFCC5614)
val surfaceDark = Color(0xFF2A1509)
private val alertRed = Color(0xFFFF453A)
val borderColor = Color(0xFF2C2C2E)
// Gate and onboarding accents: gold for icons and buttons, pale yellow titles, lavender body text.
val highlightGold = Color(0xFFFFD60A)
val accentYellow = Color(0xFFFFF3C4)
val accentPurple = Color(0xFFB4A7D6)

/**
 * Three-pill bottom bar for Home, Ranking and Profile. The lit pill follows currentScreen, and a
 * tap only reports that pill's screen to onScreenSelected; this composable changes nothing itself.
 */
@Composable
fun AppBottomNavigation(
    currentScreen: Screen,
    onScreenSelected: (Screen) -> Unit
) {
    // These bar colours are local rather than taken from the shared palette. activeColor has the
    // same value as accentOrange, and activeBackground is that orange at alpha 0x1A, about 10%.
    val barColor = Color(0xFF141416)
    val dividerColor = Color(0x0FFFFFFF)
    val activeColor = Color(0xFFFF6B1A)
    val activeBackground = Color(0x1AFF6B1A)
    val inactiveColor = Color(0xFF52525B)

    // This order sets the pill order and must match unselectedIcons index for index, because the
    // loop below reads unselectedIcons[index].
    val screens = listOf(Screen.Home, Screen.Ranking, Screen.Profile)
    // Telas fora da barra caem no índice da Home
    val selectedIndex = screens
        .indexOf(screens.firstOrNull { it == currentScreen } ?: Screen.Home)
        .coerceAtLeast(0)
    // Outline icons for unselected pills. A selected pill shows the screen's own icon property
    // instead.
    val unselectedIcons = listOf(Icons.Outlined.Home, Icons.Outlined.Leaderboard, Icons.Outlined.Person)

    // The background is applied before navigationBarsPadding, so the bar colour fills behind the
    // system navigation bar while the pills sit above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(barColor)
            .navigationBarsPadding()
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(dividerColor)
        )
        // SpaceEvenly spreads the three pills with equal gaps across the 72dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            screens.forEachIndexed { index, screen ->
                val selected = index == selectedIndex
                // onClick fires for the pill that is already selected too. Whether selecting it
                // again does anything is up to onScreenSelected.
                NavPillItem(
                    label = screen.title,
                    selectedIcon = screen.icon,
                    unselectedIcon = unselectedIcons[index],
                    selected = selected,
                    activeColor = activeColor,
                    activeBackground = activeBackground,
                    inactiveColor = inactiveColor,
                    onClick = { onScreenSelected(screen) }
                )
            }
        }
    }
}

@Composable
fun BlockedScreen(onExit: () -> Unit) {
    ScreenContainer {
        BlockedScreenContent(onExit)
    }
}

/**
 * Like the other gate wrappers here, it only places the content inside ScreenContainer and passes
 * the retry and sign-out callbacks through unchanged.
 */
@Composable
fun ErrorScreen(message: String, onRetry: () -> Unit, onSignOut: () -> Unit) {
    ScreenContainer {
        ErrorScreenContent(message, onRetry, onSignOut)
    }
}

@Composable
fun FeatureDisabledScreen(title: String, message: String, onBack: () -> Unit) {
    ScreenContainer {
        FeatureDisabledContent(title, message, onBack)
    }
}

/**
 * Reads the composition's context here and passes it to ForceUpdateContent together with the
 * update URL.
 */
@Composable
fun ForceUpdateScreen(updateUrl: String) {
    val context = LocalContext.current
    ScreenContainer {
        ForceUpdateContent(updateUrl, context)
    }
}

/**
 * Card for one global notification. Its colour comes from the theme's tertiaryContainer rather
 * than the fixed palette above.
 */
@Composable
fun GlobalNotificationItem(message: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        GlobalNotificationContent(message)
    }
}

/**
 * Holds the login state. isLoading and errorMessage live here, LoginScreen displays them, and
 * signInWithGoogle writes them from the coroutine launched on each tap.
 */
@Composable
fun GoogleLoginScreen(onLoginSuccess: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on context, so one CredentialManager is reused across recompositions and a new one is
    // created only for a new context.
    val credentialManager = remember(context) { CredentialManager.create(context) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    LoginScreen(
        isLoading = isLoading.value,
        message = errorMessage.value,
        onGoogleSignIn = {
            scope.launch {
                // rememberCoroutineScope ties this coroutine to the composable. If the login
                // screen leaves composition, the scope and any sign-in still running are
                // cancelled.
                signInWithGoogle(context, credentialManager, onLoginSuccess, isLoading, errorMessage)
            }
        }
    )
}

/**
 * Shared failure exit for signInWithGoogle. It stops the loading state, shows the message, and
 * clears the stored auth token through the application context, so a failed attempt leaves no
 * token behind.
 */
fun showLoginMessage(context: Context, loading: MutableState<Boolean>, errorMsg: MutableState<String?>, message: String) {
    loading.value = false
    errorMsg.value = message
    CloudflareApiClient.clearAuthToken(context.applicationContext)
}

/**
 * Signed-in shell. It collects every repository and ad flow the screens read, keeps reward overlay
 * state, wires back handling, the permission result and push-token registration, and passes all of
 * it to MainScaffoldContent with the Scaffold's inner padding.
 */
@Composable
fun MainAppScaffold(
    gameStatsRepository: GameStatsRepository,
    rewardedAdManager: RewardedAdManager,
    adFlowController: AdManager,
    profile: UserProfile,
    appConfig: AppConfig,
    currentScreen: Screen,
    onScreenSelected: (Screen) -> Unit,
    onNavigateBack: () -> Unit,
    onSignOut: () -> Unit
) {
    val context = LocalContext.current
    // findActivity throws when no Activity is behind the context, so this scaffold must be hosted
    // in an Activity.
    val activity = context.findActivity()
    val hapticFeedback = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()

    // Each collectAsState subscribes for as long as the scaffold is composed. The State objects,
    // not their current values, are passed down, so each value is read where MainScaffoldContent
    // reads it.
    val unreadNoticesState = gameStatsRepository.unreadNoticesView.collectAsState()
    val pointsHistoryState = gameStatsRepository.recentPointsFlow.collectAsState()
    val walletPreviewState = gameStatsRepository.pointsView.collectAsState()
    val homeStatsState = gameStatsRepository.homeStatsFlow.collectAsState()
    val rankingState = gameStatsRepository.rankingFlow.collectAsState()
    val rankingHistoryState = gameStatsRepository.rankingHistoryFlow.collectAsState()
    val achievementsState = gameStatsRepository.achievementsFlow.collectAsState()
    val avatarsState = gameStatsRepository.avatarsStateFlow.collectAsState()
    val gameStatsState = gameStatsRepository.gameStatsFlow.collectAsState()
    val adState = adFlowController.adStateView.collectAsState()

    // Reward state is kept at scaffold level so it survives moves between screens. The first four
    // values match what RewardOverlay takes. They use plain remember, not rememberSaveable, so
    // they reset on a configuration change or when the scaffold leaves composition.
    val rewardState = remember { mutableStateOf(RewardTier.NONE) }
    val rewardAmount = remember { mutableStateOf(0L) }
    val rewardTier = remember { mutableStateOf<String?>(null) }
    val isJackpot = remember { mutableStateOf(false) }
    val lastRewardAt = remember { mutableStateOf(0L) }
    val lastRewardPoints = remember { mutableStateOf(0) }

    // Keyed on currentScreen: each navigation cancels the previous run and starts AuthStateEffect
    // again for the new screen.
    LaunchedEffect(currentScreen) {
        AuthStateEffect(currentScreen, gameStatsRepository, achievementsState).run()
    }

    // Launcher for a single runtime permission request. Its granted or denied boolean goes to
    // AvatarAndPeriodHandler, built with 0 as its second argument.
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        AvatarAndPeriodHandler(gameStatsRepository, 0)(result)
    }

    // Keyed on Unit, so registration runs once per entry into composition. The registrar is given
    // the permission launcher above.
    LaunchedEffect(Unit) {
        FcmTokenRegistrar(gameStatsRepository, context, resultLauncher).register()
    }

    // Time of the previous back press, starting at 0. It is kept in remembered state so
    // ExitAndCategoryAction can compare presses across separate invocations.
    val lastBackPressAt = remember { mutableStateOf(0L) }
    // BackHandler takes every system back press while the scaffold is composed. A fresh
    // ExitAndCategoryAction is built per press with the screen shown at that moment.
    BackHandler {
        // The unchecked casts change only static types to match ExitAndCategoryAction's
        // parameters; nothing is converted at runtime. The action must therefore pass a Screen to
        // onScreenSelected and store only Long values in lastBackPressAt, or a ClassCastException
        // follows.
        @Suppress("UNCHECKED_CAST")
        ExitAndCategoryAction(currentScreen, onScreenSelected as (Any?) -> Any, activity, context, lastBackPressAt as MutableState<Any?>)()
    }

    // Only the horizontal safe-drawing insets are padded at this level. The bottom bar pads for
    // the navigation bar itself.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        // ContentLambda's rule (kind 3): the bar hides on the daily bonus, invite, achievements,
        // settings and game screens.
        bottomBar = {
            if (currentScreen != DailyBonus.DAILY_BONUS && currentScreen != InviteFriendsItem.ITEM &&
                currentScreen != Achievements.ACHIEVEMENTS && currentScreen != SettingsItem.ITEM &&
                currentScreen != QuickMemoryItem.ITEM && currentScreen != LightningDetour.LIGHTNING_DETOUR &&
                currentScreen != GoldBlockBreakerItem.ITEM
            ) {
                AppBottomNavigation(currentScreen = currentScreen, onScreenSelected = onScreenSelected)
            }
        },
        containerColor = backgroundColor
    ) { innerPadding ->
        MainScaffoldContent(
            currentScreen,
            appConfig,
            hapticFeedback,
            profile,
            rewardedAdManager,
            activity,
            onScreenSelected,
            gameStatsRepository,
            context,
            onSignOut,
            onNavigateBack,
            scope,
            adFlowController,
            walletPreviewState,
            lastRewardAt,
            lastRewardPoints,
            rewardAmount,
            rewardTier,
            isJackpot,
            rewardState,
            unreadNoticesState,
            homeStatsState,
            achievementsState,
            pointsHistoryState,
            rankingState,
            rankingHistoryState,
            gameStatsState,
            avatarsState,
            adState
        )(innerPadding)
    }
}

/**
 * Unlike the other gate wrappers, MaintenanceScreenContent returns a content lambda, which is
 * invoked with the container lambda's receiver.
 */
@Composable
fun MaintenanceScreen(message: String, onRetry: () -> Unit) {
    ScreenContainer {
        MaintenanceScreenContent(message, onRetry)(this)
    }
}

/**
 * One bottom-bar pill. The icon tint animates between the two colours over 180 ms. When selected,
 * the pill gets a tinted rounded background, wider padding and a label that fades and expands in.
 */
@Composable
fun NavPillItem(
    label: String,
    selectedIcon: ImageVector,
    unselectedIcon: ImageVector,
    selected: Boolean,
    activeColor: Color,
    activeBackground: Color,
    inactiveColor: Color,
    onClick: () -> Unit
) {
    // The animation label names it for tooling only. It includes the pill's label so each pill's
    // animation can be told apart.
    val iconColor by animateColorAsState(
        targetValue = if (selected) activeColor else inactiveColor,
        animationSpec = tween(durationMillis = 180, easing = FastOutSlowInEasing),
        label = "nav_pill_icon_$label"
    )

    // indication = null removes the ripple. The 48dp by 56dp minimum keeps an unselected,
    // icon-only pill a usable touch target.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 48.dp, minHeight = 56.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // A 999dp corner radius is larger than half of this row's height, so both ends are fully
        // rounded.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(if (selected) activeBackground else Color.Transparent)
                .padding(horizontal = if (selected) 16.dp else 12.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (selected) selectedIcon else unselectedIcon,
                contentDescription = label,
                modifier = Modifier.size(22.dp),
                tint = iconColor
            )
            // The pill grows mainly because the label expands here. The padding jump from 12dp to
            // 16dp above is not animated.
            AnimatedVisibility(
                visible = selected,
                enter = fadeIn(animationSpec = tween(160)) +
                    expandHorizontally(animationSpec = tween(200, easing = FastOutSlowInEasing)),
                exit = fadeOut(animationSpec = tween(120)) +
                    shrinkHorizontally(animationSpec = tween(180, easing = FastOutSlowInEasing))
            ) {
                // NavPillLabel returns content that is applied to the AnimatedVisibility scope.
                NavPillLabel(label, activeColor)(this)
            }
        }
    }
}

/**
 * Notification list. Six repository flows feed NotificationsListContent, and a load is requested
 * when the screen enters composition.
 */
@Composable
fun NotificationsScreen(gameStatsRepository: GameStatsRepository) {
    val notificationsState = gameStatsRepository.notificationsView.collectAsState()
    val globalNotificationsState = gameStatsRepository.globalNotificationsView.collectAsState()
    val notificationsLoadingState = gameStatsRepository.notificationsLoadingView.collectAsState()
    val unreadNoticesState = gameStatsRepository.unreadNoticesView.collectAsState()
    val notificationsErrorState = gameStatsRepository.notificationsErrorView.collectAsState()
    val notificationsRefreshingState = gameStatsRepository.notificationsRefreshingView.collectAsState()

    // Keyed on Unit, so loadNotifications runs on each entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        gameStatsRepository.loadNotifications()
    }

    ScreenContainer {
        // Only the unread list's size is passed. derivedStateOf recomputes the count when the list
        // changes, and remember keeps a single derived state across recompositions.
        NotificationsListContent(
            errorMessage = notificationsErrorState,
            refreshing = notificationsRefreshingState,
            unreadCount = remember { derivedStateOf { unreadNoticesState.value.size } },
            globalNotifications = globalNotificationsState,
            isLoading = notificationsLoadingState,
            notifications = notificationsState
        )(this)
    }
}

/**
 * Three-page intro. The page index lives in remembered state that is handed, with the pages and
 * onFinish, to PremiumBackgroundContent.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    val currentPageIndex = remember { mutableStateOf(0) }
    // Each Triple holds a title, body text and icon, in page order. The list is rebuilt on every
    // recomposition because it is not remembered.
    val pages = listOf(
        Triple(
            "Jogue minigames",
            "Complete fases, acumule pontos e avance no ranking.",
            Icons.Filled.PlayArrow
        ),
        Triple(
            "Complete metas",
            "B\u00f4nus di\u00e1rio, conquistas e ranking deixam sua conta evoluindo.",
            Icons.Filled.WorkspacePremium
        ),
        Triple(
            "Saque por Pix",
            "Converta seus pontos quando atingir o m\u00ednimo dispon\u00edvel na carteira.",
            Icons.Filled.AccountBalanceWallet
        )
    )
    // Indexing throws if the index leaves 0..2, so whatever moves currentPageIndex must keep it
    // within the three pages.
    val currentPage = pages[currentPageIndex.value]

    PremiumBackground {
        PremiumBackgroundContent(pages, currentPageIndex, currentPage, onFinish)
    }
}

/**
 * Animated particle field: count particles with random start values share one looping tick, and
 * drawParticles paints them on a Canvas.
 */
@Composable
fun ParticleCanvas(count: Int, colors: List<Color>, modifier: Modifier) {
    // Random is remembered, so recomposition does not reshuffle the particles. A new count
    // rebuilds them from the same generator.
    val random = remember { Random() }
    // Constructor arguments, in order: a value in [0,1), one in [0,0.4), one in [-0.3,0.3), one in
    // [0.3,0.8), one in [8,18), and a colour. Colours cycle, so with 3 colours particle 4 gets
    // colors[1]. colors must not be empty, because index % 0 throws. The packed ULong colour is
    // stored as a Long, and drawParticles converts it back without losing bits.
    val particles = remember(count) {
        List(count) { index ->
            Particle(
                random.nextFloat(),
                random.nextFloat() * 0.4f,
                (random.nextFloat() - 0.5f) * 0.6f,
                random.nextFloat() * 0.5f + 0.3f,
                random.nextFloat() * 10.0f + 8.0f,
                colors[index % colors.size].value.toLong()
            )
        }
    }
    // The tick rises linearly from 0 to 1 over 1800 ms and then restarts at 0, so each particle's
    // path repeats every cycle.
    val tick by rememberInfiniteTransition(label = "particle").animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1800, easing = LinearEasing)),
        label = "tick"
    )

    // The draw lambda reads tick, so the Canvas redraws on every animation frame.
    Canvas(modifier = modifier) {
        drawParticles(particles, tick)
    }
}

/**
 * Full-screen dark backdrop with a 280dp gradient glow at the top. Content is padded for the
 * horizontal and top safe-drawing insets but not the bottom, so it reaches the bottom edge.
 */
@Composable
fun PremiumBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Brilho superior em degradê
        Box(
            Modifier
                .fillMaxWidth()
                .height(280.dp)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(gradientEnd.copy(alpha = 0.58f), backgroundColor)
                    )
                )
        )
        // The glow box sits outside this inset box, so it still extends under the status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                )
        ) {
            content()
        }
    }
}

/**
 * Gradient card with a 1dp border, 18dp inner padding and 14dp gaps between children. The clip
 * comes before the background so the gradient follows the rounded shape, and padding comes last so
 * it sits inside the border.
 */
@Composable
fun PremiumPanel(
    modifier: Modifier,
    cornerRadius: Int,
    accentColor: Color,
    content: @Composable ColumnScope.() -> Unit
) {
    // One radius serves both the clip and the border so they share an outline. For example, 24
    // gives 24dp corners on both.
    val radius = cornerRadius.toFloat()
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(radius.dp))
            .background(Brush.verticalGradient(listOf(gradientStart, gradientEnd)))
            .border(1.dp, borderColor, RoundedCornerShape(radius.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        content()
    }
}

/**
 * Shows RewardOverlayContent with a 300 ms fade whenever rewardState is anything but NONE. The
 * transition follows rewardState, so setting NONE fades the card out.
 */
@Composable
fun RewardOverlay(
    rewardState: RewardTier,
    amount: Long,
    rewardTier: String?,
    isJackpot: Boolean,
    onStateChange: (RewardTier) -> Unit,
    onSuperChestOpen: () -> Unit
) {
    // The context is read here and passed down for the vibration.
    val ctx = LocalContext.current
    val overlay = updateTransition(rewardState, label = "OverlayTransition")

    overlay.AnimatedVisibility(
        visible = { it != RewardTier.NONE },
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        RewardOverlayContent(rewardState, isJackpot, rewardTier, ctx, amount, onStateChange, onSuperChestOpen)
    }
}

/**
 * The reward overlay's card over the dimmed screen: the points just earned (a jackpot says so), a
 * vibration in the reward's tier, and one button. At the super chest level-up it opens the chest;
 * otherwise it closes the overlay.
 */
@Composable
fun RewardOverlayContent(
    rewardState: RewardTier,
    isJackpot: Boolean,
    rewardTier: String?,
    ctx: Context,
    amount: Long,
    onStateChange: (RewardTier) -> Unit,
    onSuperChestOpen: () -> Unit
) {
    // Keyed on rewardState, so the vibration plays when the overlay appears and again if the state
    // changes while it is up. A null tier is passed as an empty string.
    LaunchedEffect(rewardState) {
        VibrateLambda(rewardTier ?: "", ctx, null).invoke(this, null)
    }
    // The empty click handler with no indication swallows taps, so nothing under the 72% black
    // scrim reacts while the overlay is shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.72f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        // accentOrange goes to PremiumPanel's accentColor parameter.
        PremiumPanel(Modifier.fillMaxWidth().padding(24.dp), 24, accentOrange) {
            Text(
                if (isJackpot) "Jackpot!" else "Recompensa recebida!",
                color = lightText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // amount is printed as is, with no digit grouping: 1500 shows as "+1500 pontos".
            Text("+$amount pontos", color = accentOrange, fontSize = 34.sp, fontWeight = FontWeight.Black)
            // The tier the reward fell in, as AvatarAndRewardHandler names it.
            Text(
                when (rewardTier) {
                    "jackpot" -> "Recompensa máxima"
                    "high" -> "Recompensa alta"
                    "mid" -> "Recompensa média"
                    else -> "Recompensa mínima"
                },
                color = mutedText,
                fontSize = 15.sp
            )
            // Setting NONE through onStateChange is what makes RewardOverlay's transition fade
            // this card out. The chest button leaves the state change to onSuperChestOpen.
            if (rewardState == RewardTier.SUPER_CHEST_LEVEL_UP) {
                Button(onClick = onSuperChestOpen, modifier = Modifier.fillMaxWidth(), content = OpenSuperBauButtonLabel)
            } else {
                Button(onClick = { onStateChange(RewardTier.NONE) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Continuar")
                }
            }
        }
    }
}

/**
 * Root composable. It gathers profile, sign-in, session error, config and block state, adds local
 * token, onboarding and splash flags, and passes them to WatchMoneyAppContent on a full-screen
 * dark surface.
 */
@Composable
fun WatchMoneyApp(
    gameStatsRepository: GameStatsRepository,
    rewardedAdManager: RewardedAdManager,
    adFlowController: AdManager,
    initialRoute: String?,
    deepLinkTargets: SharedFlow<String>
) {
    val context = LocalContext.current
    val profileState = gameStatsRepository.profileView.collectAsState()
    // isSignedIn is read by value through delegation, while the other states are passed on as
    // State objects.
    val isSignedIn by gameStatsRepository.isSignedIn.collectAsState()
    val sessionErrorState = gameStatsRepository.sessionErrorFlow.collectAsState()
    val appConfigState = gameStatsRepository.appConfigFlow.collectAsState()
    val blockedState = gameStatsRepository.blockedView.collectAsState()

    // Seeded once from the stored token at first composition. Later changes arrive only through
    // this state (logout sets it false); storage is not read again.
    val hasAuthToken = remember {
        val existingToken = CloudflareApiClient.getAuthToken(context)
        mutableStateOf(!existingToken.isNullOrBlank())
    }
    // True until "onboarding_done" is set in the private "watchmoney" preferences. The flag is
    // read once, so writing it alone does not hide onboarding in this composition; showOnboarding
    // must be set too.
    val showOnboarding = remember {
        mutableStateOf(
            !context.getSharedPreferences("watchmoney", Context.MODE_PRIVATE)
                .getBoolean("onboarding_done", false)
        )
    }

    // Runs syncAuthState once at start and again each time the token flag changes.
    LaunchedEffect(hasAuthToken.value) {
        syncAuthState(gameStatsRepository, hasAuthToken)
    }

    // Starts false on every fresh composition. Nothing in this function sets it; it is handed to
    // the content.
    val splashDone = remember { mutableStateOf(false) }

    // Logado e com token, mas o perfil ainda não chegou
    val awaitingProfile = isSignedIn && hasAuthToken.value && profileState.value == null

    Surface(modifier = Modifier.fillMaxSize(), color = backgroundColor) {
        WatchMoneyAppContent(
            awaitingProfile,
            context,
            gameStatsRepository,
            initialRoute,
            deepLinkTargets,
            rewardedAdManager,
            adFlowController,
            splashDone,
            showOnboarding,
            hasAuthToken,
            appConfigState,
            blockedState,
            profileState,
            sessionErrorState
        )
    }
}

/**
 * Full login sequence: clear the old token, get a Google ID token from Credential Manager,
 * exchange it for a server session, save that token, run two non-blocking checks, then call
 * onLoginSuccess. Each caught failure ends in showLoginMessage with a Portuguese user-facing
 * message.
 */
suspend fun signInWithGoogle(
    context: Context,
    credentialManager: CredentialManager,
    onLoginSuccess: () -> Unit,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    Log.d("GoogleLogin", "Google Credential Manager started")
    isLoading.value = true
    errorMessage.value = null
    // The old token is dropped before the attempt starts, so no stored token remains during or
    // after a failed attempt.
    CloudflareApiClient.clearAuthToken(context.applicationContext)
    try {
        // setFilterByAuthorizedAccounts(false) offers every Google account on the device, not only
        // ones used before. With auto-select off, the user must always pick an account.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            // ID de cliente do servidor (recurso de string)
            .setServerClientId(context.getString(R.string.default_web_client_id))
            .setAutoSelectEnabled(false)
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // Suspends until the user picks an account or the request fails. Cancellation and other
        // failures surface as the GetCredential exceptions caught below.
        val response = credentialManager.getCredential(context, request)
        Log.d("GoogleLogin", "Google credential received")
        // createFrom parses the credential's data bundle and throws GoogleIdTokenParsingException
        // when it cannot, which is handled below.
        val idToken = GoogleIdTokenCredential.createFrom(response.credential.data).idToken
        if (idToken.isBlank()) {
            Log.w("GoogleLogin", "Google login failed: missing_id_token")
            showLoginMessage(
                context, isLoading, errorMessage,
                "N\u00e3o foi poss\u00edvel fazer login com Google. Tente novamente."
            )
            return
        }
        Log.d("GoogleLogin", "Google ID token received")

        // Session errors are caught here, not by the outer handlers, so they get server-specific
        // messages. A statusCode of 0 is shown as no connection; for example, status 500 gets the
        // generic server message instead.
        val session = try {
            CloudflareApiClient.createSessionFromGoogleIdToken(idToken)
        } catch (e: CloudflareApiException) {
            Log.w("GoogleLogin", "Cloudflare google-session failed safely: status/class " + e.statusCode)
            showLoginMessage(
                context, isLoading, errorMessage,
                if (e.statusCode == 0) "Sem conex\u00e3o com a internet."
                else "N\u00e3o foi poss\u00edvel conectar ao servidor. Tente novamente."
            )
            return
        } catch (e: Exception) {
            // Any other failure from the session call gets the generic server message. Only the
            // exception's class name is logged.
            Log.w(
                "GoogleLogin",
                "Cloudflare google-session failed safely: status/class " + e.javaClass.simpleName
            )
            showLoginMessage(
                context, isLoading, errorMessage,
                "N\u00e3o foi poss\u00edvel conectar ao servidor. Tente novamente."
            )
            return
        }

        // Saved before the checks below, so the token stays stored even if those checks fail.
        CloudflareApiClient.saveAuthToken(context.applicationContext, session.token)

        // Verificações pós-login: falhas só são registradas
        runCatching { CloudflareApiClient.getMe(session.token) }.exceptionOrNull()?.let {
            Log.w("GoogleLogin", "Cloudflare post-login /api/me check failed safely: " + it.javaClass.simpleName)
        }
        runCatching { CloudflareApiClient.getWallet(session.token) }.exceptionOrNull()?.let {
            Log.w("GoogleLogin", "Cloudflare post-login /api/wallet check failed safely: " + it.javaClass.simpleName)
        }

        Log.d("GoogleLogin", "Cloudflare google-session success")
        // errorMessage was already cleared at the start, so a successful login leaves no message
        // on screen.
        isLoading.value = false
        onLoginSuccess()
    } catch (e: GetCredentialCancellationException) {
        // This catch must stay above the GetCredentialException one. The cancellation exception is
        // a subclass of it, and the first matching catch wins.
        Log.i("GoogleLogin", "Google login canceled by user")
        showLoginMessage(context, isLoading, errorMessage, "Login cancelado.")
    } catch (e: GetCredentialException) {
        val simpleName = e.javaClass.simpleName
        val message = e.message
        Log.w(
            "GoogleLogin",
            "Google login failed: class=" + simpleName + ", message=" + (message ?: "no_message")
        )
        // No connection is inferred from the message text alone. Any message containing "network"
        // in any case, such as "Network unavailable", gets the no-connection text.
        showLoginMessage(
            context, isLoading, errorMessage,
            if ((e.message ?: "").contains("network", ignoreCase = true)) "Sem conex\u00e3o com a internet."
            else "N\u00e3o foi poss\u00edvel fazer login com Google. Tente novamente."
        )
    } catch (e: GoogleIdTokenParsingException) {
        Log.w("GoogleLogin", "Google login failed: class=GoogleIdTokenParsingException")
        showLoginMessage(
            context, isLoading, errorMessage,
            "N\u00e3o foi poss\u00edvel fazer login com Google. Tente novamente."
        )
    } catch (e: Exception) {
        // Catches anything the earlier handlers do not and logs its class and message before
        // showing the generic text.
        val simpleName = e.javaClass.simpleName
        val message = e.message
        Log.w(
            "GoogleLogin",
            "Google login failed: class=" + simpleName + ", message=" + (message ?: "no_message")
        )
        showLoginMessage(
            context, isLoading, errorMessage,
            "N\u00e3o foi poss\u00edvel fazer login com Google. Tente novamente."
        )
    }
}

/**
 * The activity behind a composition's context, through any ContextWrapper around it.
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No activity behind this context")
}

/**
 * Signs out from any gate or the scaffold: the repository drops the push token and the session,
 * and clearing the token flag brings back the login screen.
 */
fun logout(gameStatsRepository: GameStatsRepository, hasAuthToken: MutableState<Boolean>) {
    gameStatsRepository.logout()
    // Changing this flag re-keys WatchMoneyApp's LaunchedEffect, so syncAuthState runs again after
    // the repository has logged out.
    hasAuthToken.value = false
}

/**
 * A new session replaces the running one: the old job is cancelled before the new one is kept.
 */
fun startSession(gameStatsRepository: GameStatsRepository) {
    gameStatsRepository.refreshJob?.cancel()
    // The job runs in the repository's own scope, so the session outlives whichever composable
    // called this.
    gameStatsRepository.refreshJob = gameStatsRepository.scope.launch {
        CloudflareSessionStarter(gameStatsRepository).start()
    }
}

/**
 * Draws ParticleCanvas's particles: each drifts by its velocity over the tick, wrapping at the
 * edges, as a circle of its size in its colour.
 */
fun DrawScope.drawParticles(particles: List<Particle>, tick: Float) {
    for (particle in particles) {
        // The double modulo keeps the result in [0,1) even for negative drift. For example, x 0.1,
        // vx -0.3 and tick 1 give -0.2 % 1 = -0.2, then +1 = 0.8, then % 1 = 0.8.
        val x = ((particle.x + particle.vx * tick) % 1f + 1f) % 1f
        // y moves against vy, so a positive vy drifts up the screen. For example, y 0.1, vy 0.3
        // and tick 0.5 give -0.05, which wraps to 0.95, near the bottom.
        val y = ((particle.y - particle.vy * tick) % 1f + 1f) % 1f
        // The stored Long is turned back into the packed Color value. The radius is half the size
        // in pixels, so size 12 draws a circle of radius 6px.
        drawCircle(Color(particle.color.toULong()), radius = particle.size / 2f, center = androidx.compose.ui.geometry.Offset(x * size.width, y * size.height))
    }
}

/**
 * Calls the profile, wallet and config refreshers in that order, then clears isRefreshing as soon
 * as the three calls return.
 */
fun refreshAll(gameStatsRepository: GameStatsRepository, isRefreshing: MutableState<Boolean>) {
    gameStatsRepository.refreshProfile()
    gameStatsRepository.refreshWallet()
    gameStatsRepository.refreshConfig()
    isRefreshing.value = false
}

/**
 * Maps a deep-link or route string to a Screen. Each screen accepts a bare name and a "screen:"
 * form, and "screen:withdrawals" also opens Wallet. Null or unknown strings give null;
 * "screen:settings", for example, gives null.
 */
fun screenFromRoute(route: String?): Screen? =
    when (route) {
        "achievements", "screen:achievements" -> Screen.Achievements
        "history", "screen:history" -> Screen.History
        "ranking", "screen:ranking" -> Screen.Ranking
        "wallet", "screen:wallet", "screen:withdrawals" -> Screen.Wallet
        "daily_bonus", "screen:daily_bonus" -> Screen.DailyBonus
        "referrals", "screen:referrals" -> Screen.Referrals
        "profile", "screen:profile" -> Screen.Profile
        "home", "screen:home" -> Screen.Home
        else -> null
    }

/**
 * Edge-to-edge full screen: the layout draws behind transparent system bars, uses the short-edge
 * cutout area from API 28, and hides the bars so that a swipe shows them briefly.
 */
@Suppress("DEPRECATION")
fun Activity.enterImmersiveMode() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // A colour value of 0 is fully transparent ARGB, so content shows through both bars.
    window.statusBarColor = 0
    window.navigationBarColor = 0
    // layoutInDisplayCutoutMode only exists from API 28. The attributes are assigned back so the
    // window applies the change.
    if (Build.VERSION.SDK_INT >= 28) {
        // Ajusta o modo de recorte da tela
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
    }
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Reverses enterImmersiveMode and more. It fits the layout inside the system bars again, clears
 * the older fullscreen and no-limits flags, restores the default cutout mode, paints both bars
 * black and shows them with default behaviour.
 */
@Suppress("DEPRECATION")
fun Activity.exitImmersiveMode() {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    if (Build.VERSION.SDK_INT >= 28) {
        // Restaura o modo de recorte da tela
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        window.attributes = attributes
    }
    window.statusBarColor = android.graphics.Color.BLACK
    window.navigationBarColor = android.graphics.Color.BLACK
    // Resets older systemUiVisibility flags to none before the insets controller shows the bars.
    window.decorView.systemUiVisibility = 0
    WindowInsetsControllerCompat(window, window.decorView).apply {
        show(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }
}
