/*
 * Hands out the shared MailingInboxDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class MailingInboxSerializer {
    public final KSerializer<MailingInboxDto> serializer() {
        return MailingInboxDtoSerializer.INSTANCE;
    }
}
