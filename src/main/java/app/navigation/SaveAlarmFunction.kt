package app.navigation

/**
 * Forwards all five arguments unchanged and in order to requestCode, the view-model's registration call (the code request with its consents).
 */
internal class SaveAlarmFunction(
    private val receiver: MainViewModel,
) : suspend (String, Boolean, Boolean, Boolean, Boolean) -> Any? {
    override suspend fun invoke(
        p1: String,
        p2: Boolean,
        p3: Boolean,
        p4: Boolean,
        p5: Boolean,
    ): Any? =
        receiver.requestCode(p1, p2, p3, p4, p5)
}
