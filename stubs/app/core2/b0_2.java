// OkHttp's ResponseBody under its obfuscated name app.core2.b0_2 (GUIDE "Names" rule 2), with its three members under their
// obfuscated names (c contentLength, j contentType, m source), to which the real ones forward.
package app.core2;

public abstract class b0_2 extends okhttp3.ResponseBody {
    public abstract long c();

    public abstract q_2 j();

    public abstract mf.h_2 m();

    @Override
    public final long contentLength() {
        return c();
    }

    @Override
    public final okhttp3.MediaType contentType() {
        q_2 type = j();
        return type == null ? null : type.mediaType;
    }

    @Override
    public final okio.BufferedSource source() {
        return m();
    }
}
