package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Базовые настройки клиента */
@Serializable
data class ConfigResult(
    @SerialName("email_domains") val email_domains: List<String> = emptyList(),
    @SerialName("tariffs") val tariffs: List<String> = emptyList(),
    @SerialName("product_limits") val productLimits: ProductLimitsDto = ProductLimitsDto(),
    @SerialName("legal") val legal: LegalLinksDto = LegalLinksDto(),
    @SerialName("service_lifecycle") val serviceLifecycle: ServiceLifecycleDto = ServiceLifecycleDto(),
)
