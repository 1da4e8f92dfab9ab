/*
 * Feeds a Task failure into a waiting continuation, either as a null pair (kind 0) or as the
 * thrown exception (any other kind).
 */
package app.signals

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class TaskFailureListener(
    private val continuation: CancellableContinuation<Pair<String?, Int?>>,
    private val kind: Int,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                // The isActive check avoids resuming a continuation that has already resumed or
                // been cancelled.
                if (continuation.isActive) continuation.resume(null to null)
            }
            else -> {
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        }
    }
}
