/*
 * Keeps one Android Keystore key tied to a server challenge and uses it to prove the device.
 * collectDeviceProofAndChallenge rebuilds the key through the storage whenever the challenge
 * differs from the one saved in preferences, and returns the key's certificate chain as Base64
 * strings. signDeviceChallenge then signs the challenge bytes with that same key using
 * SHA256withECDSA, so the key must exist first. Both run under the storage's lock, so key
 * replacement and signing never interleave.
 */
package app.access

import android.util.Base64
import app.runtime.AttestationStorage
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import kotlinx.coroutines.sync.withLock

internal suspend fun collectDeviceProofAndChallenge(
    attestationStorage: AttestationStorage,
    challenge: String,
): List<String> =
    attestationStorage.lock.withLock {
        val challengeBytes = attestationStorage.challengeBytes(challenge)
        val keyAlias = "milevik_trial_attestation_v1"

        val prefs = attestationStorage.preferences

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // An existing key made for another challenge is dropped and regenerated
        val storedChallenge = prefs.getString("initial_key_challenge", null)
        if (keyStore.containsAlias(keyAlias) && storedChallenge != challenge) {
            keyStore.deleteEntry(keyAlias)
            // commit is synchronous, so the stale challenge is gone before a new key is made.
            prefs.edit().remove("initial_key_challenge").commit()
        }

        if (!keyStore.containsAlias(keyAlias)) {
            attestationStorage.storeKey(challengeBytes)

            val committed = prefs.edit()
                .putString("initial_key_challenge", challenge)
                .commit()
            // An unsaved challenge would make the next call delete and rebuild the key, so this
            // fails instead.
            check(committed)
        }

        val chainKeyStore = KeyStore.getInstance("AndroidKeyStore")
        chainKeyStore.load(null)

        val certificateChain =
            chainKeyStore.getCertificateChain(keyAlias)
                ?.toList()
                ?: emptyList()

        val chainSize = certificateChain.size
        // Accepts chains of 2 to 8 certificates; a missing chain becomes empty and fails here.
        require(2 <= chainSize && chainSize < 9)

        certificateChain.map { certificate ->
            Base64.encodeToString(certificate.encoded, Base64.NO_WRAP)
        }
    }

internal suspend fun signDeviceChallenge(
    attestationStorage: AttestationStorage,
    challenge: String,
): String =
    attestationStorage.lock.withLock {
        val nonce = attestationStorage.challengeBytes(challenge)

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val key = keyStore.getKey("milevik_trial_attestation_v1", null)
        // getKey returns null for a missing alias, which turns into this exception.
        val privateKey = key as? PrivateKey
            ?: throw IllegalStateException("Device attestation key is unavailable")

        val signer = Signature.getInstance("SHA256withECDSA")

        signer.initSign(privateKey)
        signer.update(nonce)

        Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
    }
