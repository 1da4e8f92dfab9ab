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

/**
 * Bundles the values and callbacks RootApp needs, so the object can be built once and then called
 * with the screen to show.
 */
class MainScreenContent(
    val padding: PaddingValues,
    val appState: UserProfile?,
    val currency: CurrencySettings,
    val activity: Activity,
    val backAction: BackActionHandler,
    val rate: (String) -> Unit,
    val reward: RewardHandler,
    val context: Context,
    val onAd: () -> Unit,
    val google: () -> Unit,
    val scope: g2.A,
    val adManager: RewardedAdManager,
    val select: State<*>,
    val loadProgress: MutableState<*>,
    val hasBattle: MutableState<*>,
    val rewardAmount: MutableState<*>,
    val revivesUsed: MutableState<*>,
    val phrase: MutableState<*>,
    val row: MutableState<*>,
    val topic: State<*>,
    val dialogVisible: State<*>,
    val transactions: State<*>,
    val totalAmount: State<*>,
    val monthlyAmount: State<*>,
    val categories: State<*>,
    val budgetProgress: State<*>,
    val showBottomBar: State<*>,
    val currentRoute: State<*>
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
            RootApp(
                screen = screen,
                appState = appState,
                currency = currency,
                activity = activity,
                backAction = backAction,
                rate = rate,
                reward = reward,
                context = context,
                onAd = onAd,
                google = google,
                scope = scope,
                adManager = adManager,
                select = select,
                loadProgress = loadProgress,
                hasBattle = hasBattle,
                rewardAmount = rewardAmount,
                revivesUsed = revivesUsed,
                phrase = phrase,
                row = row,
                topic = topic,
                dialogVisible = dialogVisible,
                transactions = transactions,
                totalAmount = totalAmount,
                monthlyAmount = monthlyAmount,
                categories = categories,
                budgetProgress = budgetProgress,
                showBottomBar = showBottomBar,
                currentRoute = currentRoute
            )
        }
    }
}
