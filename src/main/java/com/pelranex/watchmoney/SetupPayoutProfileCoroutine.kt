package com.pelranex.watchmoney

import android.util.Log

class SetupPayoutProfileCoroutine(
    private val viewModel: GameStatsRepository,
    private val holderName: String,
    private val documentNumber: String,
    private val bankName: String,
    private val agency: String,
    private val accountNumber: String,
    private val onConfirmed:            () -> Unit
) {
    /**
     * Without a context this returns before touching the loading or error state.
     */
    suspend operator fun invoke() {
                                    val context = viewModel.context ?: return
                                    viewModel.loadingState.value = true
                                    // Clears any stale message before the request.
                                    viewModel.errorState.value = null
                                    try {
                                        val token = GameStatsRepository.loadToken(context, viewModel)
                                            ?: throw IllegalStateException("missing_cloudflare_token")
                                        val response = CloudflareApiClient.setupPayoutProfile(
                                            holderName,
                                            documentNumber,
                                            bankName,
                                            agency,
                                            accountNumber,
                                            token
                                        )
                                        // Both ok and a non-null profile are required. Otherwise
                                        // payoutState stays unchanged and a generic message is
                                        // shown.
                                        if (response.ok && response.payoutProfile != null) {
                                            viewModel.payoutState.value = response.payoutProfile
                                            // The success text also goes through errorState, so
                                            // the UI reads both outcomes from that one field.
                                            viewModel.errorState.value = "Dados de saque confirmados e bloqueados com sucesso."
                                            onConfirmed()
                                        } else {
                                            viewModel.errorState.value = "Não foi possível confirmar os dados. Tente novamente."
                                        }
                                    } catch (error: Exception) {
                                        // A blank ApiException message falls back to a generic
                                        // text. Any other exception counts as a connection
                                        // failure.
                                        viewModel.errorState.value = when (error) {
                                            is ApiException -> error.message.ifBlank { "Não foi possível confirmar os dados." }
                                            else -> "Não foi possível conectar ao servidor. Tente novamente."
                                        }
                                        // Only the exception class is logged, not its message.
                                        Log.w("PayoutProfile", "setupPayoutProfile failed: ${error::class.java.simpleName}")
                                    }
                                    // Reached on every path after the context check, because all
                                    // Exceptions, including ones from onConfirmed, are caught
                                    // above.
                                    viewModel.loadingState.value = false
    }
}
