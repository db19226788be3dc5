/*
 * Socket adapter that puts off building its real delegate until a socket passes the factory's
 * availability check, then forwards configureTls and selectProtocol to it.
 */
package app.font

import javax.net.ssl.SSLSocket

class DeferredSocketAdapter(
  val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {

  var delegate: SocketAdapter? = null

  @Synchronized
  fun resolveDelegate(sslSocket: SSLSocket): SocketAdapter? {
    // Synchronized and cached: the first accepted socket creates the delegate once, and until then
    // the forwarding calls do nothing and selectProtocol returns null.
    if (delegate == null && socketAdapterFactory.availableChecker(sslSocket)) {
      delegate = socketAdapterFactory.factory(sslSocket)
    }

    return delegate
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return socketAdapterFactory.availableChecker(sslSocket)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    resolveDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? {
    return resolveDelegate(sslSocket)?.selectProtocol(sslSocket)
  }

  override fun supportsAlpn(): Boolean {
    return true
  }
}
