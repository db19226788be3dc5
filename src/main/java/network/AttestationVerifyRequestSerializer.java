/*
 * Hands out the shared DeviceAttestationVerifyBody serializer singleton for kotlinx.serialization
 * lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AttestationVerifyRequestSerializer {
    public final KSerializer<DeviceAttestationVerifyBody> serializer() {
        return DeviceAttestationVerifyBodySerializer.INSTANCE;
    }
}
