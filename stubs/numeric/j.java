// OkHttp MediaType's companion under its obfuscated name numeric.j (a final class): the value of app.core2.q_2.d, which
// app.net.callback.RealResponseBody reads before parsing.
package numeric;

public final class j {
}
