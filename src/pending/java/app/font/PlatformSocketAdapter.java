/*
 * Factory tied to BouncyCastleSocketAdapter. factory ignores the socket it is given and returns a
 * new adapter on each call.
 */
package app.font;

import javax.net.ssl.SSLSocket;

public final class PlatformSocketAdapter implements SocketAdapterFactory {

    @Override
    public final boolean availableChecker(SSLSocket socket) {
        boolean available = BouncyCastleSocketAdapter.available;
        return false;
    }

    @Override
    public final SocketAdapter factory(SSLSocket socket) {
        return new BouncyCastleSocketAdapter();
    }
}
