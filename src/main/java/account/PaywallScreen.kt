/*
 * Builds the subscription paywall in Compose. paywallTariffs turns the public config and the trial
 * eligibility into the rows to offer. PaywallScreen keeps its state in remembered MutableStates
 * and starts one SubscriptionStatusLoader, which fills in the scenario, config, eligibility,
 * loaded and active flags that decide what is drawn. After a tariff is picked, activate either
 * finishes the flow or switches to a pending state, where a ClickHandler polls subscription() and
 * writes into the same checking, error and paid states. PaymentSummary and CheckRow draw the
 * summary and the consent rows, and pollCallback adapts the poll lambda for ClickHandler.
 */
package account

import ah.AlarmScenario
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.CameraInfo
import app.screens.PaymentScreenContent
import app.screens.SubscriptionStatusLoader
import app.screens2.ClickHandler
import errors.errorMessage
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import network.ConfigResult
import network.ProductLimitsDto
import network.SubscriptionResult

/** A tariff the paywall offers. */
data class PaywallTariff(val id: String, val title: String, val price: Int, val yearly: Boolean)

/** The tariffs of the public config (trial first when this device may still use it), priced from its limits. */
fun paywallTariffs(config: ConfigResult?, trialEligible: Boolean?): List<PaywallTariff> {
    /**
     * With no config yet, prices come from a default ProductLimitsDto, so titles still render.
     */
    val limits = config?.productLimits ?: ProductLimitsDto()
    /**
     * The trial goes first only when eligibility is exactly true, so null (not yet known) hides it
     * just like false. A null tariff list from the config falls back to the monthly and yearly
     * pair, but an empty list offers nothing beyond the trial.
     */
    val ids = (if (trialEligible == true) listOf("trial") else emptyList()) + (config?.tariffs ?: listOf("monthly", "standard_yearly"))
    /**
     * Unknown ids are dropped, and the order of ids is kept. Trial days use integer division:
     * 259200 seconds / 86400 gives 3, while 200000 seconds gives 2.
     */
    return ids.mapNotNull { id ->
        when (id) {
            "trial" -> PaywallTariff(id, "${limits.trialDurationSeconds / 86_400} дня за ${limits.trialPriceRub} ₽", limits.trialPriceRub, false)
            "monthly" -> PaywallTariff(id, "Месяц — ${limits.monthlyPriceRub} ₽", limits.monthlyPriceRub, false)
            "standard_yearly" -> PaywallTariff(id, "Год — ${limits.yearlyPriceRub} ₽", limits.yearlyPriceRub, true)
            else -> null
        }
    }
}

/**
 * The paywall: loads the scenario that asked for it, the tariffs, the trial eligibility and the
 * subscription (SubscriptionStatusLoader); offers the tariffs and the trial with the payment
 * summary and the consents; starts the payment. An unpaid payment stays waiting for confirmation
 * and the subscription is not shown as active until the server says so.
 */
