package account

/** The profile asked for without a session: the account screens offer the e-mail sign-in instead. */
class SignInRequired : IllegalStateException("Войди по e-mail, чтобы открыть профиль")
