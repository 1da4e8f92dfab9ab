package app.backnav

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callback for handling events related to back presses.
 */
public abstract class BackCallback public constructor(
    enabled: Boolean
) {
    /** Only an enabled callback is picked up for back events. */
    public var isEnabled: Boolean = enabled

    /**
     * Copy-on-write lets cancelAll iterate while cancellables are added or removed concurrently.
     */
    private val cancellables = CopyOnWriteArrayList<Cancellable>()

    public var onBackInvoked: (() -> Unit)? = null

    /** Called when an in-progress back gesture is cancelled. */
    public open fun handleBackCancelled() {
    }

    /** Called for each progress update of an in-progress back gesture. */
    public open fun handleBackProgressed(backEvent: BackEvent) {
    }

    /** Called when a back gesture starts on this callback. */
    public open fun handleBackStarted(backEvent: BackEvent) {
    }

    /** Cancels every registered cancellable. */
    public fun cancelAll() {
        // Iterates a snapshot: a cancellable added during this loop is not cancelled in this pass,
        // and none are removed.
        for (cancellable in cancellables) {
            cancellable.cancel()
        }
    }

    /**
     * Called when a back press is dispatched to this callback.
     */
    public abstract fun handleBackPress()
}
