/*
 * Hands out the shared TariffDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ReleaseNoticeSerializer {
    public final KSerializer<TariffDto> serializer() {
        return TariffDtoSerializer.INSTANCE;
    }
}
