package network;

import kotlinx.serialization.KSerializer;

/**
 * Declaration: the kotlinx-serialization plugin's serializer of {@link DeviceResult} under the name the first
 * commit's Java callers use; INSTANCE is the plugin's own.
 */
public final class DeviceResultSerializer {
    public static final KSerializer<DeviceResult> INSTANCE = DeviceResult.Companion.serializer();

    private DeviceResultSerializer() {
    }
}
