/*
 * Hands out the shared PriceConfirmationBody serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class ConfirmPriceRequestSerializer {
    public final KSerializer<PriceConfirmationBody> serializer() {
        return PriceConfirmationBodySerializer.INSTANCE;
    }
}
