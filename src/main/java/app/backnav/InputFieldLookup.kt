/*
 * Finds the input method manager's mServedView, mNextServedView and mH fields by reflection, makes
 * each accessible, and wraps them as a served-view hook.
 */
package app.backnav

import android.view.inputmethod.InputMethodManager

class InputFieldLookup() : () -> ServedViewHook {

    override fun invoke(): ServedViewHook {
        try {
            val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
            servedViewField.isAccessible = true
            val nextServedViewField =
                InputMethodManager::class.java.getDeclaredField("mNextServedView")
            nextServedViewField.isAccessible = true
            val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
            handlerField.isAccessible = true
            return ServedViewFields(handlerField, servedViewField, nextServedViewField)
        } catch (e: NoSuchFieldException) {
            return EmptyServedViewHook
        }
    }

    companion object {
        val instance: InputFieldLookup = InputFieldLookup()
    }
}
