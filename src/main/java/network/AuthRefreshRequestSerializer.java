/*
 * Hands out the shared RefreshBody serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AuthRefreshRequestSerializer {
    public final KSerializer<RefreshBody> serializer() {
        return RefreshBodySerializer.INSTANCE;
    }
}
