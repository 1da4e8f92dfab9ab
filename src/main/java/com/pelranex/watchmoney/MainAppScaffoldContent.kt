package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import ranking.rankingScreen
import app.ui.screens.DailyBonusScreen
import screens.HomeScreen
import app.ui.screens.SettingsScreen
import screens.achievementsScreen
import app.ui.screens.DodgeLightningGameScreen
import app.ui.screens.GoldenBreakoutGameScreen
import screens.historyScreen
import app.ui.screens.MemoryGameScreen
import screens.profileScreen
import screens.showReferralScreen
import screens.walletScreen

/**
 * Content of the main scaffold: shows the screen for the current destination,
 * or a "temporarily disabled" screen when the feature is switched off.
 */
class MainAppScaffoldContent(
    val screen: NavItem,
    val profile: UserProfile?,
    val gameViewModel: RewardedAdManager,
    val activity: Activity,
    val features: AppConfig,
    val navigator: (NavItem) -> Unit,
    val repository: GameStatsRepository,
    val context: Context,
    val onBack: () -> Unit,
    val onReload: () -> Unit,
    val scope: CoroutineScope,
    val adService: AdManager,
    val uiState: State<CloudflareWalletPreviewState>,
    val timeMillis: MutableState<Long>,
    val countState: MutableState<Int>,
    val selectedItem: MutableState<Any?>,
    val filter: MutableState<Any?>,
    val sortOrder: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val items: State<List<Any>>,
    val screenData: State<HomeStats?>,
    val achievementsState: State<CloudflareAchievementsState>,
    val historyState: State<List<Any>>,
    val rankingState: State<CloudflareRankingState>,
    val rankingHistory: State<CloudflareRankingHistoryState>,
    val gameStats: State<GameStats?>,
    val status: State<AvatarsState>,
    val gameState: State<BaseScreen?>
) : Function2<Composer, Int, Unit> {

    /**
     * p1 and p2 are the Composer and change flags of a composable lambda; they are never read
     * here, and the screens below are called directly.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Each call renders exactly one destination. Feature flags are checked on every call, so a
        // disabled destination shows the fallback screen even if it was reached directly.
        when (screen) {
            HomeItem -> {
                // Reading .value on these State objects and collecting adStatusFlow here makes
                // this content recompose when wallet, ad, stats or task state changes.
                HomeScreen(
                    profile = profile,
                    walletState = uiState.value,
                    adStatus = gameViewModel.adStatusFlow.collectAsState().value,
                    onWatchAd = {
                        gameViewModel.showRewardedAd(
                            activity,
                            timeMillis,
                            countState,
                            selectedItem,
                            filter,
                            sortOrder,
                            pageState
                        )
                    },
                    features = features,
                    dailyBonusTiers = items.value,
                    onStartMemoryGame = { navigator(Memory) },
                    onStartLightningGame = { navigator(LightningDetour) },
                    onStartGoldenGame = { navigator(GoldenBreakout) },
                    onNavigateToWallet = { navigator(WalletItem) },
                    onNavigateToNotifications = { navigator(NotificationsItem) },
                    onNavigateToSettings = { navigator(SettingsItem) },
                    data = screenData.value,
                    dailyTaskProgress = achievementsState.value,
                    onNavigateToAchievements = { navigator(Achievements) },
                    onNavigateToHistory = { navigator(HistoryItem) },
                    onNavigateToDailyBonus = { navigator(DailyBonus) },
                    adCountdownMs = timeMillis.value,
                    dailyAdWatchesRemaining = countState.value
                )
            }

            // Logout here calls signOut with the context, while the Settings and Profile logout
            // callbacks below only navigate.
            WalletItem -> {
                walletScreen(
                    repository = repository,
                    profile = profile,
                    features = features,
                    onLogout = { signOut(context) },
                    onBack = onBack,
                    onNavigateToRanking = { navigator(RankingItem) }
                )
            }

            HistoryItem -> {
                historyScreen(
                    achievements = historyState.value
                )
            }

            RankingItem -> {
                // When ranking is disabled, neither rankingState nor repository is touched.
                if (!features.rankingEnabled) {
                    featureDisabledScreen(
                        title = "Ranking indisponível",
                        message = "O ranking está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem) }
                    )
                } else {
                    // onLoadRanking passes the period chosen on screen straight to the repository;
                    // this content keeps no period of its own.
                    rankingScreen(
                        ranking = rankingState.value,
                        rankingHistory = rankingHistory.value,
                        profile = profile,
                        onLoadRanking = { period -> repository.loadRanking(period) },
                        onClaimRewards = { repository.weeklyRankingBypass() },
                        stats = gameStats.value,
                        onBack = { navigator(HomeItem) }
                    )
                }
            }

            ProfileItem -> {
                profileScreen(
                    profile = profile,
                    walletState = uiState.value,
                    features = features,
                    avatarsState = status.value,
                    achievements = achievementsState.value,
                    stats = gameStats.value,
                    onLogout = { navigator(SettingsItem) },
                    onNavigateToSecurity = { navigator(ProfileItem) },
                    onUpdateName = { newName, avatarId, onResult ->
                        repository.updatePlayerName(newName, avatarId, onResult)
                    },
                    onClaimTaskReward = { taskId ->
                        repository.claimTaskReward(taskId)
                    }
                )
            }

            SettingsItem -> {
                SettingsScreen(
                    onLogout = { navigator(HomeItem) },
                    onBack = onBack
                )
            }

            NotificationsItem -> {
                notificationsScreen(
                    repository = repository
                )
            }

            DailyBonus -> {
                // When the bonus is disabled, DailyBonusScreen is never composed, so it never
                // reaches the repository.
                if (!features.dailyBonusEnabled) {
                    featureDisabledScreen(
                        title = "Bônus indisponível",
                        message = "O bônus diário está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem) }
                    )
                } else {
                    DailyBonusScreen(
                        repository = repository,
                        onBack = { navigator(HomeItem) }
                    )
                }
            }

            QuickMemoryItem.INSTANCE -> {
                // Both the global games switch and this game's own flag must be on; turning either
                // one off hides the game.
                if (!features.gamesEnabled || !features.gameMemoryEnabled) {
                    featureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Memória Rápida está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem) }
                    )
                } else {
                    // The three game branches differ only in their flags, their titles and the
                    // constant passed to the ad flows and to RewardTaskLauncher, which is 0 here.
                    // Keep the constant distinct when adding a game. Every claim sends points,
                    // trophies, highest phase and completed phases, in that order.
                    MemoryGameScreen(
                        adState = gameState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem) },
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

            LightningDetour.LIGHTNING_DETOUR -> {
                if (!features.gamesEnabled || !features.gameDodgeEnabled) {
                    featureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Desvio Relâmpago está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem) }
                    )
                } else {
                    // Same wiring as the memory game, with its own flag and 1 as the constant.
                    // All three games share one gameState. A cleared phase is never played again,
                    // so the highest cleared phase is also the number of phases completed.
                    DodgeLightningGameScreen(
                        adState = gameState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem) },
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

            GoldBlockBreakerItem.INSTANCE -> {
                // Both the global games switch and this game's own flag must be on, as for the
                // other games.
                if (!features.gamesEnabled || !features.gameBreakoutEnabled) {
                    featureDisabledScreen(
                        title = "Jogo indisponível",
                        message = "Quebra-Blocos Dourado está temporariamente desabilitado.",
                        onBack = { navigator(HomeItem) }
                    )
                } else {
                    // Same wiring as the other games, with 2 as the constant. The next-phase and
                    // continue ad flows use adService, not gameViewModel.
                    GoldenBreakoutGameScreen(
                        adState = gameState.value ?: ScreenKind.SECOND,
                        onBack = { navigator(HomeItem) },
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

            InviteFriendsItem -> {
                showReferralScreen(
                    repository = repository,
                    profile = profile,
                    onBack = { navigator(HomeItem) }
                )
            }

            Achievements -> {
                // Unlike the other gated screens, both branches leave through onReload instead of
                // navigating to HomeItem.
                if (!features.achievementsEnabled) {
                    featureDisabledScreen(
                        title = "Conquistas indisponíveis",
                        message = "As conquistas estão temporariamente desabilitadas.",
                        onBack = { onReload() }
                    )
                } else {
                    achievementsScreen(
                        repository = repository,
                        achievementsState = achievementsState.value,
                        onBack = onReload
                    )
                }
            }
        }
    }
}

/** Shown when a next-phase ad closes before its reward, so the phase stays locked. */
private const val WATCH_AD_MESSAGE = "Assista ao vídeo para liberar a próxima fase."
/** Shown when a continue ad could not be shown or closed without its reward. */
private const val AD_UNAVAILABLE_MESSAGE = "Anúncio indisponível. Tente novamente."
