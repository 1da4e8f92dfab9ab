/*
 * Picks the data refreshes to run for the screen now shown, calling the shared repository each
 * time run is invoked.
 */
package com.pelranex.watchmoney

import androidx.compose.runtime.State
import kotlinx.coroutines.launch

class AuthStateEffect(
    private val screen: NavItem,
    private val viewModel: GameStatsRepository,
    private val achievementsState: State<CloudflareAchievementsState>
) {
    fun run() {
        if (this.screen == HomeItem.ITEM) {
            this.viewModel.refreshHomeStats(false)
            // Home loads the wallet only when no achievements are held and none are loading, so it
            // does not repeat a load that is running or done.
            if (achievementsState.value.achievements == null && !achievementsState.value.loading) {
                this.viewModel.refreshWallet(false)
            }
        }
        if (this.screen == RankingItem.ITEM) {
            this.viewModel.reloadRanking(false)
        }
        if (this.screen == Achievements.ACHIEVEMENTS) {
            this.viewModel.refreshWallet(true)
        }
        if (this.screen == ProfileItem.ITEM) {
            // The profile refresh suspends and needs a context, so it runs in the repository scope
            // and is skipped without one, while the wallet refresh still runs.
            val context = this.viewModel.appContext
            if (context != null) {
                this.viewModel.scope.launch {
                    viewModel.refreshProfileDetails(context)
                }
            }
            this.viewModel.refreshWallet(true)
        }
    }
}
