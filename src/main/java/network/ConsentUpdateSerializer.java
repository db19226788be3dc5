/*
 * Hands out the shared ProductLimitsDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ConsentUpdateSerializer {
    public final KSerializer<ProductLimitsDto> serializer() {
        return ProductLimitsDtoSerializer.INSTANCE;
    }
}
