package app.signals

import android.content.Context
import com.google.android.gms.appset.AppSet
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Helper que pega App Set ID via Play Services. Retorna `(null, null)` em caso de falha
 * (por exemplo, sem Play Services).
 */
internal object AppSetIdFetcher {
    suspend fun fetchAppSetId(context: Context): Pair<String?, Int?> = try {
        suspendCancellableCoroutine { cont ->
            val client = AppSet.getClient(context)
            client.appSetIdInfo
                .addOnSuccessListener { info ->
                    if (cont.isActive) {
                        // Blank ids are reported as null. The isActive guard avoids resuming a
                        // continuation that was already cancelled.
                        cont.resume(info.id?.takeIf { it.isNotBlank() } to info.scope)
                    }
                }
                .addOnFailureListener {
                    if (cont.isActive) cont.resume(null to null)
                }
            // The Task keeps running after cancellation; its late callbacks are dropped by the
            // isActive checks.
            cont.invokeOnCancellation { /* Task não tem cancelamento — ignorado */ }
        }
    } catch (_: Exception) {
        null to null
    }
}
