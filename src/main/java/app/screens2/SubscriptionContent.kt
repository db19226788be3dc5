/*
 * Renders several composable bodies, chosen by an index: a card that opens Android's notification
 * settings, a subscription status card, an alarm step's title and instruction, and three wrappers
 * that lay out captured content. ComposableContent stores the index and one captured value. When
 * it is invoked with a composer and changed flags, it casts both and runs the matching branch.
 * SubscriptionContent and SubscriptionStatusCard wrap bodies 0 and 1 in remember, keyed on their
 * argument. Every layout branch follows the same order: build the policy, key hash, local map and
 * modifier; open a node with a0; create it or reuse it; set its properties; emit children; close
 * it with p(true).
 */
package app.screens2

import android.content.Context
import app.camera3.ContentCard
import ah.AlarmStep
import network.SubscriptionResult
import app.screens.SystemSettingsTarget
import app.screens.systemSettingsAction
import app.ui.theme.AppTheme
import app.ui.theme.secondaryTextColor
import app.util.DateFormats
import app.alarm.store.m0_2
import app.alarm.store.t_2
import photo.ui.k1_2
import photo.ui.o1_2
import photo.ui.y_2
import c5.z_2
import java.time.OffsetDateTime
import app.util.q_2
import p4.x_2
import photo.ui.ToStringLambda
import ru.milevik.app.R
import app.overscroll.w0_2
import app.slider.e3_2
import app.slider.k4_2
import app.slider.m1_2
import app.slider.t2_2
import z4.o_2

/**
 * A two-argument function object whose invoke picks a body by index and reads capture as that
 * body's only input. The expected capture type differs by index: Context, a nullable
 * SubscriptionResult, AlarmStep, y2.m_2, y2.i2_2 or z2.m_2. A capture of the wrong type fails at
 * its cast.
 */
