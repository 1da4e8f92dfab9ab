/*
 * Fetches the current Firebase push token and registers it with the Cloudflare backend when a
 * session token exists; otherwise it only stores the token as pending. A token equal to the last
 * registered one is skipped. A new token is saved as pending, then sent on the IO dispatcher. On
 * success the pending copy is cleared and the token is recorded as last registered. Errors are
 * logged rather than thrown, except cancellation.
 */
package com.pelranex.watchmoney

internal class PushTokenRegistration2(
    private val context: android.content.Context,
    private val host: GameStatsRepository
) {
    suspend fun run() {
        try {
            val authToken = CloudflareApiClient.getAuthToken(context)
            android.util.Log.d("FCM", "FCM: cloudflare token existe: " + !authToken.isNullOrBlank())

            if (authToken.isNullOrBlank()) {
                // Sem sessão: salva o token como pendente.
                android.util.Log.d("FCM", "FCM: solicitando token atual (sem sessão — salvar pendente)")
                // withTimeoutOrNull yields null after 15 s, so a hung token request falls into the
                // same blank-token branch as an empty token.
                val token = kotlinx.coroutines.withTimeoutOrNull(15_000L) { FcmTokenCoroutine() }
                if (!token.isNullOrBlank()) {
                    CloudflareApiClient.savePendingFcmToken(context, token)
                    // Only the first eight characters of the token are logged.
                    android.util.Log.d("FCM", "FCM: token pendente salvo: " + token.take(8) + "...")
                } else {
                    android.util.Log.w("FCM", "FCM: token Firebase nulo/vazio — nada salvo")
                }
                return
            }

            android.util.Log.d("FCM", "FCM: solicitando token atual")
            val token = kotlinx.coroutines.withTimeoutOrNull(15_000L) { FcmTokenCoroutine() }
            if (token.isNullOrBlank()) {
                android.util.Log.w("FCM", "FCM: token Firebase nulo/vazio após 15000ms — abortando")
                return
            }
            android.util.Log.d("FCM", "FCM: token obtido: " + token.take(8) + "...")

            val lastRegistered = CloudflareApiClient.getLastRegisteredFcmToken(context)
            // Comparing with the stored token avoids a network call on each run when the token has
            // not changed.
            if (lastRegistered == token) {
                android.util.Log.d("FCM", "FCM: token inalterado — registro pulado")
                return
            }

            // Salva como pendente antes de enviar, para manter o token se o registro falhar.
            CloudflareApiClient.savePendingFcmToken(context, token)
            android.util.Log.d("FCM", "FCM: enviando token para Cloudflare")

            val registered = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // Runs on the IO dispatcher because it is a network call; a false result leaves
                // the pending token in place for a later run.
                CloudflareApiClient.registerPushToken(token, context, authToken)
            }
            if (registered) {
                CloudflareApiClient.clearPendingFcmToken(context)
                CloudflareApiClient.saveLastRegisteredFcmToken(context, token)
                android.util.Log.d("FCM", "FCM: token registrado com sucesso: " + token.take(8) + "...")
            } else {
                android.util.Log.w("FCM", "FCM: registro falhou — token pendente mantido para retry")
            }
        } catch (cancellation: java.util.concurrent.CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being swallowed by the
            // generic Exception handler below.
            throw cancellation
        } catch (throwable: Exception) {
            // The message is capped at 160 characters; when there is no message, the exception
            // class name is logged instead.
            val reason = throwable.message?.take(160) ?: throwable.javaClass.simpleName
            android.util.Log.w("FCM", "FCM: erro ao registrar push token: ${throwable.javaClass.simpleName}: $reason")
        }
    }
}
