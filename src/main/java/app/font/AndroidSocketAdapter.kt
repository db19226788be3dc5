/*
 * Socket adapter for platform TLS sockets: matchesSocket accepts sockets that
 * android.net.ssl.SSLSockets supports, configureTls prepares the socket and writes ALPN names into
 * its SSL parameters, and selectProtocol reads back the negotiated protocol.
 */
package app.font

import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.internal.platform.Platform
import app.sslcompat.SslSockets
import context.SdkCheck
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SslSockets.prepareSocket(sslSocket)
      val sslParameters = sslSocket.sslParameters
      SdkCheck.instance
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // The parameters object is a copy, so the edited copy must be set back or the ALPN list has
      // no effect.
      sslSocket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // A rejected parameter surfaces as an IOException with the original as cause.
      throw IOException("Android internal error", e)
    }
  }
  override fun supportsAlpn(): Boolean {
    SdkCheck.instance
    return Build.VERSION.SDK_INT >= 29
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? {
    return try {
      // An empty result means no protocol was negotiated and maps to null, as does an unsupported
      // call.
      sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }
    } catch (e: UnsupportedOperationException) {
      // Unsupported
      null
    }
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(sslSocket)
  }
}
