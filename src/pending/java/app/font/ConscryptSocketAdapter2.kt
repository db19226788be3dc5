/*
 * Socket adapter for Conscrypt sockets: every TLS call first checks Conscrypt.isConscrypt, so
 * other sockets are left untouched and selectProtocol returns null for them. For a matching
 * socket, configureTls turns on session tickets and sets ALPN names filtered by CompatDelegate.
 */
package app.font

import app.compat2.CompatDelegate
import context.SdkCheck
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter2 : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(sslSocket)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      SdkCheck.instance
      Conscrypt.setApplicationProtocols(sslSocket, CompatDelegate.filterAlpnProtocols(protocols).toTypedArray<String>())
    }
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? {
    return if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else null
  }

  override fun supportsAlpn(): Boolean {
    return available
  }

  companion object {
    val factory = ConscryptSocketAdapter()

    /**
     * Computed once: the version class must load, Conscrypt must report itself available and
     * ConscryptProbe must accept it. A missing class, reported in either error form, gives false.
     */
    val available = try {
      Class.forName("org.conscrypt.Conscrypt\$Version", false, ConscryptProbe::class.java.classLoader)
      Conscrypt.isAvailable() && ConscryptProbe.isSupported()
    } catch (e: NoClassDefFoundError) {
      false
    } catch (e: ClassNotFoundException) {
      false
    }
  }
}
