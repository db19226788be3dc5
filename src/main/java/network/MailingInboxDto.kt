/*
 * Serializable list of mailing message items, defaulting to empty when none are given.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class MailingInboxDto(
    val items: List<MailingMessageDto> = emptyList(),
)
