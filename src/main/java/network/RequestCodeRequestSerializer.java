/*
 * Hands out the shared RequestCodeBody serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class RequestCodeRequestSerializer {
    public final KSerializer<RequestCodeBody> serializer() {
        return RequestCodeBodySerializer.INSTANCE;
    }
}
