package app.screens2

// Left from the stand-in for SubscriptionContent's body 1 (ComposableContent in SubscriptionContent.kt now draws the
// card): the headline rule and the date, which AccountRulesTest still reads.

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import network.SubscriptionResult

/**
 * The headline of the subscription's status card, by the rules of ComposableContent's body 1: a
 * paid period that has run out wins over the stored status (unless access was blocked or
 * refunded) and reads as ended, or as awaiting payment while a payment is processing, auto-renew
 * is on or the status is grace or past_due.
 */
fun subscriptionStatusLabel(subscription: SubscriptionResult?, now: OffsetDateTime): String {
    val status = subscription?.status
    val currentPeriodEnd = subscription?.currentPeriodEnd
    val autoRenew = subscription?.autoRenew ?: false
    val paymentProcessing = subscription?.paymentProcessing ?: false
    val isEnded = currentPeriodEnd != null && runCatching {
        !OffsetDateTime.parse(currentPeriodEnd).isAfter(now)
    }.getOrDefault(false) && status !in listOf("blocked", "refunded")
    return if (isEnded) {
        if (!paymentProcessing && !autoRenew && status !in listOf("grace", "past_due")) "Подписка закончилась" else "Ожидается оплата"
    } else {
        when (status) {
            "active" -> "Подписка активна"
            "expired" -> "Подписка закончилась"
            "refunded" -> "Подписка возвращена"
            "canceled", "cancelled" -> "Автопродление отключено"
            "blocked" -> "Доступ заблокирован"
            "grace", "past_due" -> "Ожидается оплата"
            "trial" -> "Период за 1 ₽ активен"
            else -> "Подписка не активна"
        }
    }
}

/** A date of the server (ISO-8601) as the card shows it; an unreadable one as it came. */
fun cardDate(value: String): String = runCatching {
    OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}.getOrDefault(value)
