package app.backnav

/**
 * Forwards a back event to the dispatcher's callbacks: mode 0 starts a gesture on the last
 * enabled callback, any other mode reports progress to the in-progress or last enabled one.
 */
class BackEventLambda(
    private val dispatcher: BackDispatcher,
    private val mode: Int
) : (BackEvent) -> Unit {

    override fun invoke(backEvent: BackEvent) {
        when (mode) {
            0 -> {
                // The target is picked before any cancel, from enabled callbacks only.
                val callback = dispatcher.callbacks.lastOrNull { it.isEnabled }
                // A new start while a gesture is in progress cancels that gesture first.
                if (dispatcher.inProgressCallback != null) {
                    dispatcher.cancelBack()
                }
                dispatcher.inProgressCallback = callback
                callback?.handleBackStarted(backEvent)
            }
            else -> {
                // Progress goes to the gesture's callback; with none, the last enabled one.
                val callback = dispatcher.inProgressCallback
                    ?: dispatcher.callbacks.lastOrNull { it.isEnabled }
                callback?.handleBackProgressed(backEvent)
            }
        }
    }
}
