package app.backnav

import android.window.OnBackInvokedCallback

/** Mode 0 invokes the target as a function, any other mode runs it as a [Runnable]. */
class BackInvokedAdapter(
    private val target: Any,
    private val mode: Int
) : OnBackInvokedCallback {

    /**
     * The target's type is checked only when invoked; a mismatch throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBackInvoked() {
        when (mode) {
            0 -> (target as () -> Unit).invoke()
            else -> (target as Runnable).run()
        }
    }
}
