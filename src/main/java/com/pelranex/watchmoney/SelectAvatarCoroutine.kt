/*
 * Selects an avatar optimistically by writing the new id into profile and avatar state before the
 * server call. It then rewrites avatar state, the profile and the matching ranking row from the
 * reply. Next it tries a profile refresh from /api/me whose failure does not abort the flow,
 * refreshes the wallet and posts a message. On failure both states are restored from snapshots
 * taken before the optimistic write. On cancellation they are restored and the exception is
 * rethrown.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class SelectAvatarCoroutine(
    private val viewModel: GameStatsRepository,
    private val userId: String,
    private val context:        Context
) {
    suspend operator fun invoke() {
                            // Holds the value of userId as the avatar id. It is replaced only when
                            // normalizeAvatarId returns non-null for the id the server sent back.
                            var avatar = userId
                            // These snapshots come before the optimistic write, so the catch block
                            // can undo it exactly.
                            val before = viewModel.profileState.value
                            val avatarBefore = viewModel.avatarState.value
                            viewModel.profileState.value = before?.copy(avatarId = userId)
                            // saving = true marks the request as in flight. The failure path
                            // clears it through avatarBefore.copy(saving = false).
                            viewModel.avatarState.value = avatarBefore.copy(selectedAvatarId = userId, saving = true, error = null)
                            try {
                                val token = GameStatsRepository.loadToken(context, viewModel)
                                    ?: throw IllegalStateException("missing_cloudflare_token")
                                val response = CloudflareApiClient.patchProfileAvatar(userId, token)
                                AvatarValidator.normalizeAvatarId(response.avatars.selectedAvatarId)?.let { avatar = it }
                                viewModel.avatarState.value = AvatarsState(
                                    avatar,
                                    response.avatars.hasPaidWithdrawal,
                                    response.avatars.items
                                )
                                // Reads the current profile rather than the snapshot, so only
                                // avatarId changes relative to what is stored now.
                                viewModel.profileState.value = viewModel.profileState.value?.copy(avatarId = avatar)
                                // Keep the current user's leaderboard row in sync with the new avatar.
                                val profileId = viewModel.profileState.value?.uid
                                // A null or blank uid, or no loaded ranking, leaves rankingState
                                // untouched.
                                if (!profileId.isNullOrBlank()) {
                                    val ranking = viewModel.rankingState.value.ranking
                                    if (ranking != null) {
                                        val current = viewModel.rankingState.value
                                        val players = ranking.items.map { player ->
                                            if (player.uid == profileId) {
                                                // Only rows whose uid equals the profile uid get the
                                                // confirmed id and a null avatarUrl. Every other row
                                                // is kept as is.
                                                player.copy(avatarUrl = null, avatarId = avatar)
                                            } else {
                                                player
                                            }
                                        }
                                        viewModel.rankingState.value = current.copy(
                                            ranking = ranking.copy(items = players)
                                        )
                                    }
                                }
                                // runCatching keeps an /api/me failure out of the outer catch, so
                                // the saved avatar is not rolled back because of it.
                                val meResult = runCatching {
                                    CloudflareApiClient.getMe(token)?.let { viewModel.updateProfile(it) }
                                }
                                meResult.exceptionOrNull()?.let { meError ->
                                    Log.w(
                                        "CloudflareApi",
                                        "Optional /api/me refresh after avatar failed safely. " + meError.javaClass.simpleName
                                    )
                                }
                                viewModel.refreshWallet(true)
                                viewModel.messageState.value = response.message ?: "Avatar atualizado."
                            } catch (error: Exception) {
                                // Restores both snapshots before rethrowing, so a cancelled call
                                // leaves no half-applied avatar and cancellation still propagates.
                                if (error is CancellationException) {
                                    viewModel.profileState.value = before
                                    viewModel.avatarState.value = avatarBefore
                                    throw error
                                }
                                Log.w("CloudflareApi", "selectAvatar failed safely. " + error.javaClass.simpleName)
                                var avatarMessage = "Não foi possível salvar o avatar."
                                // A server-provided message is used only when it is non-blank.
                                // Otherwise the generic text stays.
                                if (error is ApiException && !error.message.isBlank()) {
                                    avatarMessage = error.message
                                }
                                viewModel.profileState.value = before
                                viewModel.avatarState.value = avatarBefore.copy(saving = false, error = avatarMessage)
                                viewModel.messageState.value = avatarMessage
                            }
    }
}
