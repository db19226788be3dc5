package config

/**
 * Build-time and start-time settings of the app.
 */
object AppConfig {
    /** System property that overrides the API base URL (the start command and the tests point it at the local server). */
    const val API_URL_PROPERTY = "milevik.api.url"

    /** Environment variable read when the system property is not set. */
    const val API_URL_ENV = "MILEVIK_API_URL"

    /** The API base URL set for this run, or null to use the built-in one. */
    fun apiUrlOverride(): String? =
        (System.getProperty(API_URL_PROPERTY) ?: System.getenv(API_URL_ENV))?.trim()?.takeIf { it.isNotEmpty() }
}
