/*
 * Per-socket TLS contract: matchesSocket tests a socket, configureTls applies a host and an
 * okhttp3 protocol list, and selectProtocol returns the chosen protocol name.
 */
package app.font;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {

    boolean matchesSocket(SSLSocket sslSocket);

    boolean supportsAlpn();

    void configureTls(SSLSocket socket, String host, List<okhttp3.Protocol> list) throws IOException, NoSuchMethodException;

    String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException;
}
