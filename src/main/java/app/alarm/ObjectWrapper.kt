/*
 * Pairs an integer kind with an untyped payload and serves many unrelated roles through it:
 * animation springs, popup placement, JPEG end detection, the alarm notification, camera quirks
 * and a connection pool. Each constructor fixes the kind and builds the payload, and each method
 * casts payload to the type it needs. A method therefore works only on an instance built by the
 * matching constructor; on any other instance the cast fails. The animation methods delegate to an
 * EventTracker that the damping and stiffness constructor wraps around a nested kind 16 or kind 17
 * wrapper.
 */
package app.alarm

import ah.AlarmScenario
import analytics.EventTracker
import analytics.PanelAdapter
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import cameracore.LargeJpegImageQuirk
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import animation.AnimationValues
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import animation.VectorAnimationSpec
import callbacks.IndexedCallback
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.ReadableConfig
import cameracore.CoreQuirks
import camerapipe.PipeQuirks
import common.Handle
import deferred.Deferreds
import exchange.ExchangeFactory
import flows.StateFlows
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RouteDatabase
import placement.Placement
import pooling.ConnectionEvents
import pooling.ConnectionPoolCore
import androidx.core.util.Pools
import popup.PopupPositioner
import ru.milevik.app.MilevikApplication
import ru.milevik.app.MainActivity
import ru.milevik.app.R
import state.Policy
import state.StateCell
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import units.PixelOffset
import views.PanelHost
import views.ViewHost
import wrappers.ViewHostWrapper

open class ObjectWrapper : Handle, VectorAnimationSpec, ReadableConfig, PopupPositioner {
    /**
     * Fixed per instance by the constructor; only getItem branches on it, while every other method
     * relies on the payload's type alone.
     */
    val kind: Int
    /**
     * Stays null after the (kind, marker) constructor.
     */
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 16 holds one curve per value index. Kind 17 returns the same curve for every position.
     * Any other kind must hold a FloatAnimationSpec itself.
     */
    fun getItem(position: Int): FloatAnimationSpec {
        // For kind 16 the position must be below the array length built from
        // threshold.valueCount(), or indexing throws.
        return when (kind) {
            16 -> (payload as Array<FloatSpringSpec>)[position]
            17 -> payload as FloatSpringSpec
            else -> payload as FloatAnimationSpec
        }
    }

    /**
     * Returns the index just past the end-of-image marker. It returns bytes.size when the quirk
     * payload is null, when none of the brand and model, LargeJpegImageQuirk.e() or size
     * conditions hold, or when the scan fails.
     */
    fun findJpegEndOffset(bytes: ByteArray): Int {
        if ((payload as LargeJpegImageQuirk?) != null && ("Samsung".equals(Build.BRAND, ignoreCase = true)
                    && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.e()
                    || bytes.size > 10000000)
        ) {
            // Walk the JPEG segments up to the start-of-scan marker, then look for the end-of-image marker.
            var offset = 2
            var end = -1
            while (true) {
                // Bytes 0 and 1 hold the start-of-image marker, hence offset starts at 2; each
                // step needs a marker pair plus two length bytes.
                if (offset + 4 <= bytes.size) {
                    val marker = bytes[offset]
                    // -1 is the signed byte 0xFF that begins every marker; any other byte here
                    // ends the walk with -1.
                    if (marker.toInt() == -1) {
                        var position = offset + 2
                        // The big-endian length counts its own two bytes but not the marker, hence
                        // the +2 below: a segment at offset 2 with length 16 moves offset to 20.
                        val segmentLength = ((bytes[position].toInt() and 0xff) shl 8) or (bytes[offset + 3].toInt() and 0xff)
                        // -38 is signed 0xDA; the scan then starts at the length field and moves
                        // forward one byte at a time.
                        if (marker.toInt() == -1 && bytes[offset + 1].toInt() == -38) {
                            while (true) {
                                // end is the index just past the candidate pair; going past the
                                // array means no end marker exists.
                                end = position + 2
                                if (end > bytes.size) {
                                    end = -1
                                    break
                                }
                                // -39 is signed 0xD9; a pair at 100 and 101 returns 102.
                                if (bytes[position].toInt() == -1 && bytes[position + 1].toInt() == -39) {
                                    break
                                }
                                position++
                            }
                            break
                        }
                        offset += segmentLength + 2
                        continue
                    }
                }
                // Reached when fewer than four bytes remain or the byte at offset is not 0xFF.
                end = -1
                break
            }
            if (end != -1) {
                return end
            }
            // No end marker found, so the whole array is kept.
            return bytes.size
        }
        return bytes.size
    }

