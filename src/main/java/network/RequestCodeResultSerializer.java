/*
 * Hands out the shared RequestCodeResult serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class RequestCodeResultSerializer {
    public final KSerializer<RequestCodeResult> serializer() {
        return RequestCodeResultSerializer2.INSTANCE;
    }
}
