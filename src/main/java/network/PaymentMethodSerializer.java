/*
 * Hands out the shared MailingBlockDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class PaymentMethodSerializer {
    public final KSerializer<MailingBlockDto> serializer() {
        return MailingBlockDtoSerializer.INSTANCE;
    }
}
