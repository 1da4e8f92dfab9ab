package testsupport

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import org.robolectric.shadows.ShadowServiceManager

/** What a device gives the app and Robolectric does not, set up for the app's own tests. */
object AppTestEnvironment {
    fun install(context: Context) {
        TestKeyStore.install()
        AndroidHttp.install()
        // WorkManager starts from its initializer provider on a device.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        }
        // No platform credential service, so Credential Manager asks the provider in the manifest.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    }

    /** Onboarding done and a language chosen, as for a user who has opened the app before. */
    fun skipFirstRun(context: Context) {
        context.getSharedPreferences("watchmoney", Context.MODE_PRIVATE).edit().putBoolean("onboarding_done", true).commit()
        context.getSharedPreferences("watchmoney_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("watchmoney_language_selected", true).commit()
    }
}
