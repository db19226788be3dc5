/*
 * Serializable mailing action; when fields are absent, type defaults to dismiss and every other
 * field to null.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class MailingActionDto(
    val type: String = "dismiss",
    val url: String? = null,
    val recipient: String? = null,
    val subject: String? = null,
    val body: String? = null,
)
