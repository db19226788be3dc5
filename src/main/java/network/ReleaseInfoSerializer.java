/*
 * Hands out the shared ReleaseInfoDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ReleaseInfoSerializer {
    public final KSerializer<ReleaseInfoDto> serializer() {
        return ReleaseInfoDtoSerializer.INSTANCE;
    }
}
