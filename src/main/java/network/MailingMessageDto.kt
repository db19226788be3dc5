/*
 * Serializable mailing message: ids, type and notification text are required. In-app text, button,
 * URL and schedule default to null, actionType to dismiss and template to a default
 * MailingTemplateDto.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class MailingMessageDto(
    val deliveryId: String,
    val campaignId: String,
    val messageType: String,
    val notificationTitle: String,
    val notificationBody: String,
    val inAppTitle: String? = null,
    val inAppBody: String? = null,
    val buttonText: String? = null,
    val actionType: String = "dismiss",
    val actionUrl: String? = null,
    val template: MailingTemplateDto = MailingTemplateDto(),
    val scheduledAt: String? = null
)
