/*
 * ProxySelector singleton for which every non-null URI gets be.a_2.U(Proxy.NO_PROXY), meaning
 * direct connections. Connection failures are ignored.
 */
package hf;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class a_2 extends ProxySelector {
    public static final a_2 a = new a_2();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List select(URI uri) {
        // A null URI throws IllegalArgumentException instead of yielding a list.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return be.a_2.U(Proxy.NO_PROXY);
    }
}
