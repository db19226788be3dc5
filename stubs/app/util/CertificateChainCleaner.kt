// Another name for OkHttp's okhttp3.internal.tls.CertificateChainCleaner (GUIDE "Names" rule 2). The first commit's
// AndroidCertificateChainCleaner (app.font.CertificateCleaner) overrides clean with the hostname first; the real
// clean(chain, hostname) forwards to it.
package app.util

import java.security.cert.Certificate

abstract class CertificateChainCleaner : okhttp3.internal.tls.CertificateChainCleaner() {
    abstract fun clean(hostname: String, chain: List<Certificate>): List<Certificate>

    final override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> = clean(hostname, chain)
}
