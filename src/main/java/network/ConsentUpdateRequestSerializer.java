/*
 * Hands out the shared ConsentPatchBody serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ConsentUpdateRequestSerializer {
    public final KSerializer<ConsentPatchBody> serializer() {
        return ConsentPatchBodySerializer.INSTANCE;
    }
}
