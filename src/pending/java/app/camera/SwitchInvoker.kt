/*
 * Packs many small zero-argument actions into one function object: the integer type picks a
 * branch, and payload is cast to whatever that branch needs. The branches range from plain
 * lookups, such as a provider, an executor or a scroll value, to side effects such as sending a
 * ping, flipping a toggle, releasing a file path or dispatching invalidated scopes to their
 * callbacks. Any type without its own branch, including every value above 28, falls to the last
 * branch, which reads a stream configuration map. Payload is not checked at construction, so a
 * type and payload that don't match fail only at invoke, with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.database.sqlite.SQLiteOpenHelper
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import camera2.CameraAdapter
import camera2.StreamMapSource
import compat.ActivityOptionsHelper
import component.Component
import connection.FrameConnection
import connection.FrameErrorCode
import entry.EntryViewModel
import errors.UnmatchedModeException
import app.update.OneShotFlag
import geometry.Bounds
import geometry.PackedSize
import handles.DefaultValues
import handles.Handle
import input.InputSession
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import layout.LayoutTarget
import mode.ModeSource
import navigation.BackStackEntry
import navigation.RouteMatcher
import nodes.Node
import observer.ScopeMap
import observer.StateObserver
import popup.BackwardsCompatNodes
import ui.node.PopupPlacementNode
import quirk.QuirkSet
import render.Renderer
import saveable.RegistryOwner
import saveable.SaveableHolder
import scroll.ScrollPosition
import app.ui.ScrollbarState
import session.CameraSessionController
import sqlite.DatabaseOpenHelper
import sqlite.LazyOpenHelper
import storage.ActiveFiles
import supply.ExecutorSupplier
import text.BrushSpan
import toggle.ToggleNode
import viewmodel.ProviderFactory
import work.WorkSource
import work.WorkTask

/**
 * Zero-argument function that runs one of several bodies, chosen by [type], on [payload].
 */
