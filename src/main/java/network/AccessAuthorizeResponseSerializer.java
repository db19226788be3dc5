/*
 * Hands out the shared AccessAuthorizeResult serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AccessAuthorizeResponseSerializer {
    public final KSerializer<AccessAuthorizeResult> serializer() {
        return AccessAuthorizeResultSerializer.INSTANCE;
    }
}
