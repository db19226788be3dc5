package errors

import app.network.ApiHttpException
import java.io.IOException

/**
 * The text shown for a failed call: the server's own message for an API error, a connection hint
 * for a network error, otherwise [fallback].
 */
fun errorMessage(fallback: String, error: Throwable): String = when (error) {
    is ApiHttpException -> error.message?.takeIf { it.isNotBlank() } ?: fallback
    is IOException -> "Нет связи с сервером. Проверь интернет и попробуй ещё раз."
    else -> fallback
}
