package com.pelranex.watchmoney

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Test-only: Android's HttpURLConnection runs on OkHttp and sends PATCH, which the JDK's refuses.
 * This gives the test JVM the same: http URLs open a connection that OkHttp carries out.
 */
object AndroidHttp {
    private val client = OkHttpClient()

    fun install() {
        // The factory can be set once per JVM; the property marks it across Robolectric's sandboxes.
        if (System.getProperty("watchmoney.test.androidHttp") != null) return
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "http") null else object : URLStreamHandler() {
                override fun openConnection(url: URL): URLConnection = Connection(url)
            }
        }
        System.setProperty("watchmoney.test.androidHttp", "installed")
    }

    private class Connection(url: URL) : HttpURLConnection(url) {
        private val body = ByteArrayOutputStream()
        private var response: Response? = null

        override fun setRequestMethod(method: String) {
            this.method = method
        }

        override fun getOutputStream(): OutputStream = body

        override fun connect() {
            if (response != null) return
            val request = Request.Builder().url(url).apply {
                requestProperties.forEach { (name, values) -> values.forEach { addHeader(name, it) } }
                method(method, if (method == "GET" || method == "HEAD") null else body.toByteArray().toRequestBody())
            }.build()
            response = client.newBuilder()
                .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                .build().newCall(request).execute()
            connected = true
        }

        override fun getResponseCode(): Int {
            connect()
            return response!!.code
        }

        override fun getInputStream(): InputStream {
            if (getResponseCode() >= 400) throw FileNotFoundException(url.toString())
            return response!!.body!!.byteStream()
        }

        override fun getErrorStream(): InputStream? = response?.takeIf { it.code >= 400 }?.body?.byteStream()

        override fun disconnect() {
            response?.close()
        }

        override fun usingProxy() = false
    }
}
