package app.screens2

import app.auth.ui.EmailValidator
import auth.codeInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The rules the account screens rest on: which addresses the e-mail step takes, what the code box keeps.
class AccountRulesTest {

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
}
