/*
 * Email template settings where every field has a default, such as layout "card", so an empty JSON
 * object still decodes.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class MailingTemplateDto(
    val layout: String = "card",
    val accent: String = "yellow",
    val align: String = "center",
    val icon: String = "sparkles",
    val buttonStyle: String = "filled",
    val showBrand: Boolean = true,
    val blocks: List<MailingBlockDto> = emptyList(),
)
