/*
 * Hands out the shared AccessAuthorizeBody serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class AccessAuthorizeRequestSerializer {
    public final KSerializer<AccessAuthorizeBody> serializer() {
        return AccessAuthorizeBodySerializer.INSTANCE;
    }
}
