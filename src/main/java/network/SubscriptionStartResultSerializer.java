/*
 * Hands out the shared PaymentActionResult serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class SubscriptionStartResultSerializer {
    public final KSerializer<PaymentActionResult> serializer() {
        return PaymentActionResultSerializer.INSTANCE;
    }
}
