/*
 * Value record of a transport event: a name, an optional code, a payload, wall-clock and uptime
 * timestamps, and a metadata map. equals, hashCode and toString all cover the same six fields, so
 * equal events hash alike.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * A missing key reads as the empty string; a stored value that is not a String throws
     * ClassCastException.
     */
    public final String getString(final String k) {
        final String val = (String) autoMetadata.get(k);
        return val == null ? "" : val;
    }

    /**
     * A missing key reads as 0. A stored "42" gives 42, while a non-numeric value makes
     * Integer.valueOf throw NumberFormatException.
     */
    public final int getInt(final String k) {
        final String val = (String) autoMetadata.get(k);
        return val == null ? 0 : Integer.valueOf(val);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal oth = (EventInternal) o;
            Integer code = oth.code;
            // code is the only field allowed to be null; the other fields are dereferenced
            // directly.
            return this.transportName.equals(oth.transportName) &&
                    (this.code == null ? code == null : this.code.equals(code)) &&
                    this.encodedPayload.equals(oth.encodedPayload) &&
                    this.eventMillis == oth.eventMillis &&
                    this.uptimeMillis == oth.uptimeMillis &&
                    this.autoMetadata.equals(oth.autoMetadata);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and then multiplied by 1000003. A null code contributes
        // 0, which keeps hashCode consistent with equals.
        int h = (transportName.hashCode() ^ 1000003) * 1000003;
        Integer code = this.code;
        int h1 = ((h ^ (code == null ? 0 : code.hashCode())) * 1000003 ^ encodedPayload.hashCode()) * 1000003;
        long eventMillis = this.eventMillis;
        long uptimeMillis = this.uptimeMillis;
        // Each long is reduced by XORing its high and low halves. For example, eventMillis
        // 0x100000002 gives 0x100000003, and the int cast of that is 3.
        return ((h1 ^ (int) (eventMillis ^ eventMillis >>> 32)) * 1000003
                ^ (int) (uptimeMillis ^ uptimeMillis >>> 32)) * 1000003 ^ autoMetadata.hashCode();
    }

    @Override
    public final String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload="
                + encodedPayload + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis
                + ", autoMetadata=" + autoMetadata + "}";
    }
}
