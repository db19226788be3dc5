/*
 * Hands out the shared ConfigResult serializer singleton for lookups.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class PublicConfigSerializer {
    public final KSerializer<ConfigResult> serializer() {
        return ConfigResultSerializer.INSTANCE;
    }
}
