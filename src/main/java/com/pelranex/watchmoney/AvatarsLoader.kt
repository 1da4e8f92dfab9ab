/*
 * Fetches the avatar list and the current selection into avatarState. On success the state is
 * replaced outright; on failure the earlier items stay and an error is set.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAvatars(context: Context, viewModel: GameStatsRepository) {
    val state = viewModel.avatarState
    state.value = state.value.copy(loading = true, error = null)
    try {
        // A null token throws, so no request is sent and the user sees the fallback message.
        val token = viewModel.loadToken(context) ?: throw IllegalStateException("missing_cloudflare_token")
        val response = withContext(Dispatchers.IO) { CloudflareApiClient.getProfileAvatars(token) }
        val data = response.avatars
        // A fresh AvatarsState is built, so every field not passed here, loading and error
        // included, takes the constructor's default.
        state.value = AvatarsState(
            selectedAvatarId = data.selectedAvatarId,
            hasPaidWithdrawal = data.hasPaidWithdrawal,
            items = data.items
        )
    } catch (error: Exception) {
        ErrorLogger.logException(error, "loadAvatars failed safely. ", "CloudflareApi")
        // copy keeps the avatars already loaded visible beside the error; non-API exceptions get
        // the fixed fallback text.
        state.value = state.value.copy(
            loading = false,
            error = (error as? ApiException)?.message?.takeIf { it.isNotBlank() } ?: "Não foi possível carregar os avatares."
        )
    }
}
