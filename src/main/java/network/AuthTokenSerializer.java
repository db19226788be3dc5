/*
 * Hands out the shared TokenPairDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AuthTokenSerializer {
    public final KSerializer<TokenPairDto> serializer() {
        return TokenPairDtoSerializer.INSTANCE;
    }
}
