/*
 * Starts a profile name update on the repository's scope. If the repository has no app context,
 * the error is reported at once and nothing is launched.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.launch

internal class NameUpdateAction(
    private val repository: GameStatsRepository,
) {
    operator fun invoke(name: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        val context = repository.appContext ?: run {
            onError("Não foi possível atualizar o nome.")
            return
        }
        repository.scope.launch {
            ProfileNameUpdater(repository, context, onError, name, onSuccess).run()
        }
    }
}
