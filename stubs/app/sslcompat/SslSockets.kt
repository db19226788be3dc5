// Made-up name for the Android 10 step of OkHttp's platform socket adapter (app.font.AndroidSocketAdapter calls it):
// prepareSocket turns on TLS session tickets through the platform android.net.ssl.SSLSockets, as OkHttp does.
package app.sslcompat

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

object SslSockets {
    @JvmStatic
    fun prepareSocket(sslSocket: SSLSocket) = SSLSockets.setUseSessionTickets(sslSocket, true)
}
