package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the values and callbacks RootApp needs, so the object can be built once and then called
 * with the screen to show.
 */
class MainScreenContent(
    val padding: PaddingValues,
    val appState: UserProfile,
    val currency: RewardedAdManager,
    val activity: Activity,
    val backAction: AppConfig,
    val rate: (NavItem) -> Unit,
    val reward: GameStatsRepository,
    val context: Context,
    val onAd: () -> Unit,
    val google: () -> Unit,
    val scope: CoroutineScope,
    val adManager: AdManager,
    val select: State<CloudflareWalletPreviewState>,
    val loadProgress: MutableState<Long>,
    val hasBattle: MutableState<Int>,
    val rewardAmount: MutableState<Long>,
    val revivesUsed: MutableState<String?>,
    val phrase: MutableState<Boolean>,
    val row: MutableState<RewardTier>,
    val topic: State<List<Any>>,
    val dialogVisible: State<HomeStats?>,
    val transactions: State<CloudflareAchievementsState>,
    val totalAmount: State<List<CloudflareHistoryItem>>,
    val monthlyAmount: State<CloudflareRankingState>,
    val categories: State<CloudflareRankingHistoryState>,
    val budgetProgress: State<GameStats?>,
    val showBottomBar: State<AvatarsState>,
    val currentRoute: State<BaseScreen?>
) {
    /**
     * Each call renders RootApp for the given screen. Every other input comes from the
     * constructor, so it stays fixed for this instance.
     */
    @Composable
    operator fun invoke(screen: NavItem) {
        // Padding is applied here, outside RootApp, so RootApp lays out inside the padded area.
        // The transparent colour lets whatever is drawn behind this surface show through.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            color = Color.Transparent
        ) {
            MainAppScaffoldContent(
                screen,
                appState,
                currency,
                activity,
                backAction,
                rate,
                reward,
                context,
                onAd,
                google,
                scope,
                adManager,
                select,
                loadProgress,
                hasBattle,
                rewardAmount,
                revivesUsed,
                phrase,
                row,
                topic,
                dialogVisible,
                transactions,
                totalAmount,
                monthlyAmount,
                categories,
                budgetProgress,
                showBottomBar,
                currentRoute
            )()
        }
    }
}
