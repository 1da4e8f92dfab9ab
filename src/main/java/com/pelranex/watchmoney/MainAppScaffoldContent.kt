/*
 * Maps the current navigation destination to the composable that draws it, and frames that content
 * with a fade between screens, a dismissable message banner and a reward overlay.
 * MainScaffoldContent is the outer layer. It cross-fades on screenState, draws the banner from
 * appConfig.globalMessage and passes the reward MutableStates to RewardOverlay.
 * MainAppScaffoldContent picks one screen per destination. When an AppConfig flag is off it shows
 * FeatureDisabledScreen instead, and it wires each screen's callbacks to the navigator lambda, the
 * repository and the ad services. State is read through .value during composition, so a change to
 * a held State recomposes whatever read it.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import ranking.rankingScreen
import app.ui.screens.AchievementsScreenUi
import app.ui.screens.DailyBonusScreen
import app.ui.screens.HistoryScreen
import app.ui.screens.ProfileScreen
import app.ui.screens.ReferralScreen
import app.ui.screens.TermsLinkAction
import app.ui.screens.WalletScreenComponents
import app.ui.screens.HomeScreen
import app.ui.screens.SettingsScreen
import app.ui.screens.DodgeLightningGameScreen
import app.ui.screens.GoldenBreakoutGameScreen
import app.ui.screens.MemoryGameScreen
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

/**
 * Content of the main scaffold: shows the screen for the current destination,
 * or a "temporarily disabled" screen when the feature is switched off.
 */
