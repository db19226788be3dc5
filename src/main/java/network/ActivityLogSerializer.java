/*
 * Hands out the shared LegalLinksDto serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ActivityLogSerializer {
    public final KSerializer<LegalLinksDto> serializer() {
        return LegalLinksDtoSerializer.INSTANCE;
    }
}
