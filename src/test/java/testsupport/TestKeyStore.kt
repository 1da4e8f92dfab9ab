/*
 * Registers a JCA provider under the Android Keystore's name that serves a KeyStore and an AES
 * KeyGenerator. Both are backed by one in-memory map from alias to secret key. A key generated
 * from a KeyGenParameterSpec is stored under that spec's alias, and the KeyStore reads, lists and
 * deletes entries in the same map, so code that generates a key and then loads it by alias finds
 * it. Code that asks for an AndroidKeyStore service finds this one only after install has run.
 */
package testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test-only stand-in for the Android Keystore, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" that makes AES keys and keeps them in memory, so that the client's MasterKey
 * and EncryptedSharedPreferences run as they do on a device.
 */
object TestKeyStore {
    private const val NAME = "AndroidKeyStore"
    /**
     * Shared by Generator and Store and kept for the life of the JVM. install does not clear it,
     * so keys made in an earlier test are still there.
     */
    private val keys = mutableMapOf<String, SecretKey>()

    fun install() {
        // Removing first lets install run any number of times, since Security.addProvider does
        // nothing when a provider of the same name is already installed.
        Security.removeProvider(NAME)
        Security.addProvider(KeyStoreProvider())
    }

    private class KeyStoreProvider : Provider(NAME, "1.0", "in-memory keystore for tests") {
        init {
            putService(Made(this, "KeyStore", NAME) { Store() })
            putService(Made(this, "KeyGenerator", "AES") { Generator() })
        }
    }

    /**
     * Overriding newInstance makes the JCA call the lambda instead of loading a class by the
     * placeholder class name given to the super constructor.
     */
    private class Made(provider: Provider, type: String, algorithm: String, val make: () -> Any) :
        Provider.Service(provider, type, algorithm, "unused", null, null) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    private class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type fails this cast with ClassCastException. A key can be
            // generated only after this init, because engineGenerateKey requires the spec.
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            // keySize is in bits, so a 256-bit spec gives 32 random bytes.
            val bytes = ByteArray(spec.keySize / 8).also { SecureRandom().nextBytes(it) }
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    private class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        /**
         * The stream is ignored, so loading always opens onto the current in-memory map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }
}
