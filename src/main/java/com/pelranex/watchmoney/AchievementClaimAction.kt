/*
 * Claims one achievement reward through CloudflareApiClient and writes the results into the shared
 * GameStatsRepository state. run() first checks the context, the shared busy flag and completion
 * before any network call. It then replaces the achievements state, patches the profile from the
 * returned wallet and sets the message. A Firestore sync is launched on the repository scope
 * without being awaited, and two follow-up refreshes have their failures only logged.
 */
package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.launch

internal class AchievementClaimAction(
    private val viewModel: GameStatsRepository,
    private val achievementCompleted: Boolean,
    private val achievementId: String
) {
    suspend fun run() {
        val context = viewModel.appContext
        if (context == null) {
            viewModel.celebrationMessage.value = "Faça login novamente."
            return
        }
        // Returns without any message while another action holds the shared busy flag, so the
        // message of that action is kept.
        if (viewModel.actionBusy.value) return

        if (!achievementCompleted) {
            viewModel.celebrationMessage.value = "Complete a conquista antes de resgatar."
            return
        }

        viewModel.actionBusy.value = true
        viewModel.celebrationMessage.value = "Resgatando conquista..."
        try {
            // A missing token throws, so the catch below sets the failure message and finally
            // clears the busy flag.
            val token = viewModel.loadToken(context) ?: throw IllegalStateException("missing_cloudflare_token")
            val response = CloudflareApiClient.claimAchievement(achievementId = achievementId, token = token)
            viewModel.achievementsState.value = CloudflareAchievementsState(achievements = response.achievements)

            val uid = viewModel.profileState.value?.uid
            if (!uid.isNullOrBlank()) {
                viewModel.scope.launch {
                    runCatching { achievementClaimSync(achievementId, uid) }
                        .onFailure { Log.w("Firestore", "Firestore shadow sync failed for achievement claim.") }
                }
            }

            response.wallet?.let { wallet ->
                viewModel.profileState.value?.let { profile ->
                    val totalAdsWatched = wallet.totalAdsWatched ?: profile.totalAdsWatched
                    // Falls back to the profile's count when the wallet omits it; chest progress
                    // is the count mod 20, so 47 ads gives 7.
                    viewModel.profileState.value = profile.copy(
                        points = wallet.pointsBalance,
                        totalAdsWatched = totalAdsWatched,
                        chestProgress = (totalAdsWatched % 20).toInt()
                    )
                }
            }
            viewModel.celebrationMessage.value = response.message ?: "Recompensa resgatada com sucesso."
            runCatching { viewModel.fetchWalletData(token) }.onFailure { error ->
                Log.w("CloudflareApi", "Optional financial refresh after achievement claim failed safely. ${error.javaClass.simpleName}")
            }
            runCatching { viewModel.refreshWallet(false) }.onFailure { error ->
                Log.w("CloudflareApi", "Optional achievements reload after claim failed safely. ${error.javaClass.simpleName}")
            }
        } catch (e: Exception) {
            Log.w("CloudflareApi", "Cloudflare achievement claim failed safely. ${e.javaClass.simpleName}")
            // Shows the server's message only for a non-blank ApiException message, otherwise the
            // generic text.
            viewModel.celebrationMessage.value = (e as? ApiException)?.message?.takeIf { it.isNotBlank() } ?: "Não foi possível resgatar essa conquista."
        } finally {
            // Cleared on success and failure alike, so later claims are not blocked by this one.
            viewModel.actionBusy.value = false
        }
    }
}
