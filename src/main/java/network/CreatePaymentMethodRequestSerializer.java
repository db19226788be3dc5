/*
 * Hands out the shared PaymentMethodCreateBody serializer singleton for kotlinx.serialization
 * lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class CreatePaymentMethodRequestSerializer {
    public final KSerializer<PaymentMethodCreateBody> serializer() {
        return PaymentMethodCreateBodySerializer.INSTANCE;
    }
}
