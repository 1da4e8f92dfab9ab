/*
 * Sends the payout details to the server with the stored token: a pix key and type plus BTC, ETH
 * and BNB addresses, each optional. Progress is reported through actionState as Loading, then
 * Success or Error. On a confirmed reply the returned payout profile is stored and onConfirmed is
 * called. Any other reply or failure sets an Error message instead. If cancelled during the
 * request, the cancellation is rethrown and actionState stays Loading.
 */
package com.pelranex.watchmoney

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class SetupPayoutProfileCoroutine(
    private val viewModel: GameStatsRepository,
    private val pixKey: String?,
    private val pixKeyType: String?,
    private val btcAddress: String?,
    private val ethAddress: String?,
    private val bnbAddress: String?,
    private val onConfirmed:            () -> Unit
) {
    /**
     * Without a context this returns before touching the action state.
     */
    suspend operator fun invoke() {
                                    val context = viewModel.appContext ?: return
                                    // Replaces any stale message before the request.
                                    viewModel.actionState.value = ProfileActionState.Loading
                                    try {
                                        // A missing token becomes an IllegalStateException. It
                                        // therefore lands in the generic branch below and shows
                                        // the connection message, not an API message.
                                        val token = GameStatsRepository.loadToken(context, viewModel)
                                            ?: throw IllegalStateException("missing_cloudflare_token")
                                        val response = CloudflareApiClient.setupPayoutProfile(
                                            pixKey,
                                            pixKeyType,
                                            btcAddress,
                                            ethAddress,
                                            bnbAddress,
                                            token
                                        )
                                        // Both ok and a non-null profile are required. Otherwise
                                        // payoutProfileState stays unchanged and a generic
                                        // message is shown.
                                        if (response.ok && response.payoutProfile != null) {
                                            viewModel.payoutProfileState.value = response.payoutProfile
                                            // Both outcomes go through actionState, so the UI
                                            // reads them from that one field.
                                            viewModel.actionState.value = ProfileActionState.Success("Dados de saque confirmados e bloqueados com sucesso.")
                                            // Runs only after the profile and Success writes, so
                                            // state read inside onConfirmed is already updated.
                                            onConfirmed()
                                        } else {
                                            viewModel.actionState.value = ProfileActionState.Error("Não foi possível confirmar os dados. Tente novamente.")
                                        }
                                    } catch (error: CancellationException) {
                                        // Caught before Exception so that the generic branch
                                        // cannot turn cancellation into an error message.
                                        throw error
                                    } catch (error: Exception) {
                                        // An ApiException with a blank message falls back to the
                                        // shorter generic text. Any other exception, including the
                                        // missing-token case, gets the connection message.
                                        viewModel.actionState.value = ProfileActionState.Error(when (error) {
                                            is ApiException -> error.message.ifBlank { "Não foi possível confirmar os dados." }
                                            else -> "Não foi possível conectar ao servidor. Tente novamente."
                                        })
                                        // Logs only the exception class name, never its message.
                                        Log.w("PayoutProfile", "setupPayoutProfile failed: ${error::class.java.simpleName}")
                                    }
    }
}
