package com.pelranex.watchmoney

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.File
import localbackend.LocalBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppTestEnvironment

/**
 * The start command: `mvn -q test -Dtest=StartApp -Dtarget=wallet`. It starts the local backend,
 * points the app at it, opens MainActivity with the route given as the `target` extra (home, wallet,
 * ranking, profile, history, achievements, daily_bonus, referrals), signs in as a new user through
 * the login screen, then writes the screen to target/screen.png and prints its texts (also written
 * to target/screen.txt). In the whole suite it runs as an ordinary test, without native graphics.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    /** Native graphics, for a real picture, when StartApp runs alone on a machine that has them. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass.also {
        val x86 = System.getProperty("os.arch").orEmpty().let { it == "amd64" || it == "x86_64" }
        if (x86 && System.getProperty("test").orEmpty() == "StartApp") {
            System.setProperty("robolectric.graphicsMode", "NATIVE")
        }
    })

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppTestEnvironment.install(context)
        AppTestEnvironment.skipFirstRun(context)
        val backend = LocalBackend().start()
        backend.pointAppHere()
        try {
            val target = System.getProperty("target") ?: "home"
            val app = Robolectric.buildActivity(
                MainActivity::class.java,
                Intent(context, MainActivity::class.java).putExtra("target", target)
            ).setup()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Entrar com Google").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Entrar com Google").performClick()
            compose.waitUntil(30_000) { CloudflareApiClient.getAuthToken(context) != null && backend.uidOf(LOCAL_EMAIL) != null }
            // The session loads the profile, then the screen its data.
            compose.waitUntil(30_000) { texts().none { it == "Entrar com Google" || it == "Entrando…" } }
            repeat(3) { Thread.sleep(500); compose.waitForIdle() }

            val view = app.get().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = texts()
            File("target/screen.txt").writeText(texts.joinToString("\n"))
            println("Screen for target=$target (target/screen.png):")
            texts.forEach { println("  $it") }
            assertTrue(texts.isNotEmpty())
        } finally {
            backend.stop()
        }
    }

    private fun texts(): List<String> =
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private companion object {
        val LOCAL_EMAIL = signin.LocalGoogleIdProvider.DEFAULT_ACCOUNT.email
    }
}
