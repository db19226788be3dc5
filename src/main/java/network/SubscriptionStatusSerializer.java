/*
 * Hands out the shared ServiceLifecycleDto serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class SubscriptionStatusSerializer {
    public final KSerializer<ServiceLifecycleDto> serializer() {
        return ServiceLifecycleDtoSerializer.INSTANCE;
    }
}
