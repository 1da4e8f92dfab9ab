// Plain stand-in for Google's sign-in service, the credential provider that Google Play services
// would be: Credential Manager finds it through the <service> in the app manifest and it answers a
// GetGoogleIdOption with a Google ID token credential for a local account, shaped as Google's
// tokens are, which the local backend stand-in reads. No Google service is reached.
package signin

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class LocalGoogleIdProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    /** A Google account as its ID token names it. */
    data class Account(val sub: String, val email: String, val name: String, val picture: String)

    companion object {
        val DEFAULT_ACCOUNT = Account(
            "100000000000000000001", "tester@example.com", "Test User", "https://example.com/tester.png"
        )

        /** A test's hook: the account that signs in. */
        @Volatile
        @JvmStatic
        var account: Account = DEFAULT_ACCOUNT

        /**
         * A test's hook: while set, sign-in ends with this error instead of a credential
         * (GetCredentialCancellationException is the user's cancel).
         */
        @Volatile
        @JvmStatic
        var error: GetCredentialException? = null

        /** The HS256 key the token is signed with. */
        const val SIGNING_KEY = "local-google-sign-in"

        private fun base64Url(bytes: ByteArray): String =
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        /** base64url(header).base64url(payload).signature, with the claims Google's tokens carry. */
        fun idToken(account: Account, audience: String, nowSeconds: Long): String {
            val header = JSONObject().put("alg", "HS256").put("typ", "JWT")
            val payload = JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", audience)
                .put("sub", account.sub)
                .put("email", account.email)
                .put("email_verified", true)
                .put("name", account.name)
                .put("picture", account.picture)
                .put("iat", nowSeconds)
                .put("exp", nowSeconds + 3600)
            val signed = base64Url(header.toString().toByteArray()) + "." +
                base64Url(payload.toString().toByteArray())
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(SIGNING_KEY.toByteArray(), "HmacSHA256"))
            return signed + "." + base64Url(mac.doFinal(signed.toByteArray()))
        }
    }

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val failure = error
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        executor.execute {
            when {
                failure != null -> callback.onError(failure)
                option == null -> callback.onError(NoCredentialException("No Google ID option in the request"))
                else -> {
                    val who = account
                    val credential = GoogleIdTokenCredential.Builder()
                        .setId(who.email)
                        .setIdToken(idToken(who, option.serverClientId, System.currentTimeMillis() / 1000))
                        .setDisplayName(who.name)
                        .setProfilePictureUri(Uri.parse(who.picture))
                        .build()
                    callback.onResult(GetCredentialResponse(credential))
                }
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Only Google sign-in is served here")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onError(ClearCredentialUnsupportedException("Only Google sign-in is served here")) }
    }
}
