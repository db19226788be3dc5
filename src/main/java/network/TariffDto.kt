/*
 * Describes one tariff decoded from JSON. When absent, enabled defaults to true and early to
 * false.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TariffDto(
    val id: String,
    val title: String,
    @SerialName("amount_rub") val amountRub: Int,
    val period: String,
    val enabled: Boolean = true,
    val early: Boolean = false,
)
