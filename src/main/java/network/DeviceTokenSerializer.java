/*
 * Hands out the shared AnalyticsEventBody serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class DeviceTokenSerializer {
    public final KSerializer<AnalyticsEventBody> serializer() {
        return AnalyticsEventBodySerializer.INSTANCE;
    }
}
