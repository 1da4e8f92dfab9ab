package com.pelranex.watchmoney

import android.util.Log

/**
 * Registra um novo token FCM no backend quando o Firebase o emite via onNewToken.
 * Se ainda não há sessão, não registra agora e apenas loga.
 *
 * - Nunca propaga Exception; loga e continua.
 */
internal suspend fun pushTokenRegistration(
    service: WatchMoneyFirebaseMessagingService,
    token: String
) {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    try {
        val ctx = service.applicationContext
        // Sem sessão válida não registra agora; o token aguarda o login.
        val appToken = CloudflareApiClient.getAuthToken(ctx)
        Log.d("FCMService", "FCM: cloudflare token existe: ${!appToken.isNullOrBlank()}")
        if (appToken.isNullOrBlank()) {
            Log.d("FCMService", "FCM: sem sessão — token aguarda login para ser registrado")
            return
        }
        Log.d("FCMService", "FCM: enviando token para Cloudflare (onNewToken)")
        val registered = CloudflareApiClient.registerPushToken(token, service.applicationContext, appToken)
        if (registered) {
            // Token acabou de ser registrado — limpa qualquer pendência antiga.
            CloudflareApiClient.clearPendingFcmToken(ctx)
            Log.d("FCMService", "FCM: token registrado com sucesso (onNewToken)")
        } else {
            // Registro falhou — token permanece pendente.
            Log.w("FCMService", "FCM: registro falhou em onNewToken — token permanece pendente")
        }
    } catch (e: Exception) {
        Log.w("FCMService", "FCM: onNewToken falhou: ${e.javaClass.simpleName}: ${e.message?.take(120)}")
    }
}
