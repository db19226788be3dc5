// Stand-in for the device's Android key store (Robolectric has none): a java.security.Provider named "AndroidKeyStore" that makes EC key pairs for a KeyGenParameterSpec and gives each an attestation certificate chain (leaf with the challenge, signed by this stand-in device's own root key; software security level), installed by the host (a test or the start command), not by the app.
package standin.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.TimeZone

/** The provider of the stand-in device. Its keys live as long as the provider (one device). */
class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "Android key store stand-in (software keys, own attestation root)") {
    private class Entry(val key: PrivateKey, val chain: Array<Certificate>, val created: Date)

    private val deviceKeys = Collections.synchronizedMap(LinkedHashMap<String, Entry>())
    private val random = SecureRandom()
    private val root: KeyPair = ecKeyPair(ECGenParameterSpec("secp256r1"))
    private val rootName = name("Milevik stand-in device attestation root")
    private val rootCertificate: Certificate = certificate(rootName, rootName, root.public.encoded, root.private, ca = true, challenge = null)

    init {
        putService(object : Service(this, "KeyStore", NAME, KeyStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        /**
         * Only an EC key pair generator is registered; the platform provider also offers RSA key
         * pairs and secret-key generators, which this stub cannot make.
         */
        putService(object : Service(this, "KeyPairGenerator", "EC", KeyPairGeneratorSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    /** Makes the key of a KeyGenParameterSpec and its attestation chain [leaf, root]. */
    private inner class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * The platform's generator rejects this call with IllegalArgumentException; this stub
         * throws UnsupportedOperationException instead.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw java.security.InvalidAlgorithmParameterException("KeyGenParameterSpec required")
        }

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val pair = ecKeyPair(spec.algorithmParameterSpec ?: ECGenParameterSpec("secp256r1"))
            // Unlike the platform, which gives a single self-signed certificate when the spec has
            // no attestation challenge, this stub always builds the two-certificate attestation
            // chain, with an empty challenge in that case; the spec's key size and purposes are
            // ignored.
            val leaf = certificate(name("Android Keystore Key"), rootName, pair.public.encoded, root.private, ca = false, challenge = spec.attestationChallenge)
            deviceKeys[spec.keystoreAlias] = Entry(pair.private, arrayOf(leaf, rootCertificate), Date())
            return pair
        }
    }

    /** The key store view of the keys. */
    private inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        /**
         * Returns the software private key itself, whose encoding can be read, whereas platform
         * key store keys are not extractable.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = deviceKeys[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = deviceKeys[alias]?.chain?.clone()
        override fun engineGetCertificate(alias: String): Certificate? = deviceKeys[alias]?.chain?.first()
        override fun engineGetCreationDate(alias: String): Date? = deviceKeys[alias]?.created
        /**
         * The platform key store accepts imported keys here; this stub refuses them.
         */
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyPairGenerator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyPairGenerator")
        /**
         * The platform stores trusted certificate entries; this stub refuses them, so
         * engineIsCertificateEntry below is always false.
         */
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { deviceKeys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(deviceKeys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in deviceKeys
        override fun engineSize(): Int = deviceKeys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in deviceKeys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = deviceKeys.entries.firstOrNull { it.value.chain.first() == cert }?.key
    }

    private fun ecKeyPair(params: AlgorithmParameterSpec): KeyPair =
        KeyPairGenerator.getInstance("EC").apply { initialize(params, random) }.generateKeyPair()

    /**
     * An X.509 v3 certificate (DER) for [publicKey] signed with SHA256withECDSA by [signer]; a leaf carries the
     * key attestation extension (1.3.6.1.4.1.11129.2.1.17) with [challenge].
     */
    private fun certificate(subject: ByteArray, issuer: ByteArray, publicKey: ByteArray, signer: PrivateKey, ca: Boolean, challenge: ByteArray?): Certificate {
        val now = System.currentTimeMillis()
        val serial = BigInteger(63, random).add(BigInteger.ONE)
        val extensions = if (ca) {
            der(0x30, oid(2, 5, 29, 19), der(0x01, byteArrayOf(-1)), der(0x04, der(0x30, der(0x01, byteArrayOf(-1)))))
        } else {
            val keyDescription = der(
                0x30,
                der(0x02, byteArrayOf(4)), der(0x0a, byteArrayOf(0)), // attestation version, security level Software
                der(0x02, byteArrayOf(4)), der(0x0a, byteArrayOf(0)), // keymaster version, security level Software
                der(0x04, challenge ?: ByteArray(0)), der(0x04, ByteArray(0)), // attestation challenge, unique id
                der(0x30), der(0x30), // software-enforced, TEE-enforced authorization lists
            )
            der(0x30, oid(1, 3, 6, 1, 4, 1, 11129, 2, 1, 17), der(0x04, keyDescription))
        }
        val algorithm = der(0x30, oid(1, 2, 840, 10045, 4, 3, 2))
        val tbs = der(
            0x30,
            der(0xa0, der(0x02, byteArrayOf(2))),
            der(0x02, serial.toByteArray()),
            algorithm,
            issuer,
            der(0x30, time(now - 60_000), time(now + 10L * 365 * 86_400_000)),
            subject,
            publicKey,
            der(0xa3, der(0x30, extensions)),
        )
        val signature = Signature.getInstance("SHA256withECDSA").run { initSign(signer); update(tbs); sign() }
        val encoded = der(0x30, tbs, algorithm, der(0x03, byteArrayOf(0) + signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(encoded.inputStream())
    }

    private fun name(commonName: String): ByteArray =
        der(0x30, der(0x31, der(0x30, oid(2, 5, 4, 3), der(0x0c, commonName.toByteArray()))))

    private fun time(millis: Long): ByteArray =
        der(0x17, SimpleDateFormat("yyMMddHHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis)).toByteArray())

    private fun oid(vararg arcs: Long): ByteArray {
        val out = ByteArrayOutputStream()
        out.write((arcs[0] * 40 + arcs[1]).toInt())
        for (arc in arcs.drop(2)) {
            val groups = ArrayList<Int>()
            var v = arc
            do { groups.add((v and 0x7f).toInt()); v = v shr 7 } while (v > 0)
            for (i in groups.indices.reversed()) out.write(groups[i] or if (i > 0) 0x80 else 0)
        }
        return der(0x06, out.toByteArray())
    }

    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { acc, p -> acc + p }
        val length = when {
            body.size < 0x80 -> byteArrayOf(body.size.toByte())
            body.size < 0x100 -> byteArrayOf(0x81.toByte(), body.size.toByte())
            else -> byteArrayOf(0x82.toByte(), (body.size shr 8).toByte(), body.size.toByte())
        }
        return byteArrayOf(tag.toByte()) + length + body
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Installs a fresh stand-in device key store, as the platform installs its provider at process start. */
        @JvmStatic
        fun install(): AndroidKeyStoreStandIn {
            Security.removeProvider(NAME)
            return AndroidKeyStoreStandIn().also { Security.addProvider(it) }
        }

        /** Removes it again (the machine has no key store of its own). */
        @JvmStatic
        fun uninstall() {
            Security.removeProvider(NAME)
        }
    }
}
