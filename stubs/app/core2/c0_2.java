// OkHttp's Route under its obfuscated name app.core2.c0_2: Route is final, so Java can't declare this name as it; a holder of
// the real route (what app.net.callback.Carrier gives).
package app.core2;

public final class c0_2 {
    public final okhttp3.Route route;

    public c0_2(okhttp3.Route route) {
        this.route = route;
    }
}
