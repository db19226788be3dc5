// OkHttp's MediaType under its obfuscated name app.core2.q_2: MediaType is final, so Java can't declare this name as it; a holder of
// the real media type, with MediaType's companion as d (numeric.j). yb.a_2.P parses one.
package app.core2;

public final class q_2 {
    public static final numeric.j d = new numeric.j();
    public final okhttp3.MediaType mediaType;

    public q_2(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