@Composable
fun PaywallScreen(
    accountId: Long,
    fetchProfile: suspend (Long?) -> AlarmScenario?,
    publicConfig: suspend () -> Result<ConfigResult>,
    trialEligibility: suspend () -> Result<Boolean>,
    subscription: suspend () -> Result<SubscriptionResult>,
    navigate: (String) -> Unit,
    activate: suspend (String, Boolean, Boolean, Boolean) -> Result<Boolean>,
    onDone: () -> Unit,
) {
    // Coroutines launched from this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // These five states are written by the loader started below, not by this function.
    val scenario = remember { mutableStateOf<AlarmScenario?>(null) }
    val config = remember { mutableStateOf<ConfigResult?>(null) }
    val trialEligible = remember { mutableStateOf<Boolean?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val active = remember { mutableStateOf(false) }
    // Stays null until a row is tapped, so plan is null and the Pay button starts disabled.
    val selected = remember { mutableStateOf<String?>(null) }
    val offerAccepted = remember { mutableStateOf(false) }
    val recurringAccepted = remember { mutableStateOf(false) }
    // Unlike the two consents, auto-renewal starts on. All three are passed to activate as they
    // stand when Pay is tapped.
    val autoRenew = remember { mutableStateOf(true) }
    val paying = remember { mutableStateOf(false) }
    // Set only when activate succeeds with false. It disables Pay and shows the confirmation
    // block.
    val pending = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // These four states are handed to the ClickHandler, which toggles them while it polls.
    val checkEnabled = remember { mutableStateOf(true) }
    val checking = remember { mutableStateOf(false) }
    val paid = remember { mutableStateOf(false) }

    // Keyed on Unit, so refresh runs once per entry into composition and not on recompositions.
    LaunchedEffect(Unit) {
        SubscriptionStatusLoader(fetchProfile, accountId, publicConfig, trialEligibility, subscription, scenario, config, trialEligible, loaded, active).refresh()
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Подписка Milevik", fontSize = 24.sp)
        scenario.value?.let { Text("Чтобы включить «${it.title}», нужна подписка.") }
        // An active subscription ends the column before the loading check, so no tariffs are
        // shown. return@Column leaves only the column's content lambda.
        if (active.value) {
            Text("Подписка уже активна")
            Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text("Готово") }
            return@Column
        }
        if (!loaded.value) {
            Text("Загружаю тарифы…")
            return@Column
        }
        // Recomputed on every recomposition from the current config and eligibility.
        val tariffs = paywallTariffs(config.value, trialEligible.value)
        tariffs.forEach { tariff ->
            Row(
                Modifier.fillMaxWidth().selectable(selected = selected.value == tariff.id, role = Role.RadioButton, onClick = { selected.value = tariff.id }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so that the row's selectable modifier is the only click target
                // and the whole row selects.
                RadioButton(selected = selected.value == tariff.id, onClick = null)
                Text(tariff.title, modifier = Modifier.padding(start = 8.dp))
            }
        }
        // Null when nothing is selected or the selected id is not in the current list.
        val plan = tariffs.firstOrNull { it.id == selected.value }
        PaymentSummary(plan, config.value?.productLimits ?: ProductLimitsDto())
        CheckRow("Принимаю Публичную оферту и Условия подписки", offerAccepted)
        CheckRow("Автопродление", autoRenew)
        CheckRow("Согласен на рекуррентные платежи (автосписание)", recurringAccepted)
        // Shows failures from both activate and the payment check.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (pending.value) {
            Text("Платёж ожидает подтверждения. Подписка не активна, пока оплата не пройдёт.")
            // The first commit's ClickHandler (kind 0) runs PaymentVerifier: it asks the server until the subscription
            // gives access (20 tries 1.5 s apart).
            val check = remember { ClickHandler(le.a0_2.of(scope), pollCallback { subscription().getOrThrow() }, b3.j1_2.of(checkEnabled), b3.j1_2.of(checking), b3.j1_2.of(error), b3.j1_2.of(paid)) }
            // Keyed on paid, so it runs again when the poll sets paid to true, and onDone is
            // called from an effect rather than during composition.
            LaunchedEffect(paid.value) { if (paid.value) onDone() }
            // Disabled while a check is in flight, so taps cannot start overlapping polls.
            OutlinedButton(enabled = !checking.value, onClick = { check.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("Проверить оплату") }
        }
        // Pay needs a chosen plan and is locked while a payment is starting or waiting for
        // confirmation.
        Button(
            enabled = plan != null && !paying.value && !pending.value,
            onClick = {
                val tariff = plan ?: return@Button
                paying.value = true
                error.value = null
                scope.launch {
                    // The paid in onSuccess is the returned Boolean, not the state of the same
                    // name. True finishes at once; false leaves the payment pending.
                    activate(tariff.id, offerAccepted.value, recurringAccepted.value, autoRenew.value)
                        .onSuccess { paid -> if (paid) onDone() else pending.value = true }
                        .onFailure { e -> error.value = errorMessage("Не удалось начать оплату", e) }
                    // Reset after either outcome so the label and the enabled flag return to
                    // normal.
                    paying.value = false
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (paying.value) "Открываю оплату…" else "Оплатить") }
        TextButton(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text("Не сейчас") }
    }
}

/**
 * What is charged today and later: the first commit's payment summary (PaymentScreenContent kind 0) for the chosen
 * [plan]. A trial charges its price today and the monthly price at its end (the legal time in Moscow time).
 */
@Composable
private fun PaymentSummary(plan: PaywallTariff?, limits: ProductLimitsDto) {
    // A null plan counts as not a trial.
    val trial = plan?.id == "trial"
    // Always now in Moscow time plus the trial length, whatever the plan. With 259200 seconds,
    // that is three days from now.
    val firstCharge = ZonedDateTime.now(ZoneId.of("Europe/Moscow")).plusSeconds(limits.trialDurationSeconds.toLong())
    // A trial is described by the monthly price it renews at, not its own price. Other plans use
    // their own price and yearly flag, and no plan gives null.
    val chosen = plan?.let { if (trial) CameraInfo(limits.monthlyPriceRub, false, it.id) else CameraInfo(it.price, it.yearly, it.id) }
    PaymentScreenContent(trial, limits, chosen, firstCharge, DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"), firstCharge)
        .invoke(b3.m0_2.wrap(currentComposer), 0)
}

/**
 * A labelled checkbox bound directly to a caller-owned state.
 */
@Composable
private fun CheckRow(text: String, state: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth().toggleable(value = state.value, role = Role.Checkbox, onValueChange = { state.value = it }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox takes no clicks itself. The row's toggleable flips the state, so tapping
        // the label also toggles it.
        Checkbox(checked = state.value, onCheckedChange = null)
        Text(text, modifier = Modifier.padding(start = 8.dp))
    }
}

/** [call] as the raw Function1 over its continuation (zd.c_2) that the first commit's ClickHandler passes on. */
private fun pollCallback(call: suspend () -> SubscriptionResult?): zd.c_2 = object : zd.c_2 {
    // On the JVM a parameterless suspend lambda is a one-argument function taking its
    // continuation. p1 is that continuation, and the result may be the suspension marker instead
    // of a value.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = (call as (Any?) -> Any?)(p1)
}
