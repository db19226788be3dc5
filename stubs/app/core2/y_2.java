// OkHttp's Response.Builder under its obfuscated name app.core2.y_2 (GUIDE "Names" rule 2): what app.net.callback.ExchangeCodec
// reads the response headers into.
package app.core2;

public class y_2 extends okhttp3.Response.Builder {
}
