/*
 * Bundles many unrelated small actions into one no-argument function object, so each can be passed
 * wherever a plain lambda is expected. invoke chooses a branch by opcode, casts target and payload
 * to the types that branch needs, and runs it. Opcode 9 builds a second instance with opcode 10
 * and hands it to a thread pool, so one instance can schedule another. Branches return Unit, a
 * computed value, or whatever the call they forward to returns. If an opcode is paired with the
 * wrong argument types, the mismatch shows up only when invoke runs, as a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraManager
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.BackEventCompat
import app.support.createAppDetailsIntent
import app.support.shareVideoFile
import app.support.startFirstResolvableActivity
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.platform.Platform
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import ah.AlarmScenario
import app.alarm.store.MutableState
import app.alarm.store.Recomposer
import app.alarm.ui.Http2ConnectionTask
import app.alarmui.ForwardingBackCallback
import app.alarmui.PredictiveBackCallback
import app.alarmui.PermissionRequester
import app.deck.nav.NotificationManager
import app.deck.ui.BackStackEntry
import app.deck.ui.ListHolder
import app.camera.codec.DynamicRangeCodecs
import app.camera.compat.CameraRequest2
import app.camera.compat.DynamicRangeResult
import app.camera.compat.FormatProfile
import app.camera.compat.MediaUtil
import app.camera.pipeline.TaggedHolder
import app.camera.provider.CameraConfigProvider
import app.camera.selector.CameraSelector
import app.camera.spec.CameraSpec
import app.camera.state.CameraState
import app.collection.ObjectSet
import app.dispatch2.Predicate
import app.media.MuxerPipeline
import app.media.codec.CodecRegistry
import app.media.metadata.KeyedMetadataEntry
import app.media.muxer.MuxerException
import app.media.muxer.MuxerHandle
import app.media.muxer.MuxerState
import app.sync.ReferenceCounter
import app.tasks.ThreadPool
import app.ui.text.RangeCompare
import app.runtime.MathUtils
import app.runtime.CueList

/** Runs one of several small actions, selected by [opcode], on [target] and [payload]. */
class ActionRunner(val target: Any, val opcode: Int, val payload: Any) : () -> Any? {

    /**
     * Shortcut for opcode 26: holder becomes target and entry becomes payload.
     */
    constructor(holder: ListHolder, entry: BackStackEntry, flag: Boolean) : this(holder, 26, entry)

