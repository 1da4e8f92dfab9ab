/*
 * A function object whose mode is fixed when it is built and decides what each invoked value
 * means. Mode 0 registers FCM, mode 1 selects an avatar, and any other mode reloads the global
 * ranking for the given period.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.launch

class AvatarAndPeriodHandler(
    private val viewModel: GameStatsRepository,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast only checks the type; the Boolean itself is unused, and any other value
                // throws ClassCastException.
                value as Boolean
                viewModel.registerFcm()
            }
            1 -> {
                val avatarId = value as String
                // With no app context, the selection is dropped without any state change.
                val context = viewModel.appContext ?: return
                val normalizedAvatar = AvatarValidator.normalizeAvatarId(avatarId)
                val state = viewModel.avatarState
                if (normalizedAvatar == null) {
                    state.value = state.value.copy(error = "Avatar inválido.")
                } else if (!state.value.saving) {
                    viewModel.scope.launch { SelectAvatarCoroutine(viewModel, normalizedAvatar, context)() }
                }
            }
            else -> {
                val period = value as String
                viewModel.loadGlobalRanking(period, forceRefresh = true)
            }
        }
    }
}
