package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Правовые URL и контакт поддержки.
 */
@Serializable
data class LegalLinksDto(
    @SerialName("terms_url") val termsUrl: String = "https://app.example/terms/",
    @SerialName("privacy_url") val privacyUrl: String = "https://app.example/privacy/",
    @SerialName("personal_data_info_url") val personalDataInfoUrl: String = "https://app.example/personal-data-info/",
    @SerialName("app_analytics_consent_url") val appAnalyticsConsentUrl: String = "https://app.example/app-analytics-consent/",
    @SerialName("offer_url") val offerUrl: String = "https://app.example/offer/",
    @SerialName("subscription_url") val subscriptionUrl: String = "https://app.example/subscription/",
    @SerialName("marketing_consent_url") val marketingConsentUrl: String = "https://app.example/marketing-consent/",
    @SerialName("recurring_payments_consent_url") val recurringPaymentsConsentUrl: String = "https://app.example/recurring-payments-consent/",
    @SerialName("support_email") val supportEmail: String = "support@app.example",
)
