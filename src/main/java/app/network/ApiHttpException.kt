package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.HttpException

/**
 * An error answer of the app's server: the HTTP [code], the server's error code [error] and its message for the
 * user.
 */
class ApiHttpException(
    val code: Int,
    val error: String?,
    message: String,
) : Exception(message) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Reads the server's {"error", "message"} body of a failed call. */
        fun from(exception: HttpException): ApiHttpException {
            val body = runCatching { exception.response()?.errorBody()?.string() }.getOrNull()
            val parsed = body?.let { runCatching { json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
            val error = (parsed?.get("error") as? JsonPrimitive)?.content
            val message = (parsed?.get("message") as? JsonPrimitive)?.content ?: "HTTP ${exception.code()}"
            return ApiHttpException(exception.code(), error, message)
        }
    }
}

/** Runs [block] and turns a server error answer into [ApiHttpException]. */
suspend fun <T> apiCall(block: suspend () -> T): T =
    try {
        block()
    } catch (e: HttpException) {
        throw ApiHttpException.from(e)
    }
