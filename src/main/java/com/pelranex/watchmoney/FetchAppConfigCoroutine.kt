/*
 * Fetches the app configuration from the admin API with a GET and returns the JSON data object as
 * a map. It returns null on a non-200 status, a false or missing ok flag, a missing data object,
 * or any exception.
 */
package com.pelranex.watchmoney

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

suspend fun CloudflareApiClient.fetchAppConfig(): Map<String, Any>? = try {
    // The base URL comes from the watchmoney.adminApi system property and falls back to a fixed
    // default host when that property is unset.
    val connection = URL(System.getProperty("watchmoney.adminApi", "https://admin-api.example") + "/api/app/config").openConnection() as HttpURLConnection
    connection.requestMethod = "GET"
    connection.connectTimeout = 10000
    connection.readTimeout = 10000
    try {
        if (connection.responseCode != 200) {
            Log.w("AdminWorker", "getConfig HTTP " + connection.responseCode)
            null
        } else {
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val root = JSONObject(text)
            if (!root.optBoolean("ok", false)) {
                null
            } else {
                // This return exits the whole function with null, and the finally block still
                // disconnects.
                val data = root.optJSONObject("data") ?: return null
                buildMap<String, Any> {
                    // Values keep their org.json types, so nested objects stay JSONObject or
                    // JSONArray and nulls stay JSONObject.NULL.
                    data.keys().forEach { key -> put(key, data.get(key)) }
                }
            }
        }
    } finally {
        connection.disconnect()
    }
} catch (error: Exception) {
    ErrorLogger.logException(error, "getConfig failed: ", "AdminWorker")
    null
}
