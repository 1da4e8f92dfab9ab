/*
 * Submits a crypto withdrawal through CloudflareApiClient and reports progress by writing
 * Portuguese user-facing text into repository.withdrawalMessage. It first needs an app context and
 * a profile without the duplicate-device flag. It then loads a token and calls the client on the
 * IO dispatcher. On success it launches a financial refresh and a sync worker on repository.scope
 * and calls startWithdrawal in between. Any failure ends with a message written to the same field.
 */
package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudflareCryptoWithdrawal(
    private val repository: GameStatsRepository,
    private val currency: String,
    private val network: String,
    private val address: String,
    private val amount: Double,
    private val memo: String,
    private val tag: String
) {
    suspend fun requestCryptoWithdrawal() {
        val ctx = repository.appContext
        // Without a context no token can be loaded, so the connection-error text is shown and
        // nothing is sent.
        if (ctx == null) {
            repository.withdrawalMessage.value = "Não foi possível conectar ao servidor. Tente novamente."
            return
        }
        val state = repository.profileState.value
        // A null profile state does not block the request; only an explicit duplicate-device flag
        // stops it.
        if (state != null && state.duplicateDeviceDetected) {
            repository.withdrawalMessage.value =
                "Não foi possível continuar com o saque porque este aparelho já está vinculado a outra conta."
            return
        }
        repository.withdrawalMessage.value = "Processando..."
        try {
            // A missing token becomes an exception, so it ends up in the generic catch below.
            val token = GameStatsRepository.loadToken(ctx, repository)
                ?: throw IllegalStateException("missing_cloudflare_token")
            withContext(Dispatchers.IO) {
                CloudflareApiClient.requestCryptoWithdrawal(currency, network, address, amount, memo, tag, token)
            }
            repository.withdrawalMessage.value = "Saque cripto solicitado com sucesso."
            repository.appContext?.let { repository.scope.launch { cloudflareFinancialRefreshJob(repository, it) } }
            repository.startWithdrawal()
            // The uid is passed as the worker's first constructor argument; the worker runs
            // detached, so its outcome never changes the success message.
            val uid = repository.profileState.value?.uid
            if (uid != null && !uid.isBlank()) {
                repository.scope.launch {
                    CryptoWithdrawalSyncWorker(uid, amount, currency, address, network).run()
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a failed
            // withdrawal.
            if (e is CancellationException) throw e
            Log.w("CloudflareApi", "Cloudflare crypto withdrawal failed safely: ${e.javaClass.simpleName}")
            var message: String = "Não foi possível conectar ao servidor. Tente novamente."
            // Only ApiException text reaches the user, and only when it is non-blank; other errors
            // keep the generic connection text.
            if (e is ApiException) {
                val apiMessage = e.message
                if (!apiMessage.isNullOrBlank()) message = apiMessage
            }
            repository.withdrawalMessage.value = message
        }
    }
}
