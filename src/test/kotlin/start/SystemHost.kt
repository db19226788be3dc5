package start

import android.app.Activity
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.IdentityHashMap

/**
 * The phone's own side for the start command (AppSession): the system settings app, a browser and a mail app that
 * answer the intents a phone answers; Android's job scheduler, which runs the app's scheduled jobs (WorkManager's)
 * once their delay is over and their constraints hold; and what the user sees of it: the notifications the app posts
 * and the activities it starts, printed, and a notification's tap.
 */
object SystemHost {
    private val settingsActions = listOf(
        Settings.ACTION_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_SOUND_SETTINGS,
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APP_NOTIFICATION_SETTINGS,
        Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
        Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
    )
    private val firstSeen = IdentityHashMap<JobInfo, Long>()
    private val ran = IdentityHashMap<JobInfo, Boolean>()
    private val services = HashMap<String, JobService>()
    private val shown = IdentityHashMap<android.app.Notification, Boolean>()

    /**
     * The system's apps: Settings (each settings action, with or without the "package:" data), a browser, a mail app,
     * the system's app chooser, and on a maker's phone its autostart screen.
     */
    fun install(context: Context) {
        val pm = shadowOf(context.packageManager)
        fun app(component: ComponentName, vararg filters: IntentFilter) {
            pm.addActivityIfNotPresent(component)
            filters.forEach { pm.addIntentFilterForActivity(component, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        }
        val settings = ComponentName("com.android.settings", "com.android.settings.SettingsActivity")
        settingsActions.forEach { action ->
            app(settings, IntentFilter(action), IntentFilter(action).apply { addDataScheme("package") })
        }
        // A maker's phone (-Dmilevik.manufacturer, the start command's MILEVIK_MANUFACTURER) has its own autostart screen.
        System.getProperty("milevik.manufacturer")?.let { maker ->
            ShadowBuild.setManufacturer(maker)
            app.support.autostartIntents(maker).firstOrNull()?.component?.let { app(it) }
        }
        app(ComponentName("org.example.browser", "org.example.browser.BrowserActivity"),
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") })
        app(ComponentName("org.example.mail", "org.example.mail.ComposeActivity"),
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        app(ComponentName("android", "com.android.internal.app.ChooserActivity"), IntentFilter(Intent.ACTION_CHOOSER))
        animationsOff(context)
    }

    /**
     * The phone's animations are off (Settings' "Remove animations"): Compose then ends an animation at once, so an
     * endless one (the step rows' type icons) does not keep the frame clock busy and the looper comes to rest.
     */
    fun animationsOff(context: Context) = Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

    /**
     * The job scheduler's turn: each job the app scheduled whose delay is over and whose constraints hold on this
     * phone (it is online, its battery and storage are not low; it is neither charging nor idle) starts in its
     * JobService, as Android starts it. A job that is scheduled again (WorkManager's next period, a retry) is a new one.
     */
    fun runDueJobs(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo?.isConnected == true
        for (job in context.getSystemService(JobScheduler::class.java)!!.pendingJobsInAllNamespaces.values.flatten()) {
            val seen = firstSeen.getOrPut(job) { System.currentTimeMillis() }
            val networkHolds = job.networkType == JobInfo.NETWORK_TYPE_NONE && job.requiredNetwork == null || online
            if (job in ran || System.currentTimeMillis() - seen < job.minLatencyMillis || !networkHolds ||
                job.isRequireCharging || job.isRequireDeviceIdle) continue
            ran[job] = true
            val service = services.getOrPut(job.service.className) {
                Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
            }
            val parameters = JobParameters::class.java.constructors.single { it.parameterCount == 13 }.newInstance(
                null, null, job.id, job.extras, Bundle(), null, 0, false, job.isExpedited, false, null, null,
                if (online) connectivity.activeNetwork else null,
            ) as JobParameters
            println("  [job scheduler: starts job ${job.id} in ${job.service.shortClassName}]")
            service.onStartJob(parameters)
        }
    }

    /** Prints the notifications posted since the last call, and the activities started (other apps' ones answer them). */
    fun report(context: Context) {
        context.getSystemService(NotificationManager::class.java)!!.activeNotifications.forEach { posted ->
            val n = posted.notification
            if (shown.put(n, true) == null) {
                println("  [notification (${n.channelId}): ${n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)} — " +
                    "${n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)}]")
            }
        }
        generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }.forEach { intent ->
            val by = context.packageManager.resolveActivity(intent, 0)?.activityInfo
            // The system's chooser offers the apps that answer the intent it carries.
            val chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                ?.let { inner -> " (${inner.action} ${inner.data ?: ""}: ${context.packageManager.queryIntentActivities(inner, 0).joinToString { it.activityInfo.packageName }})" }
            println("  [activity started: ${intent.action ?: ""} ${intent.data ?: ""} ${intent.component?.className ?: ""}" +
                " -> ${by?.let { it.packageName + "/" + it.name } ?: "nothing answers it"}${chosen ?: ""}]")
        }
    }

    /**
     * The user taps the notification whose title is [title]: its content intent is sent (an auto-cancel one goes
     * away) and the activity it starts is given back.
     */
    fun tap(activity: Activity, title: String): Intent {
        val notifications = activity.getSystemService(NotificationManager::class.java)!!
        val posted = notifications.activeNotifications.lastOrNull {
            it.notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() == title
        } ?: error("'tap:$title': no such notification")
        posted.notification.contentIntent?.send() ?: error("'tap:$title': the notification opens nothing")
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(posted.tag, posted.id)
        return shadowOf(activity.application).nextStartedActivity ?: error("'tap:$title': no activity started")
    }
}

/**
 * The job scheduler keeps the jobs of each namespace (WorkManager schedules in its own), and lists them all; Robolectric's
 * gives each forNamespace() call a new, empty list: list it in @Config(shadows) where the host runs jobs.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false, minSdk = 34)
class JobNamespaces : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @RealObject private lateinit var real: JobScheduler

    @Implementation
    protected fun forNamespace(namespace: String): JobScheduler =
        views.getOrPut(namespace) { reflector(Original::class.java, real).forNamespace(namespace) }

    @Implementation
    protected fun getPendingJobsInAllNamespaces(): Map<String?, List<JobInfo>> =
        mapOf<String?, List<JobInfo>>(null to allPendingJobs) + views.mapValues { it.value.allPendingJobs }

    @ForType(className = "android.app.JobSchedulerImpl")
    private interface Original {
        @Direct
        fun forNamespace(namespace: String): JobScheduler
    }

    companion object {
        private val views = HashMap<String, JobScheduler>()
    }
}
