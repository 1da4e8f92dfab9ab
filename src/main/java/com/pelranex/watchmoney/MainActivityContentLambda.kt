package com.pelranex.watchmoney

import androidx.compose.runtime.Composable
import ui.color.WatchMoneyTheme

// Content of MainActivity: index 1 wraps the app in the theme, index 0 is the app itself
class MainActivityContentLambda(private val activity: MainActivity, private val route: String?, private val index: Int) {
    @Composable
    operator fun invoke() {
        // Any index other than 0 takes the theme branch.
        when (index) {
            0 -> WatchMoneyApp(
                gameStatsRepository = activity.settings,
                rewardedAdManager = activity.rewardedAdManager,
                adFlowController = activity.gameAdController,
                initialRoute = route,
                deepLinkTargets = activity.deepLinkTargets
            )

            else -> WatchMoneyTheme { 
                // Theme content is the index 0 branch
                val content = MainActivityContentLambda(activity, route, 0)
                // Recursion stops after one level because the inner instance always uses index 0.
                content()
            }
        }
    }
}
