/*
 * Launches MainActivity through Robolectric against a LocalBackend that is started before each
 * test and stopped after it. The tests walk the app as a user would: onboarding, Google sign-in
 * through LocalGoogleIdProvider, the home tabs, deep links, settings and the backend's switches.
 * Screen waits poll the compose tree for a text for up to 30 seconds, while awaitThat idles the
 * main looper for conditions checked off screen, such as the backend's records. Sign-in failures
 * are injected through the provider's static error field, which is reset after each test along
 * with any FirebaseApp instances.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import java.io.File
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import signin.LocalGoogleIdProvider
import testsupport.AppTestEnvironment

/** The app as a user meets it: MainActivity against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AppShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: LocalBackend
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The account the local provider signs in with, used to look the user up on the backend.
     */
    private val email = LocalGoogleIdProvider.DEFAULT_ACCOUNT.email

    @Before
    fun startBackend() {
        AppTestEnvironment.install(context)
        backend = LocalBackend().start()
        backend.pointAppHere()
    }

    @After
    fun stopBackend() {
        // These are static, so they are cleared for the next test: the injected error and any
        // Firebase app that a test initialised.
        LocalGoogleIdProvider.error = null
        FirebaseApp.getApps(context).forEach { it.delete() }
        backend.stop()
    }

    private fun start(target: String? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("target", target)).setup()

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for a condition met off the screen; the app's callbacks resume on the main looper. */
    private fun awaitThat(timeoutMillis: Long = 30_000, done: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * Waits first, since screens appear after asynchronous work.
     */
    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun signIn(): ActivityController<MainActivity> {
        // Skips the first-run screens, so the launch opens straight on login.
        AppTestEnvironment.skipFirstRun(context)
        return start().also {
            tap("Entrar com Google")
            waitFor("Minigames")
        }
    }

    @Test
    fun newUserSeesOnboardingThenLoginAndLandsOnHome() {
        val app = start()
        waitFor("Jogue minigames")
        tap("Continuar")
        tap("Continuar")
        tap("Começar")
        waitFor("Escolha o idioma")
        tap("Continuar")
        tap("Entrar com Google")
        waitFor("Minigames")
        // Sign-in created the user on the backend.
        assertNotNull(backend.uidOf(email))

        // Home's minigames info icon opens how it works.
        compose.onNodeWithContentDescription("Como funcionam os minigames").performScrollTo().performClick()
        assertEquals(HowItWorksActivity::class.java.name, shadowOf(app.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancelledAndFailedGoogleSignInKeepTheirMessages() {
        AppTestEnvironment.skipFirstRun(context)
        start()
        LocalGoogleIdProvider.error = GetCredentialCancellationException()
        tap("Entrar com Google")
        // A cancelled credential request and an unknown credential failure each show their own
        // message, and neither stores a token.
        waitFor("Login cancelado.")
        LocalGoogleIdProvider.error = GetCredentialUnknownException()
        tap("Entrar com Google")
        waitFor("Não foi possível fazer login com Google. Tente novamente.")
        assertNull(CloudflareApiClient.getAuthToken(context))
    }

    @Test
    fun tabsOpenTheirScreensAndBackReturnsHomeThenExits() {
        val app = signIn()
        compose.onNodeWithContentDescription("Ranking").performClick()
        waitFor("Ranking bloqueado")
        compose.onNodeWithContentDescription("Perfil").performClick()
        waitFor("Emblemas")
        app.get().onBackPressedDispatcher.onBackPressed()
        waitFor("Minigames")
        app.get().onBackPressedDispatcher.onBackPressed()
        // The first back press on home only shows a toast; the second finishes the activity.
        assertEquals("Pressione novamente para sair.", ShadowToast.getTextOfLatestToast())
        assertTrue(!app.get().isFinishing)
        app.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(app.get().isFinishing)
    }

    @Test
    fun deepLinksOpenTheirScreenAtStartAndFromANewIntent() {
        // A full sign-in and teardown come first, so the next launch starts with a session and can
        // open its target directly.
        signIn().pause().stop().destroy()
        val app = start("wallet")
        waitFor("Seu saldo total")
        // A new intent carries its target under push_target, while a launch uses target.
        app.newIntent(Intent(context, MainActivity::class.java).putExtra("push_target", "history"))
        waitFor("Todas as suas movimentações")
    }

    @Test
    fun englishChosenOnTheLoginScreenShowsAfterTheRestart() {
        // Marks onboarding as done directly in preferences, so the launch opens on the language
        // choice before login.
        context.getSharedPreferences("watchmoney", Context.MODE_PRIVATE).edit().putBoolean("onboarding_done", true).commit()
        val app = start()
        tap("English")
        tap("Continuar")
        waitFor("Entrar com Google")
        // The chosen language shows only after the activity is recreated; until then, login is
        // still in Portuguese.
        app.recreate()
        waitFor("Sign in with Google")
    }

    @Test
    fun logoutFromSettingsReturnsToLogin() {
        signIn()
        compose.onNodeWithContentDescription("Configurações").performClick()
        tap("Sair da conta")
        tap("Sair")
        waitFor("Entrar com Google")
        // The token is cleared asynchronously after the login screen shows, so the test waits for
        // it.
        awaitThat(10_000) { CloudflareApiClient.getAuthToken(context) == null }
    }

    @Test
    fun pushTokenAndDeviceSignalsReachTheBackendAfterSignInAndLogoutRemovesTheToken() {
        // Set before Firebase starts, so the device signals sent after sign-in carry this id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Firebase, as on a device: it starts from its provider, caches the token it got (its
        // store, not a restored backup) and hands it to the service, here before anyone signs in.
        FirebaseApp.initializeApp(context)
        File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString(
            "|T|000000000000|*",
            JSONObject().put("token", "fcm-token-1").put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString()
        ).commit()
        // The service gets the token before sign-in, so the token must reach the backend once the
        // user signs in.
        Robolectric.buildService(WatchMoneyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")

        signIn()
        awaitThat { backend.pushTokensOf(email) == listOf("fcm-token-1") && backend.androidIdOf(email) == "device-1" }

        compose.onNodeWithContentDescription("Configurações").performClick()
        tap("Sair da conta")
        tap("Sair")
        // Logging out removes the token from the backend.
        awaitThat { backend.pushTokensOf(email).isEmpty() }
    }

    @Test
    fun maintenanceAndForceUpdateShowWhenTheBackendSaysSo() {
        AppTestEnvironment.skipFirstRun(context)
        backend.setMaintenance(true, "Voltamos às 10h.")
        // The maintenance message comes from the backend, and the activity is torn down before the
        // switch is turned off.
        start().also { waitFor("Voltamos às 10h.") }.pause().stop().destroy()

        backend.setMaintenance(false)
        backend.setForceUpdate(true, "https://example.com/watchmoney")
        val app = start()
        tap("Atualizar agora")
        // The update button opens the address the backend sent.
        assertEquals(Uri.parse("https://example.com/watchmoney"), shadowOf(app.get()).nextStartedActivity.data)
    }

    @Test
    fun featuresSwitchedOffShowTheirDisabledScreens() {
        // Both switches are set before sign-in, so the app reads them at start.
        backend.setFeatureEnabled("rankingEnabled", false)
        backend.setFeatureEnabled("dailyBonusEnabled", false)
        signIn()
        compose.onNodeWithContentDescription("Ranking").performClick()
        waitFor("O ranking está temporariamente desabilitado.")
        // Going back from the disabled ranking returns home, where the daily bonus card is
        // scrolled into view and opened.
        tap("Voltar")
        waitFor("Bônus diário")
        compose.onNodeWithText("Bônus diário").performScrollTo().performClick()
        waitFor("O bônus diário está temporariamente desabilitado.")
    }

    @Test
    fun blockedAccountShowsItsScreenAndSignsOut() {
        // The account is blocked before sign-in, and the blocked screen's sign-out leads back to
        // login.
        backend.block(email)
        AppTestEnvironment.skipFirstRun(context)
        start()
        tap("Entrar com Google")
        tap("Sair da conta")
        waitFor("Entrar com Google")
    }
}
