package ranking

import androidx.compose.runtime.Composable
import app.leaderboard.Player
import app.theme.AdFlowLogLambda
import app.theme.RankingScreenContent
import com.pelranex.watchmoney.CloudflareRankingItem
import com.pelranex.watchmoney.CloudflareRankingState
import com.pelranex.watchmoney.GameStats
import com.pelranex.watchmoney.UserProfile
import ui.components2.avatarResourceId

/**
 * The ranking tab over the repository's ranking state: the server's rows in its order, the
 * caller's own row marked, its position in the header, and the lock until enough phases are done.
 * A period tab or a retry asks onLoadRanking for "daily", "weekly" or "monthly".
 */
@Composable
fun rankingScreen(
    ranking: CloudflareRankingState,
    profile: UserProfile?,
    onLoadRanking: (String) -> Unit,
    stats: GameStats?,
) {
    val data = ranking.ranking
    // Until a ranking arrives the screen stays locked, so the unlock celebration never fires early.
    RankingScreenContent(
        players = rankingPlayers(data?.items.orEmpty(), profile?.uid),
        selectedPeriod = ranking.selectedPeriod,
        subtitle = data?.me?.position?.let { "SUA POSIÇÃO: #$it" } ?: data?.seasonLabel.orEmpty(),
        isLoading = ranking.loading,
        errorMessage = ranking.error,
        onRefresh = { onLoadRanking(ranking.selectedPeriod) },
        onPeriodSelected = { AdFlowLogLambda({ onLoadRanking(it as String) }, 0)(it) },
        isUnlocked = data?.rankingUnlocked ?: false,
        completedPhases = data?.totalCompletedMinigamePhases ?: stats?.phasesCompleted?.toLong() ?: 0L,
        requiredPhases = data?.rankingUnlockTotalPhases ?: 0,
        progress = data?.rankingUnlockProgress ?: 0f
    )
}

/** One row per server item, scored by trophies; the avatar is the built-in picture or the initial. */
fun rankingPlayers(items: List<CloudflareRankingItem>, myUid: String?): List<Player> = items.map {
    Player(
        rank = it.position,
        name = it.displayName,
        score = it.gameTrophiesTotal ?: 0,
        avatar = it.displayName.take(1).uppercase(),
        avatarResId = avatarResourceId(it.avatarId),
        subInfo = it.bestGameName,
        isYou = myUid != null && it.uid == myUid
    )
}
