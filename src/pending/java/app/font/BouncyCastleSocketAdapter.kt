/*
 * Socket adapter for BouncyCastle JSSE sockets: configureTls writes ALPN names filtered by
 * CompatDelegate into a BCSSLSocket's parameters, and selectProtocol reads back the negotiated
 * protocol. supportsAlpn reports whether the BouncyCastle JSSE provider class can be found.
 */
package app.font

import app.compat2.CompatDelegate
import context.SdkCheck
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean = false

  override fun supportsAlpn(): Boolean {
    return available
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (!matchesSocket(sslSocket)) return

    with(sslSocket as BCSSLSocket) {
      val sslParameters = parameters
      SdkCheck.instance
      sslParameters.applicationProtocols = CompatDelegate.filterAlpnProtocols(protocols).toTypedArray<String>()
      parameters = sslParameters
    }
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? {
    // An empty protocol maps to null; a socket that is not a BCSSLSocket fails the cast with
    // ClassCastException.
    return (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }
  }

  companion object {
    val factory = PlatformSocketAdapter()

    /**
     * Probed once with Class.forName without initializing the class, so a missing provider yields
     * false instead of an error.
     */
    val available = try {
      Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, FontUtil::class.java.classLoader)
      true
    } catch (e: ClassNotFoundException) {
        false
    }
  }
}
