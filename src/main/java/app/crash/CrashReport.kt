package app.crash

internal data class CrashReport(
    val crashId: String,
    val occurredAtUtc: String,
    val exceptionType: String,
    val causeTypes: List<String>,
    val stackFrames: List<String>,
    val appVersion: String,
    val versionCode: Int,
    val androidSdk: Int,
    val androidRelease: String,
    val manufacturer: String,
    val model: String,
    val locale: String,
    val timezone: String,
    val threadName: String,
) {
    /**
     * The reason code is put first. Every other field goes under a fixed snake_case key.
     */
    fun toAttributes(reasonCode: String): Map<String, String> = buildMap {
        put("reason_code", reasonCode)
        put("crash_id", crashId)
        put("exception_type", exceptionType)
        put("app_version", appVersion)
        put("version_code", versionCode.toString())
        put("android_sdk", androidSdk.toString())
        put("android_release", androidRelease)
        put("manufacturer", manufacturer)
        put("model", model)
        put("locale", locale)
        put("timezone", timezone)
        put("thread_name", threadName)
        // When there are no causes, cause_types is left out rather than stored empty.
        if (causeTypes.isNotEmpty()) {
            put("cause_types", causeTypes.joinToString(separator = ";"))
        }
        // At most 12 frames are kept. Keys are zero-padded, stack_frame_01 to stack_frame_12, so
        // they sort in frame order.
        stackFrames.take(12).forEachIndexed { index, frame ->
            put("stack_frame_${(index + 1).toString().padStart(2, '0')}", frame)
        }
    }
}
