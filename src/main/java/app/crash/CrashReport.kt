/*
 * Turns an uncaught crash into a flat, cleaned-up record, keeps it in private shared preferences
 * until the next start, and flattens it into string properties for analytics. The data flow is:
 * `capture` builds the record from the throwable, the thread, the package info and `Build`.
 * `record` writes every field under its own `report_*` key, plus the pending flag and reason.
 * `read` rebuilds the record with defaults for missing keys. `toProperties` flattens it. Lists are
 * stored as newline-joined text and split back on read.
 */
package app.crash

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Text fields filled by `capture` have already passed through `ValueSanitizer`, so they hold no
 * newlines. That is what lets the two lists survive being joined with `\n` and split again.
 */
data class CrashReport(
    val id: String,
    val timeUtc: String,
    val errorType: String,
    val causeChain: List<String>,
    val stackLines: List<String>,
    val appVersion: String,
    val versionCode: Int,
    val sdkInt: Int,
    val androidRelease: String,
    val manufacturer: String,
    val model: String,
    val language: String,
    val timeZone: String,
    val threadName: String,
    val errorMessage: String,
) {
    /**
     * Returns the map in insertion order, built with `buildMap`. `errorMessage` and `timeUtc` are
     * not included.
     */
    fun toProperties(reasonCode: String): Map<String, String> = buildMap {
        put("reason_code", reasonCode)
        put("crash_id", id)
        put("exception_type", errorType)
        put("app_version", appVersion)
        put("version_code", versionCode.toString())
        put("android_sdk", sdkInt.toString())
        put("android_release", androidRelease)
        put("manufacturer", manufacturer)
        put("model", model)
        put("locale", language)
        put("timezone", timeZone)
        put("thread_name", threadName)
        // Leaves the key out entirely, rather than sending an empty value, when the error had no
        // cause.
        if (causeChain.isNotEmpty()) {
            put("cause_types", causeChain.joinToString(separator = ";"))
        }
        // Sends at most 12 frames, with two-digit keys: index 0 becomes `stack_frame_01` and index
        // 11 becomes `stack_frame_12`.
        stackLines.take(12).forEachIndexed { index, frame ->
            put("stack_frame_${(index + 1).toString().padStart(2, '0')}", frame)
        }
    }

    /**
     * The crash telemetry store, the shared preferences "milevik_crash_telemetry": [record] keeps the
     * last uncaught crash there with report_pending (offered to the user at the next start) and
     * pending_reason (sent to analytics once); [read] gives it back and [clear] forgets it.
     */
    companion object {
        /**
         * Public so that callers can open the same preferences and hand them to `read` and
         * `clear`.
         */
        const val PREFERENCES = "milevik_crash_telemetry"

        /** Stores the crash of [thread] as the pending report, replacing an earlier one; synchronous. */
        fun record(context: Context, thread: Thread, error: Throwable, reasonCode: String) {
            // Each call captures afresh, so a recorded report always gets a new random id.
            val report = capture(context, thread, error)
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("report_id", report.id)
                .putString("report_occurred_at", report.timeUtc)
                .putString("report_error_type", report.errorType)
                .putString("report_error_message", report.errorMessage)
                .putString("report_cause_chain", report.causeChain.joinToString("\n"))
                .putString("report_stack_lines", report.stackLines.joinToString("\n"))
                .putString("report_app_version", report.appVersion)
                .putInt("report_version_code", report.versionCode)
                .putInt("report_android_sdk", report.sdkInt)
                .putString("report_android_release", report.androidRelease)
                .putString("report_manufacturer", report.manufacturer)
                .putString("report_model", report.model)
                .putString("report_locale", report.language)
                .putString("report_timezone", report.timeZone)
                .putString("report_thread_name", report.threadName)
                .putBoolean("report_pending", true)
                .putString("pending_reason", reasonCode)
                // The process is about to die, so the write must finish here.
                .commit()
        }

        /** The stored report, or null when none is stored. */
        fun read(preferences: SharedPreferences): CrashReport? {
            // `report_occurred_at` serves as the presence marker: without it the result is null,
            // even if other `report_*` keys remain.
            val occurredAt = preferences.getString("report_occurred_at", null) ?: return null
            // An empty or missing value gives an empty list, because `"".split('\n')` yields
            // `[""]` and the filter drops it.
            fun lines(key: String) = preferences.getString(key, null).orEmpty().split('\n').filter { it.isNotEmpty() }
            // Missing keys fall back to `"unknown"` or 0, the same word `ValueSanitizer` uses for
            // empty input.
            return CrashReport(
                id = preferences.getString("report_id", null) ?: "unknown",
                timeUtc = occurredAt,
                errorType = preferences.getString("report_error_type", null) ?: "unknown",
                causeChain = lines("report_cause_chain"),
                stackLines = lines("report_stack_lines"),
                appVersion = preferences.getString("report_app_version", null) ?: "unknown",
                versionCode = preferences.getInt("report_version_code", 0),
                sdkInt = preferences.getInt("report_android_sdk", 0),
                androidRelease = preferences.getString("report_android_release", null) ?: "unknown",
                manufacturer = preferences.getString("report_manufacturer", null) ?: "unknown",
                model = preferences.getString("report_model", null) ?: "unknown",
                language = preferences.getString("report_locale", null) ?: "unknown",
                timeZone = preferences.getString("report_timezone", null) ?: "unknown",
                threadName = preferences.getString("report_thread_name", null) ?: "unknown",
                errorMessage = preferences.getString("report_error_message", null) ?: "unknown",
            )
        }

        /** Forgets the stored report, its pending flag and its pending reason; synchronous. */
        fun clear(preferences: SharedPreferences) {
            val editor = preferences.edit()
            // Removes every `report_*` key, which includes `report_pending`, along with
            // `pending_reason`; any other keys in the same preferences are left alone.
            for (key in preferences.all.keys) {
                if (key.startsWith("report_") || key == "pending_reason") editor.remove(key)
            }
            editor.commit()
        }

        /**
         * The crash as the report keeps it: exception types, the top 12 frames as Class#method:line
         * and the device, each value cleaned by ValueSanitizer (at most 160 characters).
         */
        fun capture(context: Context, thread: Thread, error: Throwable): CrashReport {
            // If the package lookup throws, `packageInfo` is null, so `appVersion` becomes
            // `"unknown"` through `sanitize(null)` and `versionCode` becomes 0.
            val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
            // The chain starts at `error.cause`, not at `error` itself. It stops at the first null
            // cause or after 8 entries, so even a cyclic chain ends.
            val causes = generateSequence(error.cause) { it.cause }.take(8).map { ValueSanitizer.sanitize(it.javaClass.name) }.toList()
            val frames = error.stackTrace.map { element ->
                val line = element.lineNumber.takeIf { it >= 0 }
                "${ValueSanitizer.sanitize(element.className)}#${ValueSanitizer.sanitize(element.methodName)}:${line ?: "?"}".take(160)
            }
            // `timeUtc` is the ISO-8601 text of `Instant.now()`, ending in `Z`. `versionCode`
            // keeps only the low 32 bits of `longVersionCode`.
            return CrashReport(
                id = UUID.randomUUID().toString(),
                timeUtc = Instant.now().toString(),
                errorType = ValueSanitizer.sanitize(error.javaClass.name),
                causeChain = causes,
                stackLines = frames.take(12),
                appVersion = ValueSanitizer.sanitize(packageInfo?.versionName),
                versionCode = packageInfo?.longVersionCode?.toInt() ?: 0,
                sdkInt = Build.VERSION.SDK_INT,
                androidRelease = ValueSanitizer.sanitize(Build.VERSION.RELEASE),
                manufacturer = ValueSanitizer.sanitize(Build.MANUFACTURER),
                model = ValueSanitizer.sanitize(Build.MODEL),
                language = ValueSanitizer.sanitize(Locale.getDefault().toLanguageTag()),
                timeZone = ValueSanitizer.sanitize(TimeZone.getDefault().id),
                threadName = ValueSanitizer.sanitize(thread.name),
                errorMessage = ValueSanitizer.sanitize(error.message),
            )
        }
    }
}
