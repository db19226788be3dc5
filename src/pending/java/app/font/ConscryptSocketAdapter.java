/*
 * Factory for Conscrypt-backed adapters. A socket qualifies only when
 * ConscryptSocketAdapter2.available is set and Conscrypt recognises the socket. factory ignores
 * its argument and returns a new adapter on each call.
 */
package app.font;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapterFactory {

    @Override
    public final boolean availableChecker(SSLSocket socket) {
        return ConscryptSocketAdapter2.available && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter factory(SSLSocket socket) {
        return new ConscryptSocketAdapter2();
    }
}
