/*
 * Submits a PIX withdrawal request from the form and reports each stage through
 * repository.withdrawResult. run first rejects a missing app context, a blank key or document, a
 * non-positive amount and a profile flagged for a duplicate device. It then converts the amount to
 * cents, loads the stored token and calls CloudflareApiClient.requestWithdrawal. After success it
 * starts a financial refresh job and a background PixWithdrawalSync on repository.scope, and
 * refreshes referrals.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CloudflareWithdrawal(
    private val repository: GameStatsRepository,
    private val pixKey: String,
    private val document: String,
    private val amount: Double,
) {
    suspend fun run() {
        val context = repository.appContext
        if (context == null) {
            repository.withdrawResult.value = "Não foi possível conectar ao servidor. Tente novamente."
            return
        }
        if (pixKey.isBlank() ||
            document.isBlank() ||
            amount <= 0
        ) {
            repository.withdrawResult.value = "Preencha todos os campos."
            return
        }
        // The profile read here also supplies the payee name after the request, while uid is read
        // again later.
        val profile = repository.profileState.value
        if (profile?.duplicateDeviceDetected == true) {
            repository.withdrawResult.value = "Não foi possível continuar com o saque porque este aparelho já está vinculado a outra conta."
            return
        }
        // Example: 12.5 becomes 1250. roundToInt rounds to the nearest cent.
        val amountCents = (amount * 100).roundToInt()
        // withdrawResult also carries progress and success messages, not only errors.
        repository.withdrawResult.value = "Processando..."
        try {
            // A missing token throws, so the catch below shows the generic connection message.
            val token = GameStatsRepository.loadToken(context, repository) ?: throw IllegalStateException("missing_cloudflare_token")
            // The form asks for the key and its type; the payee's name is the account's.
            CloudflareApiClient.requestWithdrawal(profile?.displayName.orEmpty(), pixKey, document, amountCents, token)
            repository.withdrawResult.value = "Solicitação enviada com sucesso."
            val currentContext = repository.appContext
            if (currentContext != null) {
                repository.scope.launch { cloudflareFinancialRefreshJob(repository, currentContext) }
            }
            repository.refreshReferrals()
            // The background sync runs only when the profile has a non-blank uid, and it gets the
            // amount in reais, not cents.
            val uid = repository.profileState.value?.uid
            if (!uid.isNullOrBlank()) {
                repository.scope.launch { PixWithdrawalSync(uid, amount, profile?.displayName.orEmpty(), pixKey, document).run() }
            }
        } catch (exception: Exception) {
            ErrorLogger.logException(exception, "Cloudflare withdrawal failed safely. ", "CloudflareApi")
            // Only an ApiException with a non-blank message is shown as is. Any other failure,
            // including one raised after the success text, ends with the generic message.
            repository.withdrawResult.value =
                if (exception is ApiException && !exception.message.isBlank()) exception.message else "Não foi possível conectar ao servidor. Tente novamente."
        }
    }
}