class SwitchInvoker(
    @JvmField val type: Int,
    @JvmField val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (type) {
            // Gets the component from the holder's provider; the cast throws if the provider
            // returns some other type.
            0 -> (payload as ProviderHolder).provider.get() as Component
            1 -> (payload as ViewModelStoreOwner).savedStateHandlesVM
            2 -> {
                val source = payload as WorkSource
                // Queues a WorkTask with tag 0 on the source's own executor and returns without
                // waiting for it to run.
                source.executor().execute(WorkTask(source, 0))
                Unit
            }
            3 -> (payload as ExecutorSupplier).invoke() as Executor
            4 -> {
                val connection = payload as FrameConnection
                try {
                    // Sends a ping through the connection's writer; an IOException while writing
                    // closes the connection, with PROTOCOL_ERROR for both codes and the exception
                    // as cause, and the branch still returns Unit.
                    connection.writer
                        .ping(2, 0, false)
                } catch (e: IOException) {
                    FrameErrorCode.PROTOCOL_ERROR.let { code -> connection.close(code, code, e) }
                }
                Unit
            }
            5 -> (payload as CameraSessionController).state().current
            6 -> payload as Bounds
            7 -> {
                // Builds the open helper first and then sets write-ahead logging from the lazy
                // holder's flag before returning it.
                val lazyHelper = payload as LazyOpenHelper
                val name = lazyHelper.name
                (
                    if (name != null && lazyHelper.useNoBackupDirectory) {
                        // When a name is given and the no-backup directory is requested, the
                        // database path becomes the absolute path of that name inside
                        // noBackupFilesDir. Otherwise the name is passed unchanged, which also
                        // covers a null name.
                        DatabaseOpenHelper(
                            lazyHelper.context,
                            File(
                                lazyHelper.context.noBackupFilesDir,
                                name,
                            ).absolutePath,
                            RefHolder(21),
                            lazyHelper.callback,
                            lazyHelper.allowDataLossOnRecovery,
                        )
                    } else {
                        DatabaseOpenHelper(
                            lazyHelper.context,
                            lazyHelper.name,
                            RefHolder(21),
                            lazyHelper.callback,
                            lazyHelper.allowDataLossOnRecovery,
                        )
                    } as SQLiteOpenHelper
                ).apply { setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled) }
            }
            8 -> payload
            9 ->
                when ((payload as ModeSource).mode().ordinal) {
                    // Maps ordinals 0 to 4 to the same integer, and any other ordinal throws
                    // UnmatchedModeException.
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    else -> throw UnmatchedModeException()
                }
            10 -> {
                val node = payload as ToggleNode
                // Reports the negated current value through the callback; this branch does not
                // assign value itself.
                node.onValueChange.invoke(!node.value)
                Unit
            }
            11 -> (payload as ScrollPosition).value()
            12 -> ScrollbarState(payload as LayoutTarget, 0f)
            13 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
            14 -> {
                val span = payload as BrushSpan
                val size = span.size
                // 9205357640488583168 packs two NaN floats: the size is unspecified
                if ((size.value as PackedSize).packed == 9205357640488583168L ||
                    PackedSize.isEmpty((size.value as PackedSize).packed)
                ) {
                    // Returns null, so no shader is created, when the size is unspecified or
                    // empty; otherwise the packed size is passed to createShader.
                    null
                } else {
                    span.brush.createShader((size.value as PackedSize).packed)
                }
            }
            15 -> {
                val impl = (payload as BackStackEntry).impl
                // The saved-state handle is only available once the entry's registry is attached
                // and while its lifecycle is not DESTROYED. Either violation throws
                // IllegalStateException before any view model is created. Otherwise the handle
                // comes from the EntryViewModel obtained through a provider built from the entry
                // and its default factory.
                if (!impl.savedStateRegistryAttached) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).",
                    )
                }
                if (impl.lifecycle.state == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.",
                    )
                }
                (
                    ProviderFactory
                        .create(impl.entry, impl.defaultFactory.value as ViewModelProvider.Factory, 4)
                        .get(EntryViewModel::class) as EntryViewModel
                ).handle
            }
            16 -> (payload as Array<*>).iterator()
            // Clears the active flag, and the branch returns the Unit result of set.
            17 -> {
                (payload as OneShotFlag).isActive.set(false)
            }

            18 -> (payload as InputSession).connection.request(34)
            19 -> (payload as Renderer).render()
            20 -> { (payload as Handle).close() }
            21 -> {
                val pendingIntent = (payload as RemoteAction).actionIntent

                // From SDK 34 the intent is sent with options from ActivityOptionsHelper, and a
                // cancelled intent is only logged. On older versions it is sent plainly, and a
                // CanceledException propagates to the caller.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(
                            ActivityOptionsHelper
                                .configure(
                                    ActivityOptions.makeBasic(),
                                ).toBundle(),
                        )
                    } catch (th: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $th",
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }

            22 -> {
                val holder = payload as SaveableHolder
                val saver = holder.saver
                // A null value throws IllegalArgumentException before the saver is called;
                // otherwise the saver's result is returned.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            23 -> {
                val writer = (payload as RegistryOwner).writer
                if (writer != null) {
                    // Writes the registry's state into a fresh bundle; when there is no writer the
                    // result is null.
                    val bundle = bundleOf()
                    writer.writeTo(bundle)
                    // an empty bundle counts as nothing to save
                    if (!bundle.isEmpty) bundle else null
                } else {
                    null
                }
            }
            24 -> {
                val file = payload as File
                // Removes the path while holding ActiveFiles.lock, so this update to the shared
                // path collection does not interleave with other code that holds the same lock.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
            25 -> {
                val node: Node = payload as PopupPlacementNode
                // A detached node yields DefaultValues.empty instead of a value looked up for the
                // node.
                if (node.isAttached) BackwardsCompatNodes.current(node) else DefaultValues.empty
            }
            26 -> {
                val observer = payload as StateObserver
                // Repeats the whole dispatch pass for as long as drainChanges returns true after a
                // pass.
                do {
                    synchronized(observer.lock) {
                        // The flag guards against re-entry. Because the lock is reentrant, an
                        // onChanged callback that runs this branch again on the same thread sees
                        // the flag set, dispatches nothing and only drains.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val count = scopeMaps.size
                                for (index in 0 until count) {
                                    val scopeMap = content[index] as ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // lastGroup is metadata.size - 2, so with 3 words groups 0 and
                                    // 1 are scanned, while fewer than 2 words scans nothing.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // skip groups in which every slot is empty or deleted
                                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                                // For group == lastGroup, (0).inv() is -1 and ushr
                                                // 31 gives 1, so only 7 slots are read. For an
                                                // earlier group, such as group - lastGroup = -1, inv
                                                // gives 0 and slots stays 8.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // a control byte below 0x80 marks a full slot
                                                    if ((word and 0xffL) < 128L) {
                                                        // The slot index is group * 8 + slot, so for example
                                                        // group 2, slot 3 reads elements[19].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifts the next slot's control byte into the low 8
                                                    // bits for the next check.
                                                    word = word shr 8
                                                }
                                                // Only the last group reads fewer than 8 slots, so
                                                // this ends that map's scan there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each map's invalidated set is emptied after its callbacks
                                    // run, so a scope is reported at most once per pass.
                                    invalidated.clear()
                                }
                            } finally {
                                // The finally block resets the flag even if a callback throws, so
                                // later calls can dispatch again.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }
            27 -> RouteMatcher(payload as String)
            28 -> {
                val config = (payload as CameraAdapter).config
                val quirks = QuirkSet()
                val cameraId = config.info.id
                quirks
            }
            else -> {
                // This is the fallback for every unmatched type. It reads the stream configuration
                // map from the metadata, and checkNotNull throws IllegalStateException if the map
                // is absent.
                val metadata = (payload as StreamMapSource).metadata
                val key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                checkNotNull((metadata as CameraMetadataImpl).get(key)) as StreamConfigurationMap
            }
        }
}
