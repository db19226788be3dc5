/*
 * Response body whose content type string, length and p_2 source are fixed at construction; c()
 * returns the length, m() returns the source, and j() turns the type string into a q_2 on every
 * call.
 */
package app.net.callback;

import numeric.j;

import mf.p_2;

import app.core2.b0_2;
import app.core2.q_2;

public final class RealResponseBody extends b0_2 {
    public final String contentTypeString;
    public final long contentLength;
    public final p_2 source;

    public RealResponseBody(
            String contentTypeString,
            long contentLength,
            p_2 source
    ) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long c() {
        return contentLength;
    }

    @Override
    public final q_2 j() {
        q_2 mediaType = null;
        // A null string gives null, and so does one that yb.a_2.P rejects with
        // IllegalArgumentException.
        if (contentTypeString != null) {
            j companion = q_2.d;
            try {
                mediaType = yb.a_2.P(contentTypeString);
            } catch (IllegalArgumentException e) {
                // An unparsable content type is reported as none.
            }
        }
        return mediaType;
    }

    @Override
    public final mf.h_2 m() {
        return source;
    }
}
