/*
 * Hands out the shared UserResult serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializer {
    public final KSerializer<UserResult> serializer() {
        return UserResultSerializer.INSTANCE;
    }
}
