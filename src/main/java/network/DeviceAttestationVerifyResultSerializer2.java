/*
 * Hands out the shared DeviceAttestationVerifyResult serializer singleton for
 * kotlinx.serialization lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class DeviceAttestationVerifyResultSerializer2 {
    public final KSerializer<DeviceAttestationVerifyResult> serializer() {
        return DeviceAttestationVerifyResultSerializer.INSTANCE;
    }
}
