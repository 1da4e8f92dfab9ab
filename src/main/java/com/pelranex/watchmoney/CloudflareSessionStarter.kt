/*
 * Starts a signed-in session by loading the stored token, fetching the current user and wallet,
 * and building a UserProfile into repository state. syncAuthState launches it as refreshJob
 * whenever the login flag is true, cancelling any earlier job so two starts do not write state at
 * once, and resets state on logout. The session loading and error flags are set first and cleared
 * on every exit path. Any failure clears the stored token and empties profile, ranking, history
 * and withdraw state.
 */
package com.pelranex.watchmoney

import android.util.Log
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CloudflareSessionStarter(
    private val viewModel: GameStatsRepository
) {
    /**
     * A missing context is treated as signed out: the profile is cleared without an error message.
     */
    suspend fun start() {
        this.viewModel.setSessionLoading(true)
        this.viewModel.setSessionError(null)
        val context = this.viewModel.appContext
        if (context == null) {
            this.viewModel.setProfileState(null)
            this.viewModel.setSessionLoading(false)
        } else {
            try {
                // Each null result becomes an exception, so the catch block handles it like a
                // network failure.
                val authToken = GameStatsRepository.loadToken(context, this.viewModel)
                    ?: throw IllegalStateException("missing_cloudflare_token")
                val currentUser = CloudflareApiClient.getMe(authToken)
                    ?: throw IllegalStateException("missing_cloudflare_user")
                this.viewModel.updateProfile(currentUser)
                // Launched apart so the user upsert does not delay building the profile.
                this.viewModel.scope.launch {
                    upsertUserJob(currentUser)
                }
                // A failed wallet refresh only shows a banner; the session itself still starts
                val walletResult = runCatching { this.viewModel.fetchWalletData(authToken) }
                val walletError = walletResult.exceptionOrNull()
                // Cancellation must propagate so a replaced refreshJob really stops and is not
                // taken for a wallet failure.
                if (walletError is CancellationException) throw walletError
                if (walletError != null) {
                    Log.w("CloudflareApi", "Cloudflare financial refresh after login failed safely. " + walletError.javaClass.simpleName)
                    this.viewModel.bannerState.value = "Não foi possível carregar todos os dados. Tente novamente."
                }
                // Read after the fetch, so these reflect fresh data on success and earlier state
                // on failure.
                val wallet = this.viewModel.withdrawState.value.wallet
                val referrals = this.viewModel.referralState.value.referrals
                val history = this.viewModel.historyState.value.map { GameStatsRepository.formatRankingEntry(it) }
                // The wallet balance wins over the user record's balance, and ad progress is the
                // count modulo 20, so 47 ads watched gives 7.
                val profileState = UserProfile(
                    currentUser.uid,
                    currentUser.email,
                    currentUser.displayName,
                    currentUser.googleAvatarUrl,
                    currentUser.avatarId,
                    (wallet?.pointsBalance ?: currentUser.pointsBalance).toLong(),
                    history,
                    currentUser.blocked,
                    currentUser.totalAdsWatched,
                    (currentUser.totalAdsWatched % 20).toInt(),
                    currentUser.inviteCode ?: "",
                    referrals?.referredByUid,
                    referrals?.usedReferralCode,
                    referrals?.hasUsedReferralCode ?: false,
                    referrals?.totalInvited ?: 0L,
                    referrals?.validInvited ?: 0L
                )
                // Loading ends before the follow-up refreshes, which then run without holding up
                // the profile.
                this.viewModel.setProfileState(profileState)
                this.viewModel.setSessionLoading(false)
                this.viewModel.refreshReferrals()
                this.viewModel.refreshHomeStats(true)
                this.viewModel.registerFcm()
                this.viewModel.scope.launch {
                    GameOverCardPrimaryLambda(context, authToken, viewModel).sendDeviceSignals()
                }
                this.viewModel.scope.launch {
                    viewModel.refreshHistory()
                }
                this.viewModel.scope.launch {
                    viewModel.loadPayoutProfile()
                }
            } catch (e: Exception) {
                // Rethrown so that cancelling refreshJob stops the coroutine instead of wiping
                // session data.
                if (e is CancellationException) throw e
                Log.w("CloudflareApi", "Initial Cloudflare session failed safely. " + e.javaClass.simpleName)
                CloudflareApiClient.clearAuthToken(context)
                this.viewModel.setProfileState(null)
                this.viewModel.setRankingState(CloudflareRankingState())
                this.viewModel.setHistoryState(emptyList())
                this.viewModel.setWithdrawState(CloudflareWalletPreviewState())
                this.viewModel.setSessionError("Não foi possível conectar ao servidor. Tente novamente.")
                this.viewModel.setSessionLoading(false)
            }
        }
    }
}

fun syncAuthState(viewModel: GameStatsRepository, isLoggedIn: State<Boolean>) {
    if (isLoggedIn.value) {
        viewModel.loadLocalStats()
        viewModel.refreshJob?.cancel()
        viewModel.refreshJob = viewModel.scope.launch { CloudflareSessionStarter(viewModel).start() }
        val appContext = viewModel.appContext
        // With no context the launched start also clears the profile, so the user is asked to log
        // in again.
        if (appContext == null) {
            viewModel.loginError.value = "Faça login novamente."
        } else {
            viewModel.loginSuccess.value = true
            viewModel.loginError.value = null
            viewModel.scope.launch { cloudflareWithdrawalsJob(viewModel, appContext) }
        }
    } else {
        viewModel.resetState()
    }
}
