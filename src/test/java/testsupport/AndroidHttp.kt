package testsupport

import java.net.URL
import java.net.URLStreamHandler

/**
 * Under Robolectric, java.net.URL opens connections with the JDK's own HTTP client, which refuses
 * PATCH. This installs the HTTP stack Android itself uses (com.android.okhttp, in android-all), so
 * the app's requests go out as they do on a device. Installed once per JVM.
 */
object AndroidHttp {
    @Volatile private var installed = false

    @Synchronized
    fun install() {
        if (installed) return
        val handler = Class.forName("com.android.okhttp.HttpHandler", true, ClassLoader.getSystemClassLoader())
            .getDeclaredConstructor().newInstance() as URLStreamHandler
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "http") handler else null }
        installed = true
    }
}
