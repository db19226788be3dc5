/*
 * availableChecker tests whether a socket is handled, and factory builds its SocketAdapter.
 */
package app.font;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {

    SocketAdapter factory(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean availableChecker(SSLSocket sslSocket);
}