    @Suppress("UNCHECKED_CAST", "SpreadOperator")
    override operator fun invoke(): Any? {
        // Each branch's value is invoke's result. Branches that exist only for their side effects
        // end in Unit, so the when stays an expression.
        return when (opcode) {
            // Opcode 0: target is a callback taking a nullable ActiveCamera, and payload is passed
            // to it as is, null included.
            0 -> (target as (ActiveCamera?) -> Unit).invoke(
                payload as ActiveCamera?
            )
            // Opcodes 1 to 3 detach an availability listener, either from a CameraManager given
            // directly or from the manager held by a CameraSession.
            1 -> (target as CameraManager).unregisterAvailabilityCallback(
                payload as CameraAvailabilityListener
            )
            2 -> (target as CameraSession).cameraManager
                .unregisterAvailabilityCallback(payload as AvailabilityCallback)
            3 -> (target as CameraManager).unregisterAvailabilityCallback(
                payload as AvailabilityCallback
            )
            // Runs target first and then payload. If target throws, payload never runs.
            4 -> {
                val a = target as () -> Unit
                val b = payload as () -> Unit
                a()
                b()
            }
            5 -> {
                val pickerOptions = target as List<*>
                val selection = payload as MutableState<Set<Long>>
                // Toggles select-all by comparing sizes only. With 3 ids selected out of 3 options
                // the selection is cleared; with 1 of 3 it becomes every option's id. A selection
                // of equal size holding different ids would also clear.
                selection.value =
                    if (selection.value.size == pickerOptions.size) {
                        emptySet<Long>()
                    } else {
                        pickerOptions.map { (it as AlarmScenario).id }.toSet()
                    }
                Unit
            }
            6 -> {
                val barrierStore = target as CueList
                val closeIfIdle = payload as () -> Unit
                // closeIfIdle runs only when the reference count is exactly zero. Any other count
                // leaves things unchanged.
                if ((barrierStore.counter as ReferenceCounter).get() == 0) closeIfIdle()
                Unit
            }
            7 -> {
                val entries = target as ObjectSet
                val cache = payload as Recomposer
                val table = entries.elements
                val groups = entries.metadata
                // The walk stops at index size − 2, so the last metadata word is never read. With
                // fewer than two words, tail is negative and nothing is visited.
                val tail = groups.size - 2
                // Walk the packed metadata groups and visit every occupied slot.
                if (tail >= 0) {
                    var i = 0
                    while (true) {
                        var word = groups[i]
                        // Groups where this masked expression equals the full constant are skipped
                        // whole. Every other group is scanned byte by byte below.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // span is 8 for groups before tail and 7 for the tail group. For i <
                            // tail, (i − tail).inv() is non-negative, so the shift gives 0; for i
                            // == tail it is −1, so the shift gives 1.
                            val span = 8 - ((i - tail).inv() ushr 31)
                            var j = 0
                            while (j < span) {
                                // Each byte describes one slot, and a byte below 128 marks it as
                                // occupied. That slot's element is at i*8 + j, so group 2, byte 3
                                // maps to element 19.
                                if ((word and 255L) < 128L) cache.invalidate(table[(i shl 3) + j])
                                word = word shr 8
                                j++
                            }
                            // Only the tail group has a short span, so reaching it ends the walk.
                            if (span != 8) break
                        }
                        // Also ends the walk when the tail group was skipped by the group test.
                        if (i == tail) break
                        i++
                    }
                }
                Unit
            }
            // Opcode 8 hands a newly opened peer stream to the connection listener. If the
            // listener throws IOException, the failure is logged at level 4 and the stream is
            // closed with PROTOCOL_ERROR.
            8 -> {
                val conn = target as Http2Connection
                val remoteStream = payload as Http2Stream
                try {
                    conn.listener.onStream(remoteStream)
                } catch (e: IOException) {
                    Platform.get().log(
                        level = 4,
                        message = "Http2Connection.Listener failure for " + conn.connectionName,
                        t = e
                    )
                    try {
                        // A failure while closing the stream is swallowed, so the original
                        // listener error is the only one reported.
                        remoteStream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
            9 -> {
                val ro = target as Http2ConnectionTask
                val nh = payload as Settings
                // The merged settings are held in a Ref so that the opcode 10 task queued below
                // can read them later.
                val st = Ref.ObjectRef<Settings>()
                val cst = ro.secondary as Http2Connection
                var byteDifference: Long = 0
                var array: Array<Http2Stream>? = null
                // The writer lock is taken before the connection lock and stays held through the
                // ack. The connection lock covers only the state update and the scheduling.
                synchronized(cst.writer) {
                    synchronized(cst) {
                        val settings = cst.peerSettings
                        // Starts from empty, copies the current peer settings, then overlays nh.
                        // Fields that nh leaves unset keep their old values.
                        st.element = Settings().apply {
                            merge(settings)
                            merge(nh)
                        }
                        // Change in the initial flow window. For example, an old value of 65535
                        // and a new one of 131070 give +65535; a smaller new value gives a
                        // negative change.
                        byteDifference =
                            st.element.initialWindowSize - settings.initialWindowSize.toLong()
                        // Streams are copied only when there is a change to apply. The per-stream
                        // updates further down then run outside the connection lock.
                        if (byteDifference != 0L && cst.streams.isNotEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            array = cst.streams.values.toTypedArray() as Array<Http2Stream>
                        }
                        cst.peerSettings = st.element
                        val bundle = cst.connectionName + " onSettings"
                        // The listener's settings callback is not called here; it runs later on
                        // the settings queue through an opcode 10 instance.
                        ThreadPool.execute(
                            cst.settingsListenerQueue,
                            bundle,
                            ActionRunner(
                                cst,
                                10, st
                            )
                        )
                    }
                    try {
                        // If writing the ack fails, the whole connection is closed, with
                        // PROTOCOL_ERROR used for both error codes.
                        cst.writer.applyAndAckSettings(st.element)
                    } catch (e: IOException) {
                        cst.close(
                            ErrorCode.PROTOCOL_ERROR,
                            ErrorCode.PROTOCOL_ERROR,
                            e
                        )
                    }
                }
                val array2 = array
                if (array2 != null) {
                    array2.forEach {
                        // Each stream's send limit is changed under that stream's own monitor.
                        // Waiters are woken only when the window grew.
                        synchronized(it) {
                            it.writeBytesMaximum += byteDifference
                            if (byteDifference > 0) (it as Object).notifyAll()
                        }
                    }
                }
                Unit
            }
            10 -> {
                val http2Connection = target as Http2Connection
                val newSettings = payload as Ref.ObjectRef<Settings>
                // Opcode 10 reads the settings captured by opcode 9 and passes them to the
                // listener.
                http2Connection.listener.onSettings(http2Connection, newSettings.element)
            }
            11 -> {
                (target as ForwardingBackCallback).onBack = payload as () -> Unit
                Unit
            }
            12 -> {
                (target as PredictiveBackCallback).onBack =
                    payload as suspend (Flow<BackEventCompat>) -> Unit
                Unit
            }
            // Opcode 13 finds which dynamic ranges and format profiles both the codecs and the
            // camera support for the requested mime type. Each early exit returns an empty
            // DynamicRangeResult.
            13 -> {
                val codecRegistry = target as CodecRegistry
                val camera2VideoCapabilities = payload as CameraRequest2
                val videoMimeType = camera2VideoCapabilities.mime
                val dynamicRangeCapabilities = camera2VideoCapabilities.ranges
                val profiles = codecRegistry.lookup(videoMimeType)
                    ?: return (DynamicRangeResult())
                val supportedStates = dynamicRangeCapabilities.supportedDynamicRanges
                if (supportedStates.isEmpty()) return (DynamicRangeResult())

                // Keeps the table keys whose profile has at least one entry for this mime type in
                // any of its mime tables.
                val mimeToProfiles = DynamicRangeCodecs.table.value.filter { (_, profile) ->
                    profile.mimeTables.values.flatMap {
                        it[videoMimeType].orEmpty()
                    }.isNotEmpty()
                }.keys
                // A range must be supported by both the camera and a codec: camera {A, B} and
                // codecs {B, C} give {B}.
                val rangeCompatible = supportedStates.intersect(mimeToProfiles)
                if (rangeCompatible.isEmpty()) return (DynamicRangeResult())

                // Camera sizes for PRIVATE format, put in a hash set so the contains checks below
                // are cheap.
                val cameraResolutions = dynamicRangeCapabilities.getSupportedResolutions(
                    ImageFormat.PRIVATE
                ).toHashSet()
                val capabilities = FormatProfile.all
                    .filterIsInstance<FormatProfile>()
                    .mapNotNull {
                        // Each format profile is paired with its first typical size that the
                        // camera offers and the codec profiles accept. The order of typicalSizes
                        // therefore sets which size wins, and profiles with no such size are
                        // dropped.
                        val match = it.typicalSizes.firstOrNull { size ->
                            cameraResolutions.contains(size) && profiles.supportsSize(
                                size.width, size.height
                            )
                        } ?: return@mapNotNull null
                        return@mapNotNull it to match
                    }.toMap()
                // A non-empty result needs at least one compatible range and at least one profile
                // with a matching size.
                return if (capabilities.isEmpty()) DynamicRangeResult()
                else DynamicRangeResult(rangeCompatible, capabilities)
            }
            14 -> {
                val ctx = target as Context
                val file = payload as File
                // Any exception thrown while sharing is caught and turned into the failure toast
                // instead of propagating.
                runCatching { shareVideoFile(ctx, file) }
                    .onSuccess {
                        Toast.makeText(ctx, "Текст для публикации скопирован", Toast.LENGTH_SHORT)
                            .show()
                    }
                    .onFailure {
                        Toast.makeText(ctx, "Не удалось поделиться видео", Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            15 -> TaggedHolder(
                target as Predicate,
                emptyMap(),
                payload as (camera.api.Instrument) -> Unit
            )
            16 -> {
                val groupExpanded = target as MutableState<Boolean>
                val deleteTarget = payload as MutableState<Any?>
                // Collapses the group and clears the pending delete target in the same step.
                groupExpanded.value = false
                deleteTarget.value = null
                Unit
            }
            17 -> {
                val permissionRequester = target as PermissionRequester
                val activity = payload as Context
                // On Android 13 and later, notification posting needs a runtime permission, so it
                // is requested. Older versions instead open the app's notification settings, with
                // the app details intent passed as the second candidate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionRequester.request(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    activity.startFirstResolvableActivity(
                        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName),
                        activity.createAppDetailsIntent()
                    )
                }
                Unit
            }
            // payload is parsed as a URI. If no activity handles ACTION_VIEW for it, startActivity
            // throws.
            18 -> (target as Context).startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(payload as String))
            )
            19 -> {
                val sessionState = target as CameraState
                val currentState = payload as MutableState<CameraState>
                // Writes sessionState only when the selection or the composition differs, so
                // unchanged state is not reassigned.
                if (!RangeCompare.isEqual(sessionState.selection, currentState.value.selection)
                    || sessionState.composition != currentState.value.composition
                ) {
                    currentState.value = sessionState
                }
                Unit
            }
            // Opcodes 20 to 24 cast both fields and forward them to library helpers, returning
            // whatever those helpers return.
            20 -> SealedClassSerializer.c(target as String, payload as SealedClassSerializer<*>)
            21 -> {
                val enumSerializer = target as EnumSerializer<*>
                val enumName = payload as String
                EnumSerializer.a(enumSerializer, enumName)
            }
            22 -> ObjectSerializer.b(target as String, payload as ObjectSerializer<*>)
            23 -> JsonNamesMapKt.a(
                target as SerialDescriptor, payload as Json
            )
            24 -> JsonNamesMapKt.b(
                target as SerialDescriptor, payload as JsonNamingStrategy
            )

            25 -> {
                // Opcode 25 adds a track to the muxer, first writing a capture-rate metadata entry
                // when the format has a rate.
                val pipeline = target as MuxerPipeline
                val mediaFormat = payload as MediaFormat
                val mediaWriter = pipeline.payload as MuxerHandle
                val mediaMuxer = mediaWriter.muxer as MuxerState
                // Throws IllegalStateException if the writer has already been released.
                check(!mediaWriter.released)
                try {
                    val frameRate = MediaUtil.getFloat(
                        mediaFormat,
                        MediaFormat.KEY_CAPTURE_RATE,
                        -3.4028235E38f
                    )
                    // Metadata is written only when the value read differs from the default passed
                    // to getFloat.
                    if (frameRate != -3.4028235E38f) {
                        // The float's IEEE bits are stored big-endian. For example, 30.0f has bits
                        // 0x41F00000, which gives the bytes 41 F0 00 00.
                        val rateBits = java.lang.Float.floatToIntBits(frameRate)
                        mediaMuxer.addMetadataEntry(
                            KeyedMetadataEntry(
                                "com.android.capture.fps",
                                byteArrayOf(
                                    (rateBits shr 24).toByte(),
                                    (rateBits shr 16).toByte(),
                                    (rateBits shr 8).toByte(),
                                    rateBits.toByte()
                                ),
                                0,
                                23
                            )
                        )
                    }
                    // The new track index becomes invoke's result. A MuxerException is rethrown
                    // wrapped in an unchecked RuntimeException.
                    val trackIndex = mediaMuxer.addTrack(MediaUtil.toFormat(mediaFormat))
                    trackIndex
                } catch (e: MuxerException) {
                    throw RuntimeException(e)
                }
            }
            26 -> {
                // Opcode 26 keeps only the entries before the first one equal to layerEntry, so
                // that entry and everything after it are dropped. If nothing matches, every entry
                // is kept.
                val messageChannel = target as ListHolder
                val layerEntry = payload as BackStackEntry
                // The read and the update happen under the holder's lock, so no other holder of
                // that lock can interleave between them.
                synchronized(messageChannel.lock) {
                    val entries = messageChannel.entries
                    val kept = ArrayList<Any?>()
                    for (messageBuilder in entries.value as Iterable<*>) {
                        @Suppress("SuspiciousEqualsCombination")
                        if ((messageBuilder as BackStackEntry == layerEntry)) break
                        kept.add(messageBuilder)
                    }
                    entries.updateState(null, kept)
                }
                Unit
            }
            // Opcode 27 pops up to the entry on the notification manager, passing false as the
            // second argument.
            27 -> (target as NotificationManager).pop(payload as BackStackEntry, false)
            28 -> {
                val preComposeInput = target as Ref.ObjectRef<Any?>
                val screenshotBuffer = payload as () -> Any?
                preComposeInput.element = screenshotBuffer()
                Unit
            }
            else -> {
                // Every opcode not listed above lands here, negatives included. An unexpected
                // opcode therefore fails on these casts rather than being rejected outright.
                val cameraSelectState = target as CameraConfigProvider
                val permissionResourceProvider = payload as () -> CameraSpec
                // Resolves the spec from the provider, packs the result and wraps it in a new
                // CameraSelector, which becomes invoke's result.
                CameraSelector(MathUtils.pack(cameraSelectState.resolve(permissionResourceProvider())))
            }
        }
    }
}
