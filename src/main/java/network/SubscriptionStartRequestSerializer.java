/*
 * Hands out the shared PaymentStartBody serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class SubscriptionStartRequestSerializer {
    public final KSerializer<PaymentStartBody> serializer() {
        return PaymentStartBodySerializer.INSTANCE;
    }
}
