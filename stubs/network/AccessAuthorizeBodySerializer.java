package network;

import kotlinx.serialization.KSerializer;

/**
 * Declaration: the kotlinx-serialization plugin's serializer of {@link AccessAuthorizeBody} under the name the first
 * commit's Java callers use; INSTANCE is the plugin's own.
 */
public final class AccessAuthorizeBodySerializer {
    public static final KSerializer<AccessAuthorizeBody> INSTANCE = AccessAuthorizeBody.Companion.serializer();

    private AccessAuthorizeBodySerializer() {
    }
}
