/*
 * Hands out the shared VerifyCodeBody serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class VerifyCodeRequestSerializer {
    public final KSerializer<VerifyCodeBody> serializer() {
        return VerifyCodeBodySerializer.INSTANCE;
    }
}
