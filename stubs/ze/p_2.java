// OkHttp's RealCall under its obfuscated name ze.p_2: RealCall is final, so Java can't declare this name as it; a subtype
// of the okhttp3.Call it implements, the call that app.net.callback.Carrier (OkHttp's ExchangeCodec.Carrier) reports on.
package ze;

public interface p_2 extends okhttp3.Call {
}
