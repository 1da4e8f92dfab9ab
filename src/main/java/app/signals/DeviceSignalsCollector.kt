/*
 * Collects device signals in one suspending pass: the Android ID, the App Set ID lookup, the app's
 * version name, then root and emulator heuristics, all packed into a DeviceSignals. Each read that
 * can throw falls back to null or "unknown" instead of failing.
 */
package app.signals

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.File

/**
 * Coleta os sinais de device (ver [DeviceSignals]).
 */
internal suspend fun collectDeviceSignals(context: Context): DeviceSignals {
    val androidId = try {
        val raw = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
        // Blank IDs and the one fixed value in this check become null rather than being reported.
        raw?.takeIf { it.isNotBlank() && it != "9774d56d682e549c" }
    } catch (_: Exception) {
        null
    }

    // Suspends until the App Set lookup settles; a failure arrives as a null pair, not as an
    // exception.
    val appSet = AppSetIdFetcher.fetchAppSetId(context)

    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
    } catch (_: Exception) {
        "unknown"
    }

    // True if any listed su or superuser path exists or the build tags contain "test-keys"; a path
    // check that throws counts as absent.
    val isRooted = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/app/Superuser.apk",
        "/system/app/SuperSU.apk",
    ).any { runCatching { File(it).exists() }.getOrDefault(false) } ||
        Build.TAGS?.contains("test-keys") == true

    val fp = Build.FINGERPRINT.lowercase()
    val model = Build.MODEL.lowercase()
    val manufacturer = Build.MANUFACTURER.lowercase()
    val brand = Build.BRAND.lowercase()
    val device = Build.DEVICE.lowercase()
    val product = Build.PRODUCT.lowercase()
    val isEmulator = fp.startsWith("generic") || fp.startsWith("unknown") ||
        fp.contains("emulator") || model.contains("google_sdk") ||
        model.contains("emulator") || model.contains("android sdk built for x86") ||
        manufacturer.contains("genymotion") ||
        (brand.startsWith("generic") && device.startsWith("generic")) ||
        product == "google_sdk" || product == "sdk_gphone64_x86_64" ||
        device.contains("emulator")

    return DeviceSignals(
        androidId = androidId,
        appSetId = appSet.first,
        appSetScope = appSet.second,
        appVersion = appVersion,
        isRooted = isRooted,
        isEmulator = isEmulator,
    )
}
