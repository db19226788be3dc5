/*
 * Interface returned by ExchangeCodec.g(); alongside cancel() it declares c, f and h.
 */
package app.net.callback;

import java.io.IOException;

import app.core2.c0_2;

import ze.p_2;

public interface Carrier {
    void c(p_2 call, final IOException e);
    void f();
    void cancel();
    c0_2 h();
}
