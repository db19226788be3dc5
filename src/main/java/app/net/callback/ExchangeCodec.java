/*
 * Declares ten methods; g() returns the Carrier interface from this package, and i, d, a and f are
 * the ones that may throw IOException.
 */
package app.net.callback;

import java.io.IOException;

import mf.t_2;
import mf.u_2;

import app.core2.y_2;
import app.core2.z_2;

public interface ExchangeCodec {
    Carrier g();
    t_2 h(
        final b0.a_2 request,
        final long contentLength
    );
    void i(b0.a_2 request) throws IOException;
    u_2 c(z_2 response);
    y_2 d(boolean expectContinue) throws IOException;
    long e(z_2 response);
    void a() throws IOException;
    void f() throws IOException;
    void cancel();
    boolean b();
}
