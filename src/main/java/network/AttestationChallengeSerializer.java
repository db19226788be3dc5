/*
 * Hands out the shared DeviceAttestationChallengeResult serializer singleton for
 * kotlinx.serialization lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AttestationChallengeSerializer {
    public final KSerializer<DeviceAttestationChallengeResult> serializer() {
        return DeviceAttestationChallengeResultSerializer.INSTANCE;
    }
}
