/*
 * Certificate chain cleaner that delegates to the platform X509TrustManagerExtensions, which
 * validates the server chain for the hostname and returns the chain it built.
 */
package app.font

import android.net.http.X509TrustManagerExtensions
import app.util.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertificateCleaner(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    @Suppress("UNCHECKED_CAST")
    override fun clean(hostname: String, chain: List<Certificate>): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to "RSA"; a CertificateException becomes an
            // SSLPeerUnverifiedException that keeps the original as its cause.
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }

    /**
     * Equality and hash both use the trust manager's identity, so two cleaners wrapping the same
     * instance are equal.
     */
    override fun equals(other: Any?) = other is CertificateCleaner && other.trustManager === trustManager

    override fun hashCode() = System.identityHashCode(trustManager)
}
