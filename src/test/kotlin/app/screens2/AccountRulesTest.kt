package app.screens2

import app.auth.ui.EmailValidator
import auth.codeInput
import java.time.OffsetDateTime
import network.SubscriptionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The rules the account screens rest on: which addresses the e-mail step takes, what the code box keeps, the status card's headline.
class AccountRulesTest {
    private val now = OffsetDateTime.parse("2026-12-16T12:00:00Z")

    @Test
    fun emailStepTakesOnlyWellFormedRuAddresses() {
        assertTrue(EmailValidator.isValidEmail(" Ivan.Petrov@Mail.RU "))
        assertFalse(EmailValidator.isValidEmail("ivan@mail.com"))
        assertFalse(EmailValidator.isValidEmail("ivan@@mail.ru"))
        assertFalse(EmailValidator.isValidEmail("ivan.@mail.ru"))
        assertFalse(EmailValidator.isValidEmail("ivan@mail..ru"))
        assertFalse(EmailValidator.isValidEmail("ivan@-mail.ru"))
    }

    @Test
    fun codeBoxKeepsSixDigits() {
        assertEquals("123456", codeInput("12a3 45-678"))
        assertEquals("", codeInput("abc"))
    }

    @Test
    fun statusCardHeadlineFollowsStatusAndPaidPeriod() {
        fun label(status: String?, end: String? = null, autoRenew: Boolean = false, processing: Boolean = false) =
            subscriptionStatusLabel(status?.let { SubscriptionResult(it, currentPeriodEnd = end, autoRenew = autoRenew, paymentProcessing = processing) }, now)

        assertEquals("Подписка не активна", label(null))
        assertEquals("Подписка не активна", label("none", processing = true))
        assertEquals("Период за 1 ₽ активен", label("trial", "2026-12-19T12:00:00Z"))
        assertEquals("Подписка активна", label("active", "2027-01-15T12:00:00Z", autoRenew = true))
        assertEquals("Ожидается оплата", label("past_due"))
        assertEquals("Ожидается оплата", label("grace"))
        assertEquals("Автопродление отключено", label("cancelled"))
        // A paid period that ran out: awaiting payment while auto-renew is on, ended otherwise; a block still shows as such.
        assertEquals("Ожидается оплата", label("active", "2026-12-01T00:00:00Z", autoRenew = true))
        assertEquals("Подписка закончилась", label("active", "2026-12-01T00:00:00Z"))
        assertEquals("Доступ заблокирован", label("blocked", "2026-12-01T00:00:00Z"))
    }
}