class MainAppScaffoldContent(
    val screen: NavItem,
    val profile: UserProfile,
    val rewardedAdManager: RewardedAdManager,
    val activity: Activity,
    val features: AppConfig,
    val navigator: (NavItem) -> Unit,
    val repository: GameStatsRepository,
    val context: Context,
    val onSignOut: () -> Unit,
    val onNavigateBack: () -> Unit,
    val scope: CoroutineScope,
    val adService: AdManager,
    val walletPreviewState: State<CloudflareWalletPreviewState>,
    val lastRewardAt: MutableState<Long>,
    val lastRewardPoints: MutableState<Int>,
    val rewardAmount: MutableState<Long>,
    val rewardTier: MutableState<String?>,
    val isJackpot: MutableState<Boolean>,
    val rewardState: MutableState<RewardTier>,
    val unreadNoticesState: State<List<Any>>,
    val homeStatsState: State<HomeStats?>,
    val achievementsState: State<CloudflareAchievementsState>,
    val historyState: State<List<CloudflareHistoryItem>>,
    val rankingState: State<CloudflareRankingState>,
    val rankingHistory: State<CloudflareRankingHistoryState>,
    val gameStats: State<GameStats?>,
    val avatarsState: State<AvatarsState>,
    val adState: State<BaseScreen?>
) {

    /**
     * Called from composition, with the screens below called directly.
     */
    @Composable
    operator fun invoke() {
        // This when is a statement with no else branch, so a destination not listed below composes
        // nothing. Each case is matched by equality against one value, so a new NavItem needs a
        // branch here as well as a navigator call somewhere.
        when (screen) {
            HomeItem.INSTANCE -> {
                // adStatusFlow is collected here with collectAsState, so the home screen
                // recomposes on each emission, and the collection lasts only while this branch is
                // composed. onWatchAd hands showRewardedAd the MutableState holders themselves,
                // not their values. The manager can therefore write into the same states that
                // lastRewardAt.value and lastRewardPoints.value read back below.
                HomeScreen(
                    profile = profile,
                    walletState = walletPreviewState.value,
                    adStatus = rewardedAdManager.adStatusFlow.collectAsState().value,
                    onWatchAd = {
                        rewardedAdManager.showRewardedAd(
                            activity,
                            lastRewardAt,
                            lastRewardPoints,
                            rewardAmount,
                            rewardTier,
                            isJackpot,
                            rewardState
                        )
                    },
                    features = features,
                    notices = unreadNoticesState.value,
                    onStartMemoryGame = { navigator(QuickMemoryItem.INSTANCE) },
                    onStartLightningGame = { navigator(LightningDetour.INSTANCE) },
                    onStartGoldenGame = { navigator(GoldBlockBreakerItem.INSTANCE) },
                    onNavigateToWallet = { navigator(WalletItem.INSTANCE) },
                    onNavigateToNotifications = { navigator(NotificationsItem.INSTANCE) },
                    onNavigateToSettings = { navigator(SettingsItem.INSTANCE) },
                    data = homeStatsState.value,
                    dailyTaskProgress = achievementsState.value,
                    onNavigateToAchievements = { navigator(Achievements.INSTANCE) },
                    onNavigateToHistory = { navigator(HistoryItem.INSTANCE) },
                    onNavigateToDailyBonus = { navigator(DailyBonus.INSTANCE) },
                    lastRewardAt = lastRewardAt.value,
                    lastRewardPoints = lastRewardPoints.value
                )
            }

            // The terms link opens WithdrawalTermsActivity with the context, and logout is
            // onSignOut.
            WalletItem.INSTANCE -> {
                // No AppConfig check is made before drawing the wallet. features is only passed
                // through as appConfig, and the notifications button goes through navigator like
                // the home screen's.
                WalletScreenComponents.WalletScreen(
                    userRepository = repository,
                    userProfile = profile,
                    appConfig = features,
                    onNavigateToTerms = TermsLinkAction(context, -1),
                    onLogout = onSignOut,
                    onNavigateToNotifications = { navigator(NotificationsItem.INSTANCE) }
                )
            }

            // Takes only the current list and has no back callback from this class. A new list in
            // historyState recomposes this branch.
            HistoryItem.INSTANCE -> {
                HistoryScreen(
                    history = historyState.value
                )
            }

            RankingItem.INSTANCE -> {
                // With rankingEnabled false the ranking screen is not composed at all, so
                // onLoadRanking cannot be called. Back goes to HomeItem through navigator, not
                // through onNavigateBack.
                if (!features.rankingEnabled) {
                    FeatureDisabledScreen(
                        title = "Ranking indisponível",
                        message = "O ranking está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                } else {
                    // onLoadRanking passes the chosen period unchanged to repository.loadRanking
                    // and uses no return value. The screen shows rankingState.value, and a change
                    // to that State recomposes this branch.
                    rankingScreen(
                        ranking = rankingState.value,
                        profile = profile,
                        onLoadRanking = { period -> repository.loadRanking(period) },
                        stats = gameStats.value
                    )
                }
            }

            // onUpdateDisplayName forwards the new name and both callbacks to
            // repository.updatePlayerName, so reporting success or error stays with the screen
            // that asked.
            ProfileItem.INSTANCE -> {
                // Nothing is drawn until the profile has loaded.
                if (profile != null) ProfileScreen(
                    user = profile,
                    walletState = walletPreviewState.value,
                    appConfig = features,
                    avatarsState = avatarsState.value,
                    achievementsState = achievementsState.value,
                    gameStats = gameStats.value,
                    onNavigateToSettings = { navigator(SettingsItem.INSTANCE) },
                    onNavigateToWallet = { navigator(WalletItem.INSTANCE) },
                    onUpdateDisplayName = { newName, onSuccess, onError ->
                        repository.updatePlayerName(newName, onSuccess, onError)
                    },
                    onSelectAvatar = AvatarAndPeriodHandler(repository, 1)
                )
            }

            // Back always returns to HomeItem, not to the previous destination. Logout uses
            // onSignOut, the same callback the wallet receives.
            SettingsItem.INSTANCE -> {
                SettingsScreen(
                    onBack = { navigator(HomeItem.INSTANCE) },
                    onLogout = onSignOut
                )
            }

            // Gets only the repository, not any State from this class. unreadNoticesState feeds
            // just the home branch.
            NotificationsItem.INSTANCE -> {
                NotificationsScreen(
                    gameStatsRepository = repository
                )
            }

            DailyBonus.INSTANCE -> {
                // Uses the same gate pattern as ranking: with the flag off, the disabled screen's
                // back goes to HomeItem and DailyBonusScreen is never composed.
                if (!features.dailyBonusEnabled) {
                    FeatureDisabledScreen(
                        title = "Bônus indisponível",
                        message = "O bônus diário está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                } else {
                    DailyBonusScreen(
                        userRepository = repository,
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                }
            }

            // The memory screen's claim callback orders its arguments as session, best phase,
            // points, trophies, which differs from the dodge game, so they are reordered for the
            // launcher. For example, bestPhase 4, points 120 and trophies 3 go out as (sessionId,
            // 120, 3, 4, 3). Its continue callback takes one Boolean, so the continue flow's
            // success and failure become true and false. The result is cast to MinigameClaimResult
            // with as, so any other type, null included, throws inside the callback before onDone
            // runs.
            QuickMemoryItem.INSTANCE -> {
                // gamesEnabled is a master switch checked together with the game's own flag, and
                // either being false disables the game. With gamesEnabled true and
                // gameMemoryEnabled false, the disabled screen still shows.
                if (!features.gamesEnabled || !features.gameMemoryEnabled) {
                    FeatureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Memória Rápida está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                } else {
                    // The three game branches differ only in their flags, their titles and the
                    // constant passed to the ad flows and to RewardTaskLauncher, which is 0 here.
                    // Keep the constant distinct when adding a game. Every claim sends points,
                    // trophies, highest phase and completed phases, in that order.
                    MemoryGameScreen(
                        adState = adState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem.INSTANCE) },
                        onShowAdBetweenPhases = { _, _, onRewarded, onFailed ->
                            RewardedAdFlowLambda(0, scope, activity, adService)(onRewarded, { onFailed(WATCH_AD_MESSAGE) }, onFailed)
                        },
                        onShowRewardedAdForContinue = { _, onDone ->
                            ContinueAdFlowLambda(0, scope, activity, adService)({ onDone(true) }, { onDone(false) })
                        },
                        onCreditPoints = { },
                        onCreditTrophies = { _, _, _ -> },
                        onClaimRewards = { sessionId, bestPhase, points, trophies, _, onDone ->
                            // Each trophy is one completed phase.
                            RewardTaskLauncher(scope, repository, 0)(sessionId, points, trophies, bestPhase, trophies) { result: Any? ->
                                (result as MinigameClaimResult).let { onDone(it.ok, it.message) }
                            }
                        }
                    )
                }
            }

            // The dodge claim receives maxPhase once and sends it as both highest and completed
            // phase. For example, points 80, trophies 2 and maxPhase 5 go out as (sessionId, 80,
            // 2, 5, 5). A failed continue ad reports through onFailed with AD_UNAVAILABLE_MESSAGE
            // instead of a Boolean, and the between-phase ad ignores its first argument.
            LightningDetour.LIGHTNING_DETOUR -> {
                if (!features.gamesEnabled || !features.gameDodgeEnabled) {
                    FeatureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Desvio Relâmpago está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                } else {
                    // Same wiring as the memory game, with its own flag and 1 as the constant.
                    // All three games share one adState. A cleared phase is never played again,
                    // so the highest cleared phase is also the number of phases completed.
                    DodgeLightningGameScreen(
                        adState = adState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem.INSTANCE) },
                        onShowAdBetweenPhases = { _, onRewarded, onFailed ->
                            RewardedAdFlowLambda(1, scope, activity, adService)(onRewarded, { onFailed(WATCH_AD_MESSAGE) }, onFailed)
                        },
                        onShowRewardedAdForContinue = { onRewarded, onFailed ->
                            ContinueAdFlowLambda(1, scope, activity, adService)(onRewarded, { onFailed(AD_UNAVAILABLE_MESSAGE) })
                        },
                        onCreditPoints = { },
                        onCreditTrophies = { _, _, _ -> },
                        onClaimRewards = { sessionId, points, trophies, maxPhase, _, onDone ->
                            RewardTaskLauncher(scope, repository, 1)(sessionId, points, trophies, maxPhase, maxPhase) { result: Any? ->
                                (result as MinigameClaimResult).let { onDone(it.ok, it.message) }
                            }
                        }
                    )
                }
            }

            // This game finishes through onFinishLevel, not onClaimRewards, and passes its five
            // values to the launcher in the order received. For example, points 150, trophies 4,
            // highest 6 and completed 5 go out as (runId, 150, 4, 6, 5). onDone gets null when the
            // result is ok and the result's message otherwise, so the screen must treat null as
            // success.
            GoldBlockBreakerItem.INSTANCE -> {
                // gameBreakoutEnabled is this game's own flag, and the master gamesEnabled switch
                // applies as it does for the other two games.
                if (!features.gamesEnabled || !features.gameBreakoutEnabled) {
                    FeatureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Quebra-Blocos Dourado está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem.INSTANCE) }
                    )
                } else {
                    // Same wiring as the other games, with 2 as the constant. The next-phase and
                    // continue ad flows use adService, not rewardedAdManager.
                    GoldenBreakoutGameScreen(
                        adState = adState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem.INSTANCE) },
                        onShowAdBetweenPhases = { _, onRewarded, onFailed ->
                            RewardedAdFlowLambda(2, scope, activity, adService)(onRewarded, { onFailed(WATCH_AD_MESSAGE) }, onFailed)
                        },
                        onShowRewardedAdForContinue = { onRewarded, onFailed ->
                            ContinueAdFlowLambda(2, scope, activity, adService)(onRewarded, { onFailed(AD_UNAVAILABLE_MESSAGE) })
                        },
                        onCreditPoints = { },
                        onCreditTrophies = { _, _, _ -> },
                        onFinishLevel = { runId, points, trophies, highest, completed, onDone ->
                            RewardTaskLauncher(scope, repository, 2)(runId, points, trophies, highest, completed) { result: Any? ->
                                (result as MinigameClaimResult).let { onDone(if (it.ok) null else it.message) }
                            }
                        }
                    )
                }
            }

            // No AppConfig flag gates the referral screen, and its back button returns to
            // HomeItem.
            InviteFriendsItem.INSTANCE -> {
                ReferralScreen(
                    userRepository = repository,
                    profile = profile,
                    onBack = { navigator(HomeItem.INSTANCE) }
                )
            }

            Achievements.INSTANCE -> {
                // Unlike the other gated screens, both branches leave through onNavigateBack
                // instead of navigating to HomeItem.
                if (!features.achievementsEnabled) {
                    FeatureDisabledScreen(
                        title = "Conquistas indisponíveis",
                        message = "As conquistas estão temporariamente desabilitadas.",
                        onBack = { onNavigateBack() }
                    )
                } else {
                    // The repository and the current achievements value go in together, and onBack
                    // is onNavigateBack passed as is. The disabled branch wraps the same call in a
                    // lambda.
                    AchievementsScreenUi.achievementsScreen(
                        userRepository = repository,
                        achievementsState = achievementsState.value,
                        onBack = onNavigateBack
                    )
                }
            }
        }
    }
}

