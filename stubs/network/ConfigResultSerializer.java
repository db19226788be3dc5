package network;

import kotlinx.serialization.KSerializer;

/**
 * Declaration: the kotlinx-serialization plugin's serializer of {@link ConfigResult} under the name the first
 * commit's Java callers use; INSTANCE is the plugin's own.
 */
public final class ConfigResultSerializer {
    public static final KSerializer<ConfigResult> INSTANCE = ConfigResult.Companion.serializer();

    private ConfigResultSerializer() {
    }
}
