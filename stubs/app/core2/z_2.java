// OkHttp's Response under its obfuscated name app.core2.z_2: Response is final, so Java can't declare this name as it; a holder
// of the real response (app.net.callback.ExchangeCodec's parameter).
package app.core2;

public final class z_2 {
    public final okhttp3.Response response;

    public z_2(okhttp3.Response response) {
        this.response = response;
    }
}
