package com.pelranex.watchmoney

import android.util.Log

/**
 * Logs a failure that was handled, by class name only, never its message.
 */
object ErrorLogger {
    fun logException(throwable: Exception, message: String, tag: String) {
        Log.w(tag, message + throwable.javaClass.simpleName)
    }
}
