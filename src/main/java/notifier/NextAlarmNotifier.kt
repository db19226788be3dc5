package notifier

import ah.AlarmScenario
import app.alarm.ObjectWrapper
import ru.milevik.app.MilevikApplication

/**
 * The ongoing "next alarm" notification (id 731): show(scenario) posts or replaces it for the
 * nearest alarm, show(null) removes it. The notification itself is ObjectWrapper's.
 */
class NextAlarmNotifier(private val application: MilevikApplication) {
    private val notification = ObjectWrapper(NOTIFICATION_KIND, application)

    fun show(next: AlarmScenario?) {
        notification.showAlarmNotification(next)
    }

    companion object {
        /** ObjectWrapper's kind for the next-alarm notification; it only reads the payload. */
        const val NOTIFICATION_KIND = 731
    }
}
