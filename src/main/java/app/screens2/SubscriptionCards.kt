package app.screens2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.Color2
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import network.SubscriptionResult

/** The card of the Profile tab about Android's own notification settings for the app. */
@Composable
fun SubscriptionContent(modifier: Modifier, context: Context) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Системные уведомления Android")
        OutlinedButton(onClick = {
            runCatching {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }) { Text("Открыть настройки телефона") }
    }
}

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

/**
 * The subscription's status card (the texts of ComposableContent's body 1, whose file still waits
 * for the library names of its other bodies): status, tariff, price, next charge, paid period, a
 * payment in progress, auto-renewal.
 */
@Composable
fun SubscriptionStatusCard(subscription: SubscriptionResult?) {
    val autoRenew = subscription?.autoRenew ?: false
    val yearly = subscription?.tariffId == "standard_yearly" || subscription?.tariffId == "yearly"
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
        Text(subscriptionStatusLabel(subscription, OffsetDateTime.now()), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text("Тариф: " + if (yearly) "Dawnly Yearly" else "Dawnly Monthly", color = Color2)
        Text("Стоимость: " + if (yearly) "2777 ₽ в год" else "249 ₽ в месяц", color = Color2)
        val nextChargeAt = subscription?.nextChargeAt
        if (autoRenew && nextChargeAt != null) Text("Следующее списание: " + cardDate(nextChargeAt), color = Color2)
        subscription?.currentPeriodEnd?.let { end ->
            Text("Доступ оплачен до: " + cardDate(end) + if (!autoRenew) " (новых автосписаний не будет, пока ты их не включишь)" else "", color = Color2)
        }
        if (subscription?.paymentProcessing == true) {
            val amount = subscription.pendingPaymentAmount
            Text("Платёж " + (if (amount == null) "не указана" else "${amount.toInt()} ₽") + " обрабатывается. Статус обновится автоматически.")
        }
        Text("Автопродление: " + if (autoRenew) "включено" else "выключено", color = Color2)
    }
}
