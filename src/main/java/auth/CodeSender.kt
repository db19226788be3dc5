package auth

import network.RequestCodeResult

/** Sends a sign-in code to an e-mail address with the consents given on the e-mail step. */
fun interface CodeSender {
    suspend fun sendCode(
        email: String,
        offerAccepted: Boolean,
        privacyAccepted: Boolean,
        marketingAccepted: Boolean,
        newsAccepted: Boolean,
    ): Result<RequestCodeResult>
}
