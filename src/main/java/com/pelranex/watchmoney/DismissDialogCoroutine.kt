/*
 * Suspend function object meant to run in a coroutine. After a one-second wait it checks a handled
 * flag that it shares, as a BooleanRef cell, with the code that launches it. If nothing has set
 * the flag yet, it finishes the rewarded flow with reason "dismissed". It then calls onConfirm or
 * onDismiss, depending on the shared confirmed cell.
 */
package com.pelranex.watchmoney

import android.app.Activity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissDialogCoroutine(
    private val handled: BooleanRef,
    private val confirmed: BooleanRef,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val key: String,
    private val tracker: AdManager,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The handled check runs only after this wait, so any path that sets handled in the
        // meantime takes over and this one returns.
        delay(1000L)
        if (handled.element) {
            return
        } else {
            // Set before finishing, so any later check of the same cell sees the flow as already
            // handled.
            handled.element = true
            AdManager.finishRewarded(
                key = key,
                confirmed = confirmed,
                tracker = tracker,
                activity = activity,
                reason = "dismissed",
            )
            // Read after finishRewarded, which gets the same confirmed cell, so any change it
            // makes is seen here.
            val confirmedAfterFinish = confirmed.element
            // An exception thrown by either callback is caught and dropped.
            try {
                if (confirmedAfterFinish) {
                    onConfirm()
                } else {
                    onDismiss()
                }
            } catch (_: Exception) {
            }
        }
    }
}
