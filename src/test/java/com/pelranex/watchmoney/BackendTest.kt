package com.pelranex.watchmoney

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import testsupport.AndroidHttp
import testsupport.TestKeyStore

/** Starts the local backend for each test and points the client at it. */
abstract class BackendTest {
    protected lateinit var context: Context
    protected lateinit var backend: LocalBackend

    @Before
    fun startBackend() {
        TestKeyStore.install()
        AndroidHttp.install()
        context = ApplicationProvider.getApplicationContext()
        backend = LocalBackend().start()
        backend.pointAppHere()
    }

    @After
    fun stopBackend() = backend.stop()

    /** A Google ID token as the sign-in screen gets it: header.payload.signature. */
    protected fun googleIdToken(email: String): String {
        val payload = JSONObject().put("sub", "sub-$email").put("email", email).put("name", email.substringBefore('@'))
        val encode = { text: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray()) }
        return encode("{\"alg\":\"RS256\"}") + "." + encode(payload.toString()) + ".signature"
    }

    /** Signs in with Google as the app does and returns the stored session token. */
    protected fun signIn(email: String): String = runBlocking {
        val session = CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken(email))
        CloudflareApiClient.saveAuthToken(context, session.token)
        CloudflareApiClient.getAuthToken(context)!!
    }

    protected fun assertApiError(status: Int, message: String, call: suspend () -> Unit) {
        try {
            runBlocking { call() }
            fail("expected ApiException $status")
        } catch (e: ApiException) {
            assertEquals(status to message, e.statusCode to e.errorMessage)
        }
    }
}