class ComposableContent(
    @JvmField val index: Int,
    @JvmField val capture: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * value must be an m0_2 and changed must be a Number, or the casts throw. Every branch returns
     * Unit.
     */
    override fun invoke(value: Any?, changed: Any?): Any? {
        val composer = value as m0_2
        val changedFlags = (changed as Number).toInt()
        when (index) {
            0 -> {
                // When the low two bits of the flags equal 2 and B() is true, only S() runs and
                // nothing is emitted. Any other flag value builds the body again.
                if ((changedFlags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val arrangement = c2.i_2.g(12)
                    val context = capture as Context
                    val measurePolicy = y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r3.a_2.c(composer, r3.m_2.a)
                    val factory = r4.f_2.b
                    // a0 opens the node. S then chooses between creating it from the factory with
                    // k and reusing it with k0, so the t_2.F setters that follow always act on the
                    // current node.
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    // The setters run in a fixed order: measure policy, local map, key hash, then
                    // t_2.B with r4.f_2.g, then the modifier. Branches 1 to 4 keep the same order.
                    t_2.F(composer, measurePolicy, r4.f_2.e)
                    t_2.F(composer, localMap, r4.f_2.d)
                    t_2.F(composer, compoundKeyHash, r4.f_2.f)
                    t_2.B(composer, r4.f_2.g)
                    t_2.F(composer, materialized, r4.f_2.c)
                    k4_2.b(
                        "Системные уведомления Android",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142,
                    )
                    // X opens a numbered group, and the p(false) after the handler is read closes
                    // it. The pair must stay balanced around the remembered value.
                    composer.X(5004770)
                    val contextChanged = composer.h(context)
                    var openSettings = composer.M()
                    // The settings action is built again only when h(context) reports true or the
                    // slot read by M() still holds b3.m_2.a. h0 then stores it, so later passes
                    // reuse the same lambda.
                    if (contextChanged || openSettings === b3.m_2.a) {
                        openSettings = systemSettingsAction(context, SystemSettingsTarget.NOTIFICATIONS)
                        composer.h0(openSettings)
                    }
                    // The stored slot value is untyped, so it is cast back to the click handler
                    // that ActionButton needs.
                    val onClick = openSettings as () -> Unit
                    composer.p(false)
                    ContentCard.ActionButton(
                        6, 28, composer,
                        "Открыть настройки телефона",
                        null, onClick, false, false,
                    )
                    // Closes the column node opened by a0 above.
                    composer.p(true)
                }
            }
            1 -> {
                if ((changedFlags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    val arrangement = c2.i_2.g(9)
                    // The capture may be null. In that case status and period end are null, both
                    // flags are false, the label falls to the "not active" text, and the monthly
                    // tariff is shown.
                    val subscription = capture as SubscriptionResult?
                    val columnPolicy = y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = r3.a_2.c(composer, r3.m_2.a)
                    val factory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = r4.f_2.e
                    t_2.F(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = r4.f_2.d
                    t_2.F(composer, columnLocalMap, setLocalMap)
                    val setKeyHash = r4.f_2.f
                    t_2.F(composer, columnKeyHash, setKeyHash)
                    val initKeyHash = r4.f_2.g
                    t_2.B(composer, initKeyHash)
                    val setModifier = r4.f_2.c
                    t_2.F(composer, columnModifier, setModifier)
                    // A row nested in the column holds the mark and the status label. The p(true)
                    // after the label closes it, so the tariff and date lines below sit in the
                    // column, not in the row.
                    val rowPolicy = k1_2.a(c2.i_2.a, r3.b_2.j0, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowModifier = r3.a_2.c(composer, r3.m_2.a)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    t_2.F(composer, rowPolicy, setMeasurePolicy)
                    t_2.F(composer, rowLocalMap, setLocalMap)
                    // The key hash and the r4.f_2.g step are passed to s9.b_2.n in one call here,
                    // where the column used separate t_2.F and t_2.B calls.
                    s9.b_2.n(rowKeyHash, composer, setKeyHash, composer, initKeyHash)
                    t_2.F(composer, rowModifier, setModifier)
                    // m1_2.b draws q_2.o() in AppTheme.accentColor ahead of the label.
                    m1_2.b(q_2.o(), null, null, AppTheme.accentColor, composer, 48, 4)
                    val status = subscription?.status
                    val currentPeriodEnd = subscription?.currentPeriodEnd
                    // A missing flag counts as false, so a null subscription never shows
                    // auto-renewal as on.
                    val autoRenew = subscription?.autoRenew ?: false
                    val paymentProcessing = subscription?.paymentProcessing ?: false
                    // The current time is read on each build, so a period end can flip the label
                    // without any change to the subscription.
                    val now = OffsetDateTime.now()
                    // A paid period that has run out wins over the stored status,
                    // unless access was blocked or refunded.
                    val isEnded = currentPeriodEnd != null && runCatching {
                        // A string that fails to parse is caught and counts as not ended. isAfter
                        // is strict, so an end equal to now already counts as ended.
                        !OffsetDateTime.parse(currentPeriodEnd).isAfter(now)
                    }.getOrDefault(false) && status !in listOf("blocked", "refunded")
                    // Example: the period ended an hour ago with status "active". Without
                    // auto-renewal and with no payment in progress, the label says the
                    // subscription has ended. With autoRenew true, or status "grace", it shows the
                    // payment-awaited text instead.
                    val label = if (isEnded) {
                        if (!paymentProcessing && !autoRenew && status !in listOf("grace", "past_due")) {
                            "Подписка закончилась"
                        } else {
                            "Ожидается оплата"
                        }
                    } else {
                        // Reached when the period has not ended, has no end, fails to parse, or
                        // the status is "blocked" or "refunded". "canceled" and "cancelled" map to
                        // the same text, and a null or unknown status gives "not active".
                        when (status) {
                            "active" -> "Подписка активна"
                            "expired" -> "Подписка закончилась"
                            "refunded" -> "Подписка возвращена"
                            "canceled" -> "Автопродление отключено"
                            "blocked" -> "Доступ заблокирован"
                            "grace" -> "Ожидается оплата"
                            "trial" -> "Период за 1 ₽ активен"
                            "cancelled" -> "Автопродление отключено"
                            "past_due" -> "Ожидается оплата"
                            else -> "Подписка не активна"
                        }
                    }
                    // The status label is the only text here set at sp(20) with g5.k_2.e0.
                    k4_2.b(
                        label, c2.c_2.v(r3.m_2.a, 10, 0.0f, 0.0f, 0.0f, 14), 0L, ContentCard.sp(20), g5.k_2.e0,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262060,
                    )
                    composer.p(true)
                    val tariffId = subscription?.tariffId
                    // Only "standard_yearly" picks the yearly name and price. Any other id,
                    // including null, falls to the monthly pair "249 ₽ в месяц".
                    val tariffName = if (tariffId == "standard_yearly") "Dawnly Yearly" else "Dawnly Monthly"
                    val priceText = if (tariffId == "standard_yearly") "2777 ₽ в год" else "249 ₽ в месяц"
                    val secondaryText = secondaryTextColor
                    k4_2.b(
                        "Тариф: $tariffName",
                        null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                    k4_2.b(
                        "Стоимость: $priceText",
                        null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                    // Each optional line sits inside its own X group, and the group is closed by
                    // p(false) whether or not its text was emitted.
                    composer.X(-14910097)
                    if (autoRenew) {
                        val nextChargeAt = subscription?.nextChargeAt
                        // The next charge is shown only when autoRenew is true and nextChargeAt is
                        // non-null. The raw value goes straight to DateFormats.format.
                        if (nextChargeAt != null) {
                            k4_2.b(
                                "Следующее списание: " + DateFormats.format(nextChargeAt),
                                null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262138,
                            )
                        }
                    }
                    composer.p(false)
                    composer.X(-14901443)
                    if (currentPeriodEnd != null) {
                        // With auto-renewal off, the paid-until line gains a note that no new
                        // automatic charges will be made until the user turns them on.
                        val autoRenewHint =
                            if (autoRenew.not()) " (новых автосписаний не будет, пока ты их не включишь)"
                            else ""
                        k4_2.b(
                            "Доступ оплачен до: " + DateFormats.format(currentPeriodEnd) + autoRenewHint,
                            null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262138,
                        )
                    }
                    composer.p(false)
                    composer.X(-14891318)
                    // The comparison with true also proves subscription non-null, so the line
                    // below reads pendingPaymentAmount without a null check.
                    if (subscription?.paymentProcessing == true) {
                        val amount = subscription.pendingPaymentAmount
                        // A null amount is shown as "not specified". Otherwise toInt() turns the
                        // amount into a whole number before " ₽" is appended.
                        val amountText = if (amount == null) "не указана"
                        else "${amount.toInt()} ₽"
                        k4_2.b(
                            "Платёж " + amountText + " обрабатывается. Статус обновится автоматически.",
                            null, AppTheme.accentColor, 0L, g5.k_2.d0, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1572864, 0, 262074,
                        )
                    }
                    composer.p(false)
                    // The auto-renewal line is always emitted, even for a null subscription, where
                    // it reads "off".
                    k4_2.b(
                        "Автопродление: " + (if (autoRenew) "включено" else "выключено"),
                        null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138,
                    )
                    // Closes the outer column.
                    composer.p(true)
                }
            }
            2 -> {
                if ((changedFlags and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // Unlike bodies 0 and 1, this column fills the full width and uses alignment
                    // m0.
                    val fillWidth = o1_2.c(r3.m_2.a, 1.0f)
                    val alignment = r3.b_2.m0
                    val arrangement = c2.i_2.g(12)
                    // The step supplies both the title text and the type whose ordinal selects the
                    // instruction.
                    val step = capture as AlarmStep
                    val measurePolicy = y_2.a(arrangement, alignment, composer, 54)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r3.a_2.c(composer, fillWidth)
                    val factory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    t_2.F(composer, measurePolicy, r4.f_2.e)
                    t_2.F(composer, localMap, r4.f_2.d)
                    t_2.F(composer, compoundKeyHash, r4.f_2.f)
                    t_2.B(composer, r4.f_2.g)
                    t_2.F(composer, materialized, r4.f_2.c)
                    k4_2.b(
                        step.title, o1_2.c(r3.m_2.a, 1.0f), AppTheme.accentColor, ContentCard.sp(25), g5.k_2.f0, 0L,
                        n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 1597488, 0, 261032,
                    )
                    // The mapping depends on the declaration order of the step type. Reordering or
                    // inserting constants changes which instruction is shown, and any ordinal
                    // above 15 reaches the throw.
                    val action = when (step.type.ordinal) {
                        0 -> "Прослушай мелодию и переходи к следующему этапу."
                        1 -> "Прослушай своё голосовое сообщение и продолжай."
                        2 -> "Управляй значком будильника касаниями и проведи его через ворота."
                        3 -> "Касайся экрана вовремя, чтобы перепрыгивать препятствия."
                        4 -> "Проводи пальцем по экрану и доведи будильник до выхода."
                        5 -> "Выбери правильный ответ."
                        6 -> "Дополни фразу и проверь ответ."
                        7 -> "Сфотографируй заранее выбранный объект, чтобы подтвердить, что ты встал."
                        8 -> "Реши пример и введи правильный ответ."
                        9 -> "Запомни число, а затем введи его по памяти."
                        10 -> "Нажми числа по порядку от меньшего к большему."
                        11 -> "Перепечатай показанную фразу без ошибок."
                        12 -> "Посмотри на часы и введи показанное время."
                        13 -> "Прочитай выпуск по предложениям и собери свой новостной ролик."
                        14 -> "Посмотри мем и закончи фразу персонажа."
                        15 -> "Введи ответ на загадку. Регистр и знаки препинания не важны."
                        else -> throw ja.c_2()
                    }
                    // The instruction uses secondaryTextColor at sp(16), below the accent-coloured
                    // title at sp(25).
                    k4_2.b(
                        action, null, secondaryTextColor, ContentCard.sp(16), null, 0L, n5.k_2(3), 0L, 0,
                        false, 0, 0, null, composer, 24576, 0, 261098,
                    )
                    composer.p(true)
                }
            }
            3 -> {
                // Bodies 3, 4 and 5 ask P with the flags' low bit and whether the low two bits
                // differ from 2. A false answer skips to S().
                val content = capture as y2.m_2
                if (composer.P(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The disclaimer string is read from resources on each run. A new
                    // ToStringLambda is stored only when f(text) reports a change or the slot is
                    // still empty.
                    val disclaimerText = z2.e_2.e(R.string.m3c_dialog, composer)
                    val sizedModifier = o1_2.k(content.Y as r3.p_2, y2.h_2.a, Float.NaN, y2.h_2.b, Float.NaN)
                    val textChanged = composer.f(disclaimerText)
                    var semanticsBlock = composer.M()
                    if (textChanged || semanticsBlock === b3.m_2.a) {
                        semanticsBlock = ToStringLambda(disclaimerText, 2)
                        composer.h0(semanticsBlock)
                    }
                    // The size constraints from y2.h_2 come first, then the semantics block is
                    // chained on through o_2.a.
                    val dialogModifier = sizedModifier.c(o_2.a(r3.m_2.a, false, semanticsBlock as (Any?) -> Unit))
                    val measurePolicy = c2.q_2.d(r3.b_2.X, true)
                    val compoundKeyHash = t_2.s(composer)
                    val localMap = composer.l()
                    val materialized = r3.a_2.c(composer, dialogModifier)
                    val factory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    t_2.F(composer, measurePolicy, r4.f_2.e)
                    t_2.F(composer, localMap, r4.f_2.d)
                    val setKeyHash = r4.f_2.f
                    // The key hash is written only when the node is new or when the value read by
                    // M() differs from it.
                    if (composer.S || composer.M() != compoundKeyHash) {
                        s9.b_2.j(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    t_2.F(composer, materialized, r4.f_2.c)
                    (content.c0 as l3.g_2).invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            4 -> {
                val item = capture as y2.i2_2
                if (composer.P(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The row modifier fills the width, applies item.e through c2.c_2.A, sets its
                    // size from y2.h2_2.a and adds z_2(27) through o_2.a.
                    val rowModifier = o_2.a(
                        o1_2.a(c2.c_2.A(o1_2.c(r3.m_2.a, 1.0f), item.e), Float.NaN, y2.h2_2.a),
                        false,
                        z_2(27),
                    )
                    val arrangement = c2.i_2.g(y2.h2_2.b)
                    val alignment = r3.b_2.j0
                    val rowContent = item.f
                    val measurePolicy = k1_2.a(arrangement, alignment, composer, 54)
                    val compoundKeyHash = t_2.s(composer)
                    val localMap = composer.l()
                    val materialized = r3.a_2.c(composer, rowModifier)
                    val factory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    t_2.F(composer, measurePolicy, r4.f_2.e)
                    t_2.F(composer, localMap, r4.f_2.d)
                    val setKeyHash = r4.f_2.f
                    if (composer.S || composer.M() != compoundKeyHash) {
                        s9.b_2.j(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    t_2.F(composer, materialized, r4.f_2.c)
                    // item.f is invoked as the row's content with c2.m1_2.a as its receiver.
                    rowContent.invoke(c2.m1_2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            else -> {
                if (composer.P(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The captured z2.m_2 is passed to w0_2.a together with a modifier tagged
                    // "indicatorRipple" and t2_2.a(7, 0.0f). The result becomes the modifier for
                    // c2.q_2.a.
                    c2.q_2.a(
                        w0_2.a(
                            v3.g_2.b(x_2.l(r3.m_2.a, "indicatorRipple"), e3_2.a(a3.r_2.c, composer)),
                            capture as z2.m_2,
                            t2_2.a(7, 0.0f),
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.S()
                }
            }
        }
        // The caller receives Unit whichever branch ran, including the skip paths.
        return Unit
    }
}

/**
 * The Profile tab's card about Android's own notification settings, as SubscriptionSettingsContent calls it: body 0
 * of ComposableContent (its column takes the plain Modifier, so [modifier] is not used).
 */
@androidx.compose.runtime.Composable
fun SubscriptionContent(modifier: androidx.compose.ui.Modifier, context: Context) {
    @Suppress("UNCHECKED_CAST")
    val body = androidx.compose.runtime.remember(context) {
        // The adapted function object is cast to a composable lambda. The cast is unchecked, hence
        // the suppression.
        join.Join.adapt(ComposableContent(0, context)) as @androidx.compose.runtime.Composable () -> Unit
    }
    // Runs body 0 inside the caller's composition.
    body()
}

/**
 * The subscription's status card (status with its mark, tariff, price, next charge, paid period, a payment in
 * progress, auto-renewal): body 1 of ComposableContent.
 */
@androidx.compose.runtime.Composable
fun SubscriptionStatusCard(subscription: SubscriptionResult?) {
    @Suppress("UNCHECKED_CAST")
    val body = androidx.compose.runtime.remember(subscription) {
        join.Join.adapt(ComposableContent(1, subscription)) as @androidx.compose.runtime.Composable () -> Unit
    }
    // Runs body 1. Its status label also depends on the time read during that build.
    body()
}
