package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.GameStatsRepository

/** Coroutine body: submits [key] and shows the resulting message, clearing the input on success. */
    internal class LoadMessageCoroutine(
        private val repository: GameStatsRepository,
        private val key: String,
        private val messageState: MutableState<String?>,
        private val inputState: MutableState<String>,
        ) {

        suspend operator fun invoke() {
            val result = repository.applyReferralCode(key)
            messageState.value = result.message
            // A failed result keeps the typed input so it can be corrected; the message is shown
            // either way.
            if (result.success) inputState.value = ""
        }
    }
