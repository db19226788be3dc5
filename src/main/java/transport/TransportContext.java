/*
 * Value key for a transport destination, made of a backend name, an optional extras byte array and
 * a priority state. Equality and hashing compare extras by content, not by reference.
 */
package transport;

import android.util.Base64;

import app.camera.BuilderUtilsKt;

import db.State;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final State priority;

    public TransportContext(String backendName, byte[] extras, State priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext other = (TransportContext) o;
            // Arrays.equals compares contents and treats two null arrays as equal. hashCode
            // matches this by using Arrays.hashCode, which gives 0 for null.
            if (backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                    && priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003
                ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] extras = this.extras;
        // Null extras print as an empty string. Otherwise extras are Base64-encoded with flag 2
        // (NO_WRAP), so the output stays on one line.
        String encoded = extras == null ? "" : Base64.encodeToString(extras, 2);
        return BuilderUtilsKt.appendAndBuild(new StringBuilder("TransportContext(").append(backendName).append(", ")
                .append(priority).append(", "), encoded, ")");
    }
}
