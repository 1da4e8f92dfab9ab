/*
 * Keeps a lock-guarded list of callbacks; draining marks the holder drained, then runs each
 * callback in order and clears the list.
 */
package app.backnav

import java.util.concurrent.Executor

class DeferredCallbacks(
    executor: ExecutorProvider,
    dispatchOwner: DispatchOwner,
) {
    private val callbacks = mutableListOf<() -> Unit>()
    private var drained = false

    private val lock = Any()

    lateinit var callbackExecutor: Executor

    /**
     * Every callback runs while the lock is held.
     */
    fun drainCallbacks() {
        synchronized(lock) {
            drained = true
            callbacks.forEach { it.invoke() }
            callbacks.clear()
        }
    }
}
