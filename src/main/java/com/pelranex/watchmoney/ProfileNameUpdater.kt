/*
 * Renames the signed-in profile. It loads the auth token, sends the new name to the API, and then
 * patches the cached profile and, if one is loaded, the matching ranking entry, so screens update
 * without a refetch. On success, the name returned by the API is reported. Failures become a user
 * message through onError.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

internal class ProfileNameUpdater(
    private val repository: GameStatsRepository,
    private val context: Context,
    private val onError: (String) -> Unit,
    private val newName: String,
    private val onSuccess: (String) -> Unit
) {
    suspend fun run() {
        try {
            val token = GameStatsRepository.loadToken(context, repository)
            if (token.isNullOrBlank()) {
                onError("Faça login novamente.")
                return
            }
            val response = CloudflareApiClient.updateProfile(newName, token)
            val updatedName = response
            // The name returned by the API, not newName, is what gets stored and reported.
            repository.profileState.value = repository.profileState.value?.copy(displayName = updatedName)
            val uid = repository.profileState.value?.uid.orEmpty()
            if (uid.isNotBlank()) {
                val currentRanking = repository.rankingState.value
                val loadedRanking = currentRanking.ranking
                // If no ranking has loaded yet, only the profile is patched.
                if (loadedRanking != null) {
                    val updatedItems = loadedRanking.items.map { item ->
                        if (item.uid == uid) item.copy(displayName = updatedName) else item
                    }
                    repository.rankingState.value = repository.rankingState.value.copy(
                        ranking = loadedRanking.copy(items = updatedItems)
                    )
                }
            }

            onSuccess(updatedName)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // ApiException messages are shown as they are; any other error, or a blank message,
            // falls back to the generic text.
            val message = if (error is ApiException) {
                error.message
            } else {
                "Não foi possível atualizar o nome."
            }.ifBlank { "Não foi possível atualizar o nome." }
            onError(message)
        }
    }
}
