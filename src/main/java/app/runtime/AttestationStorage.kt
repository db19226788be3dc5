package app.runtime

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import kotlinx.coroutines.sync.Mutex

/**
 * The device attestation key's bookkeeping: the lock that key replacement and signing share, the preferences
 * that remember the challenge the key was made for, and the key generation in the Android key store.
 */
class AttestationStorage(context: Context) {
    val lock = Mutex()

    val preferences: SharedPreferences =
        context.getSharedPreferences("milevik_device_attestation", Context.MODE_PRIVATE)

    /** The bytes of a server challenge (URL-safe Base64 without padding). */
    fun challengeBytes(challenge: String): ByteArray =
        Base64.decode(challenge, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /** Makes the EC signing key whose attestation certificate carries [challengeBytes]. */
    fun storeKey(challengeBytes: ByteArray) {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        generator.initialize(
            KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(challengeBytes)
                .build(),
        )
        generator.generateKeyPair()
    }

    companion object {
        const val KEY_ALIAS = "milevik_trial_attestation_v1"
    }
}