/**
 * Holds the same dependency types as MainAppScaffoldContent under other names. It passes every
 * field except screenState and haptic to MainScreenContent by position, so that argument list must
 * stay in the exact order of MainScreenContent's parameters.
 */
class MainScaffoldContent(
    val screenState: NavItem,
    val appConfig: AppConfig,
    val haptic: HapticFeedback,
    val profile: UserProfile,
    val rewardedAdManager: RewardedAdManager,
    val activity: Activity,
    val onScreenSelected: (NavItem) -> Unit,
    val gameStatsRepository: GameStatsRepository,
    val context: Context,
    val onSignOut: () -> Unit,
    val onNavigateBack: () -> Unit,
    val scope: CoroutineScope,
    val adManager: AdManager,
    val walletPreviewState: State<CloudflareWalletPreviewState>,
    val lastRewardAt: MutableState<Long>,
    val lastRewardPoints: MutableState<Int>,
    val rewardAmount: MutableState<Long>,
    val rewardTier: MutableState<String?>,
    val isJackpot: MutableState<Boolean>,
    val rewardState: MutableState<RewardTier>,
    val unreadNoticesState: State<List<Any>>,
    val homeStatsState: State<HomeStats?>,
    val achievementsState: State<CloudflareAchievementsState>,
    val pointsHistoryState: State<List<CloudflareHistoryItem>>,
    val rankingState: State<CloudflareRankingState>,
    val rankingHistoryState: State<CloudflareRankingHistoryState>,
    val gameStatsState: State<GameStats?>,
    val avatarsState: State<AvatarsState>,
    val adState: State<BaseScreen?>
) {
    /**
     * paddingValues is only forwarded to MainScreenContent. The banner and RewardOverlay are laid
     * out against the full Box and do not use it.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Children placed later in this Box draw over earlier ones unless zIndex changes that. The
        // screen content comes first, then the banner, then RewardOverlay, and the banner's zIndex
        // of 10 lifts it above both.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // For 300 ms after screenState changes, Crossfade composes the outgoing and incoming
            // destinations together, each with its own screen value from the lambda. Reading
            // screenState inside instead would make the fading-out copy draw the new screen. A
            // screen's side effects can therefore start while the previous screen is still
            // visible.
            Crossfade(
                targetState = screenState,
                animationSpec = tween(300),
                label = "screen_crossfade"
            ) { screen ->
                MainScreenContent(
                    paddingValues,
                    profile,
                    rewardedAdManager,
                    activity,
                    appConfig,
                    onScreenSelected,
                    gameStatsRepository,
                    context,
                    onSignOut,
                    onNavigateBack,
                    scope,
                    adManager,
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
                )(screen)
            }

            // Error banner stays visible until the user dismisses the current message
            val lastShownError = remember { mutableStateOf("") }
            // globalMessage is read again on each recomposition of this Box. The banner shows only
            // while that text is non-blank and differs from the last message the user dismissed.
            val errorMessage = appConfig.globalMessage
            // Only the last dismissed text is kept. Dismissing "A" hides the banner. If
            // globalMessage becomes "B" the banner shows again, and if "B" is dismissed and the
            // message goes back to "A", it shows once more. The remembered value is lost if this
            // Box leaves composition, after which a message dismissed earlier appears again.
            if (errorMessage.isNotBlank() && lastShownError.value != errorMessage) {
                // Placed at the top centre over the content with a fixed orange background.
                // Padding comes after background in the modifier chain, so the colour also fills
                // the padded area around the row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .zIndex(10f)
                        .background(Color(0xFFFF6B1A))
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // weight(1f) gives the message all the width the close mark does not use.
                        // A long message wraps instead of pushing the × out of the row.
                        Text(
                            text = errorMessage,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // Remembered so the clickable keeps one interaction source across
                        // recompositions. Because indication is null, no ripple or highlight is
                        // drawn on the close mark.
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        // The click stores appConfig.globalMessage as read at click time. That can
                        // differ from the errorMessage drawn in this frame if the config changed
                        // in between, and then the newer message is the one marked as dismissed.
                        Text(
                            text = "×",
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { lastShownError.value = appConfig.globalMessage }
                                ),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // The setter is remembered once and only writes into rewardState, so it never goes
            // stale. The dismiss lambda is rebuilt only when haptic changes.
            RewardOverlay(
                rewardState.value,
                rewardAmount.value,
                rewardTier.value,
                isJackpot.value,
                remember {
                    { newState: RewardTier ->
                        rewardState.value = newState
                    }
                },
                remember(haptic) {
                    {
                        // Haptic feedback fires before the state change. Setting rewardState to
                        // RewardTier.NONE then reaches RewardOverlay as its first argument on the
                        // next recomposition.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        rewardState.value = RewardTier.NONE
                    }
                }
            )
        }
    }
}

/** Shown when a next-phase ad closes before its reward, so the phase stays locked. */
private const val WATCH_AD_MESSAGE = "Assista ao vídeo para liberar a próxima fase."
/** Shown when a continue ad could not be shown or closed without its reward. */
private const val AD_UNAVAILABLE_MESSAGE = "Anúncio indisponível. Tente novamente."
