/*
 * Hands out the shared MailingMessageDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class MailingSerializer {
    public final KSerializer<MailingMessageDto> serializer() {
        return MailingMessageDtoSerializer.INSTANCE;
    }
}
