// R8-merged name yb.a_2; here OkHttp's MediaType.get (P): parses a media type, throwing IllegalArgumentException for one it can't read.
package yb;

public final class a_2 {
    private a_2() {
    }

    public static app.core2.q_2 P(String text) {
        return new app.core2.q_2(okhttp3.MediaType.get(text));
    }
}
