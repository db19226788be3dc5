/*
 * Hands out the shared MailingTemplateDto serializer singleton for kotlinx.serialization.
 */
package network;

import kotlinx.serialization.KSerializer;

public final class SubscriptionPriceSerializer {
    public final KSerializer<MailingTemplateDto> serializer() {
        return MailingTemplateDtoSerializer.INSTANCE;
    }
}
