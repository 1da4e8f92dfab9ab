package app.backnav

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Once the activity is destroyed, checks the input method manager's served view through
 * reflection and hands it to the hook when the view is no longer attached to a window.
 */
class InputMethodCleaner(activity: BaseActivity) : LifecycleEventObserver {

    private val activity: Activity = activity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return
        }

        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val hook = inputMethodManagerLazy.value

        // A null lock ends the check without touching the manager.
        val lock = hook.servedViewLock(inputMethodManager)
        if (lock == null) {
            return
        }

        // The served view is read and consumed under the hook's lock, so it cannot change between
        // the check and the consume.
        val hidePending = synchronized(lock) {
            val servedView = hook.servedView(inputMethodManager)
            if (servedView == null) {
                return
            }

            // A view still attached to a window is left alone.
            if (servedView.isAttachedToWindow) {
                return
            }

            hook.consumeNextServedView(inputMethodManager)
        }

        if (hidePending) {
            // Runs outside the lock; the result is dropped, only the call matters.
            inputMethodManager.isActive
        }
    }

    companion object {
        private val inputMethodManagerLazy = lazy(InputFieldLookup.instance)
    }
}
