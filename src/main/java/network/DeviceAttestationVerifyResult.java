/*
 * Holds the single verified flag returned by the attestation verify endpoint and gives it value
 * equality. Decoding goes through the seen-mask constructor, which refuses input lacking the
 * field, and the Companion field lets callers reach the serializer.
 */
package network;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class DeviceAttestationVerifyResult {
    /**
     * Companion object whose serializer() returns the shared
     * DeviceAttestationVerifyResultSerializer instance.
     */
    public static final DeviceAttestationVerifyResultSerializer2 Companion = new DeviceAttestationVerifyResultSerializer2();
    public final boolean verified;

    /**
     * Called by the serializer with the mask of decoded fields.
     */
    public DeviceAttestationVerifyResult(int seen, boolean verified) {
        // bit 0 of the mask marks that "verified" was present in the input
        if (1 != (seen & 1)) {
            // For example seen=0 throws a missing-field error naming the field from the
            // descriptor; seen=1 passes.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DeviceAttestationVerifyResultSerializer.INSTANCE.getDescriptor());
        }
        this.verified = verified;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceAttestationVerifyResult)) {
            return false;
        }
        final DeviceAttestationVerifyResult other = (DeviceAttestationVerifyResult) o;
        // Equality and hashCode both depend only on verified.
        return this.verified == other.verified;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.verified);
    }

    @Override
    public final String toString() {
        return "DeviceAttestationVerifyResult(verified=" + this.verified + ")";
    }
}