    /**
     * A null scenario removes notification 731; otherwise the notification is posted or replaced
     * under the same id. The payload must be the MilevikApplication.
     */
    fun showAlarmNotification(alarmScenario: AlarmScenario?) {
        val context: Context = payload as MilevikApplication
        if (alarmScenario == null) {
            NotificationManagerCompat.from(context).cancel(731)
            return
        }
        // Below API 33 no runtime permission is needed; without the grant nothing is posted and no
        // error is raised.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            val notificationChannel = NotificationChannel("milevik_alarm_scenarios", "Milevik — будильники и сценарии", 2)
            notificationChannel.description = "Показывает время ближайшего активного Milevik"
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationChannel.lockscreenVisibility = 1
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(notificationChannel)
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // Without nextTriggerAt the text falls back to hour and minute: 7 and 5 give "07:05",
            // followed by " · " and the title.
            val strFormat = alarmScenario.nextTriggerAt?.atZone(ZoneId.systemDefault())
                ?.format(DateTimeFormatter.ofPattern("EEE, d MMM · HH:mm", Locale("ru")))
                ?: String.format("%02d:%02d", alarmScenario.hour, alarmScenario.minute)
            val builder = NotificationCompat.Builder(context, "milevik_alarm_scenarios")
            builder.setSmallIcon(R.drawable.ic_stat_milevik)
            builder.setContentTitle("Следующий Milevik")
            builder.setContentText(strFormat + " · " + alarmScenario.title)
            builder.setContentIntent(activity)
            // Ongoing keeps the notification from being swiped away, and only-alert-once keeps
            // later updates under id 731 silent.
            builder.setOngoing(true)
            builder.setOnlyAlertOnce(true)
            builder.setCategory("reminder")
            builder.setPriority(-1)
            builder.setVisibility(1)
            val notificationBuild = builder.build()
            NotificationManagerCompat.from(context).notify(731, notificationBuild)
        }
    }

    /**
     * The cast still runs, so a wrong payload fails here even though the answer is always false.
     */
    override fun isInfinite(): Boolean {
        payload as EventTracker
        return false
    }

    /**
     * This method and the other animation methods delegate to the EventTracker built by the
     * damping and stiffness constructor.
     */
    override fun getDurationNanos(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): Long {
        return (payload as EventTracker).getDurationNanos(start, end, velocity)
    }

    /**
     * Sizes and the result pack x in the high 32 bits and y in the low 32. Only x honours layout
     * direction, while y always passes true. With anchor left 100 and an offset x of 8, the
     * horizontal call gets 108. Masking y keeps a negative y from overwriting the x bits.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        val offset = ((payload as Function0<*>).invoke() as PixelOffset).packedValue
        return (Placement.align(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        ).toLong() shl 32) or (Placement.align(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    override fun getValueFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues {
        return (payload as EventTracker).getValueFromNanos(playTimeNanos, start, end, velocity)
    }

    /**
     * Valid for kind 26, whose payload is the Config passed in.
     */
    override fun getConfig(): Config {
        return payload as Config
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues {
        return (payload as EventTracker).getVelocityFromNanos(playTimeNanos, start, end, velocity)
    }

    override fun getEndVelocity(start: AnimationValues, end: AnimationValues, velocity: AnimationValues): AnimationValues {
        return (payload as EventTracker).getEndVelocity(start, end, velocity)
    }

    /**
     * marker is ignored; it only selects this overload.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(density: Density) {
        kind = 11
        payload = StateCell(Policy.DEFAULT, density)
    }

    constructor(config: Config) {
        kind = 26
        payload = config
    }

    constructor(quirks: Quirks) {
        kind = 10
        // The nullable cast accepts a null result, which leaves payload null.
        payload = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    constructor(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingInterval: Int,
        retryOnFailure: Boolean,
        fastFallback: Boolean,
        routes: RouteDatabase
    ) {
        // The timeouts, ping interval, retry and fallback flags and routes go to ExchangeFactory
        // unchanged. The pool shares TaskRunner.INSTANCE with it and uses minutes as its time
        // unit.
        kind = 24
        val timeUnit = TimeUnit.MINUTES
        val taskRunner = TaskRunner.INSTANCE
        val exchangeFactory = ExchangeFactory(taskRunner, connectTimeout, readTimeout, writeTimeout, pingInterval, retryOnFailure, fastFallback, routes)
        val listener = ConnectionEvents.NONE
        payload = ConnectionPoolCore(taskRunner, timeUnit, listener, exchangeFactory)
    }

    /**
     * Any kind not listed gets Pools.SimplePool(17). Kind 25 hands this to a callback before
     * construction finishes.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            // Kinds 7 to 9 hold a quirk looked up by class, which may be null; kind 29 holds a
            // state flow starting at false.
            7 -> PipeQuirks.get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java) as CloseCameraDeviceOnCameraGraphCloseQuirk?
            8 -> PipeQuirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            9 -> CoreQuirks.all.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            25 -> Deferreds.of(IndexedCallback(22, this))
            29 -> StateFlows.of(false)
            else -> Pools.SimplePool<Any>(17)
        }
    }

    constructor(host: ViewHost) {
        kind = 14
        payload = ViewHostWrapper(host)
    }

    constructor(host: PanelHost) {
        kind = 13
        payload = PanelAdapter(host)
    }

    constructor(uuid: UUID, version: Int, data: ByteArray, keyIds: Array<UUID>) {
        kind = 4
        payload = uuid
    }

    constructor(damping: Float, stiffness: Float, threshold: AnimationValues?) {
        kind = 19
        // A threshold builds a kind 16 wrapper with one spring per value; without one, a kind 17
        // wrapper shares a single spring with threshold 0.01.
        val animations = if (threshold != null) ObjectWrapper(threshold, damping, stiffness) else ObjectWrapper(damping, stiffness)
        payload = EventTracker(animations)
    }

    constructor(threshold: AnimationValues, damping: Float, stiffness: Float) {
        kind = 16
        val count = threshold.valueCount()
        // Index i gets threshold.valueAt(i) as its visibility threshold, so a two-value threshold
        // yields two springs.
        payload = Array(count) { index -> FloatSpringSpec(damping, stiffness, threshold.valueAt(index)) }
    }

    constructor(damping: Float, stiffness: Float) {
        kind = 17
        payload = FloatSpringSpec(damping, stiffness, 0.01f)
    }
}
