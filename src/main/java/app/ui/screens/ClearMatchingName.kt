package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.AvatarsState

// Limpa o estado quando o valor atual coincide com o nome e não há salvamento em curso nem erro.
private class ClearMatchingName(
    private val profile: AvatarsState,
    private val name: String,
    private val nameState: MutableState<String?>,
    private val clearedState: MutableState<Boolean>
) {
    operator fun invoke() {
        val localError = nameState.value
        // Clears only when the stored value equals name, no save is running and there is no
        // profile error. Otherwise both states stay unchanged.
        if (localError != null && !profile.saving && profile.error == null && name == localError) {
            nameState.value = null
            clearedState.value = false
        }
    }
}
