/*
 * Hands out the shared SubscriptionResult serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class SubscriptionSerializer {
    public final KSerializer<SubscriptionResult> serializer() {
        return SubscriptionResultSerializer.INSTANCE;
    }
}
