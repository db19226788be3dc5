/*
 * Hands out the shared MailingActionDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class DeviceListSerializer {
    public final KSerializer<MailingActionDto> serializer() {
        return MailingActionDtoSerializer.INSTANCE;
    }
}
