/*
 * Serializable block with a required type; every other field defaults to null when absent.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class MailingBlockDto(
    val type: String,
    val text: String? = null,
    val align: String? = null,
    val size: String? = null,
    val style: String? = null,
    val action: MailingActionDto? = null,
)
