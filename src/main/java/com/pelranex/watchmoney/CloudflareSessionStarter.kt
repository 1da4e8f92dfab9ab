package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.launch

class CloudflareSessionStarter(
    private val viewModel: GameStatsRepository
) {
    /**
     * On a null context the profile is cleared without setting an error.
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
                // A null token or null user throws, so the catch clears the stored token and
                // resets every state.
                val authToken = GameStatsRepository.loadToken(context, this.viewModel)
                    ?: throw IllegalStateException("missing_cloudflare_token")
                val currentUser = CloudflareApiClient.getMe(authToken)
                    ?: throw IllegalStateException("missing_cloudflare_user")
                this.viewModel.mergeProfile(currentUser)
                this.viewModel.scope.launch {
                    cacheCloudflareUser(currentUser)
                }
                // A failed wallet refresh only shows a banner; the session itself still starts
                val walletResult = runCatching { this.viewModel.fetchWalletData(authToken) }
                val walletError = walletResult.exceptionOrNull()
                if (walletError != null) {
                    Log.w("CloudflareApi", "Cloudflare financial refresh after login failed safely. " + walletError.javaClass.simpleName)
                    this.viewModel.bannerState.value = "Não foi possível carregar todos os dados. Tente novamente."
                }
                // This reads state after the fetch attempt, so a failed fetch leaves whatever
                // wallet was already held.
                val wallet = this.viewModel.withdrawState.value.wallet
                val referrals = this.viewModel.referralState.value.referrals
                val history = this.viewModel.historyState.value.map { GameStatsRepository.toHistoryEntry(it) }
                // Points prefer the wallet balance over the user's. The progress counter is
                // totalAdsWatched modulo 20, so 47 ads gives 7.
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
                this.viewModel.setProfileState(profileState)
                // Loading ends before the follow-up refreshes, so the screen shows while
                // referrals, stats, history and payout data load.
                this.viewModel.setSessionLoading(false)
                this.viewModel.refreshReferrals()
                this.viewModel.refreshHomeStats(true)
                this.viewModel.registerFcm()
                this.viewModel.scope.launch {
                    viewModel.refreshHistory()
                }
                this.viewModel.scope.launch {
                    viewModel.loadPayoutProfile(context, authToken)
                }
            } catch (e: Exception) {
                // Any failure discards the stored auth token, so the next start cannot reuse it.
                Log.w("CloudflareApi", "Initial Cloudflare session failed safely. " + e.javaClass.simpleName)
                CloudflareApiClient.clearAuthToken(context)
                this.viewModel.setProfileState(null)
                this.viewModel.setRankingState(emptyList())
                this.viewModel.setHistoryState(emptyList())
                this.viewModel.setWithdrawState(CloudflareWalletPreviewState())
                this.viewModel.setSessionError("Não foi possível conectar ao servidor. Tente novamente.")
                this.viewModel.setSessionLoading(false)
            }
        }
    }
}
