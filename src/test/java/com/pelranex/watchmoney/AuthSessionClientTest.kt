/*
 * Exercises the auth and session calls of CloudflareApiClient against the local backend that
 * BackendTest starts for each test. The calls covered are Google and e-mail sign-in, encrypted
 * token storage, listing and revoking sessions, logout and profile edits. Each test gets a session
 * token from a sign-in call and passes it to the later calls, so the server state one call builds
 * is what the next call reads. Failures are checked through assertApiError, which compares the
 * ApiException's status code and message as one pair.
 */
package com.pelranex.watchmoney

import androidx.security.crypto.EncryptedSharedPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthSessionClientTest : BackendTest() {
    @Test
    fun googleSignInStoresTheTokenEncryptedAndLoadsTheUser() = runBlocking {
        // Clears any token left in preferences, so the later getAuthToken check can only see the
        // token this test saved.
        CloudflareApiClient.clearAuthToken(context)
        val session = CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken("ana@example.com"))
        CloudflareApiClient.saveAuthToken(context, session.token)

        // This check fails for any other SharedPreferences implementation.
        assertTrue(CloudflareApiClient.getSecurePreferences(context) is EncryptedSharedPreferences)
        assertEquals(session.token, CloudflareApiClient.getAuthToken(context))
        val me = CloudflareApiClient.getMe(session.token)!!
        // The uid comes from the backend's own record for the address, so the session must resolve
        // to the account the backend created.
        assertEquals("ana@example.com" to backend.uidOf("ana@example.com"), me.email to me.uid)
        assertEquals(false, me.blocked)
    }

    /**
     * A string with no dots is not a header.payload.signature token, so the backend answers 401
     * and the client passes that message through.
     */
    @Test
    fun aRejectedGoogleTokenGivesTheServersStatusAndMessage() =
        assertApiError(401, "Token do Google inválido.") { CloudflareApiClient.createSessionFromGoogleIdToken("not-a-jwt") }

    @Test
    fun anUnreachableServerGivesStatusZero() {
        // The URL is read before stop(). After stop() nothing listens there, so pointing the app
        // at it again makes the request fail to connect, which the client reports as status 0.
        val closedPort = backend.baseUrl
        backend.stop()
        System.setProperty("watchmoney.api", closedPort)
        assertApiError(0, "Não foi possível conectar ao servidor.") {
            CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken("ana@example.com"))
        }
    }

    @Test
    fun emailRegisterThenLoginOpensASession() = runBlocking {
        // The address is sent with spaces around it, and a login with the bare address then
        // succeeds on the same uid, so the address is trimmed before the account is keyed by it.
        val registered = CloudflareApiClient.register(" bia@example.com ", "secret1", "Bia")
        val loggedIn = CloudflareApiClient.login("bia@example.com", "secret1")

        assertEquals("Bia", registered.user?.displayName)
        assertEquals(registered.user?.uid, CloudflareApiClient.getMe(loggedIn.token)?.uid)
        assertApiError(401, "E-mail ou senha inválidos.") { CloudflareApiClient.login("bia@example.com", "wrong") }
    }

    @Test
    fun sessionsAreListedAndRevoked() = runBlocking {
        val current = signIn("ana@example.com")
        val other = CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken("ana@example.com")).token
        val sessions = CloudflareApiClient.getSessions(current)
        // Two sessions exist for the account. The one whose token makes the request comes first
        // and is the only one flagged current.
        assertEquals(listOf(true, false), sessions.map { it.isCurrent })

        assertTrue(CloudflareApiClient.revokeSession(sessions[1].id, current))
        // Revoking sessions[1] ends the second Google session, so its token now gets the
        // expired-session 401.
        assertApiError(401, "Sessão expirada. Faça login novamente.") { CloudflareApiClient.getMe(other) }
        // A third session is opened so that revokeAllOtherSessions has exactly one other session
        // to remove, which leaves only the current one.
        CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken("ana@example.com"))
        assertEquals(1, CloudflareApiClient.revokeAllOtherSessions(current))
        assertEquals(1, CloudflareApiClient.getSessions(current).size)
    }

    @Test
    fun logoutEndsTheSessionAndClearsTheToken() = runBlocking {
        val token = signIn("ana@example.com")
        // Logout reads the stored token through context, then revokes that session on the server
        // and also removes the token locally.
        CloudflareApiClient.logoutAndClearToken(context)

        assertNull(CloudflareApiClient.getAuthToken(context))
        assertApiError(401, "Sessão expirada. Faça login novamente.") { CloudflareApiClient.getMe(token) }
    }

    @Test
    fun profileNameAndAvatarAreChanged() = runBlocking {
        val token = signIn("ana@example.com")
        // The name is sent with spaces and comes back trimmed.
        assertEquals("Ana Maria", CloudflareApiClient.updateProfile("  Ana Maria ", token))

        val selected = CloudflareApiClient.patchProfileAvatar("avatar3", token)
        assertEquals("avatar3", selected.avatars.selectedAvatarId)
        // The list holds 19 avatars. avatar19 is refused with 403 until the account's first paid
        // withdrawal, so the earlier selection stays.
        assertEquals(19, CloudflareApiClient.getProfileAvatars(token).avatars.items.size)
        assertApiError(403, "Disponível após o seu primeiro saque pago.") { CloudflareApiClient.patchProfileAvatar("avatar19", token) }
        assertEquals("Ana Maria" to "avatar3", CloudflareApiClient.getMe(token)!!.let { it.displayName to it.avatarId })
    }
}
