/*
 * Hands out the shared DeviceResult serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class DeviceRegistrationResultSerializer {
    public final KSerializer<DeviceResult> serializer() {
        return DeviceResultSerializer.INSTANCE;
    }
}
