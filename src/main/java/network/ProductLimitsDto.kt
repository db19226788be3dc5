package network

import kotlinx.serialization.Serializable

/** Лимиты и цены продукта */
@Serializable
data class ProductLimitsDto(
    val freeTestsLimit: Int = 3,
    val freeTestsPeriod: String = "day",
    val subscriptionRequiredForAlarm: Boolean = true,
    val trialPriceRub: Int = 1,
    val trialDurationSeconds: Int = 259200, // 3 дня
    val monthlyPriceRub: Int = 249,
    val yearlyPriceRub: Int = 2777,
)
