/*
 * Hands out the shared DeviceBody serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class DeviceRegistrationRequestSerializer {
    public final KSerializer<DeviceBody> serializer() {
        return DeviceBodySerializer.INSTANCE;
    }
}
