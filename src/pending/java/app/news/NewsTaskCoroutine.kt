/*
 * Runs one of several suspend bodies chosen by stage, each reading its inputs by casting the
 * untyped state, first and second fields. Stage 0 publishes a finished video into the shared media
 * store. Stages 3 to 6 edit a DataStore MutablePreferences passed as state, which keeps JSON lists
 * of analytics events and mailing messages. Stage 2 settles dialog back-stack transitions, and the
 * rest start loaders or push toggle values. A caller must pair each stage with the argument types
 * its branch casts to, or a ClassCastException follows.
 */
package app.news

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.files.copyFile
import app.loading.Scope
import app.ui.ScopedLoader
import app.ui.Source
import app.slider.ToggleHolder
import app.news2.AppPreferenceKeys
import app.news2.NewsRepository
import network.AnalyticsEventBody
import network.MailingMessageDto
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.slider.h5_2
import app.slider.k_2

class NewsTaskCoroutine(
    @JvmField val stage: Int,
    @JvmField var state: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) {
    suspend fun invokeSuspend(): Any? {
        return when (stage) {
            0 -> {
                val context = first as Context
                val output = second as File
                // The finished file under the app's files directory is first copied to output; any
                // failure there ends the stage with false before the media store is touched.
                val finished = runCatching {
                    File(context.filesDir, "milevik_news/finished").copyFile(output)
                }.getOrNull() ?: return false
                // On Android Q and later the row goes under Movies in a subfolder and is marked
                // pending until written; older versions get neither column.
                val values = ContentValues().apply {
                    // The name carries the current epoch milliseconds, so each save gets a fresh
                    // display name.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "Milevik-News-${System.currentTimeMillis()}.mp4")
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/Milevik")
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                }
                val resolver = context.contentResolver
                // A null uri means no row was created, so false is returned with nothing to clean
                // up.
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return false
                try {
                    // A null stream raises an error, which the generic catch below turns into
                    // deleting the row and returning false.
                    resolver.openOutputStream(uri, "w")
                        ?.use { destination ->
                            finished.inputStream().use { source -> source.copyTo(destination) }
                        }
                        ?: error("MediaStore output is unavailable")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val ready = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                        // Clearing the pending flag publishes the video; an update count other
                        // than 1 is treated as failure.
                        check(resolver.update(uri, ready, null, null) == 1) { "MediaStore video was not published" }
                    }
                    true
                } catch (cancelled: CancellationException) {
                    resolver.delete(uri, null, null)
                    throw cancelled
                } catch (e: Exception) {
                    resolver.delete(uri, null, null)
                    false
                }
            }
            1 -> {
                val scope = state as CoroutineScope
                val deck = first as Scope
                val source = second as Source
                // Both loaders start undispatched, so each runs in the caller's thread until its
                // first suspension; one loads with replay and one without.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    app.ui.ScopedLoader(source, loadReplay = true)
                }
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    app.ui.ScopedLoader(source, loadReplay = false)
                }
            }
            2 -> {
                val mutable = (state as State<Set<NavBackStackEntry>>).value
                val root = first as DialogNavigator
                val currentVideo = second as SnapshotStateList<NavBackStackEntry>
                // Each entry in the given set that is neither on the dialog navigator's back stack
                // nor in the list is marked as having finished its transition.
                mutable.forEach { stored ->
                    if (stored !in root.state.backStack.value && !currentVideo.contains(stored)) {
                        root.state.markTransitionComplete(stored)
                    }
                }
            }
            3 -> {
                val deck = state as MutablePreferences
                val key = first as Preferences.Key<Boolean>
                // The flag is written only when not already true, and the Ref tells the caller a
                // write happened. Example: stored null or false becomes true and flips the ref;
                // stored true leaves both untouched.
                if (deck.get(key) != true) {
                    deck.set(key, true)
                    (second as Ref.BooleanRef).element = true
                }
            }
            4 -> {
                val payload = second as AnalyticsEventBody
                // Missing, blank or undecodable JSON yields an empty list, so the write below
                // replaces whatever was stored.
                val base = (state as MutablePreferences).get(AppPreferenceKeys.pendingAnalyticsJson)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { raw -> runCatching { NewsRepository.json.decodeFromString<List<AnalyticsEventBody>>(raw) }.getOrNull() }
                    ?: emptyList()
                // Any stored event with the payload's eventId is dropped and the payload appended
                // last, then only the newest 2000 are kept. Example: stored [a, b] plus a new b
                // gives [a, b]; with 2000 stored and a new id, the oldest falls off.
                val updated = (base.filterNot { it.eventId == payload.eventId } + payload).takeLast(2000)
                (state as MutablePreferences).set(
                    AppPreferenceKeys.pendingAnalyticsJson,
                    NewsRepository.json.encodeToString<List<AnalyticsEventBody>>(updated),
                )
            }
            5 -> {
                val deck = state as MutablePreferences
                val current = deck.get(AppPreferenceKeys.mailingInboxJson)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { raw -> runCatching { NewsRepository.json.decodeFromString<List<MailingMessageDto>>(raw) }.getOrNull() }
                    ?: emptyList()
                val incoming = second as List<MailingMessageDto>
                // A later message with the same delivery id replaces the earlier one and moves to the end.
                val merged = current.fold(
                    LinkedHashMap<String, MailingMessageDto>(),
                ) { result, message ->
                    result.remove(message.deliveryId)
                    result[message.deliveryId] = message
                    result
                }
                // Incoming messages fold into the same map after the stored ones, so they win on
                // shared ids, and only the last 20 in order are saved. Example: stored [x, y] plus
                // incoming [x'] gives [y, x'].
                val latest = incoming.fold(merged) { result, message ->
                    result.remove(message.deliveryId)
                    result[message.deliveryId] = message
                    result
                }.values.toList().takeLast(20)
                (state as MutablePreferences).set(
                    AppPreferenceKeys.mailingInboxJson,
                    NewsRepository.json.encodeToString<List<MailingMessageDto>>(latest),
                )
            }
            6 -> {
                val deck = state as MutablePreferences
                val current = deck.get(AppPreferenceKeys.pendingAnalyticsJson)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { raw -> runCatching { NewsRepository.json.decodeFromString<List<AnalyticsEventBody>>(raw) }.getOrNull() }
                    ?: emptyList()
                val accepted = second as HashSet<*>
                // Events whose eventId is in the accepted set are removed; the rest keep their
                // order.
                val remaining = current.filterNot { it.eventId in accepted }
                // When nothing remains the key is removed rather than stored as an empty list.
                if (remaining.isEmpty()) {
                    deck.remove(AppPreferenceKeys.pendingAnalyticsJson)
                } else {
                    deck.set(
                        AppPreferenceKeys.pendingAnalyticsJson,
                        NewsRepository.json.encodeToString<List<AnalyticsEventBody>>(remaining),
                    )
                }
            }
            else -> {
                val container = second as h5_2
                val deck = first as k_2
                val value = state as ToggleHolder
                // The values are pushed only on runs after the first one.
                if (value.initialized == true) {
                    deck.a(container.g())
                    deck.b(container.c())
                }
                // Setting the flag after the check is what skips the first run; a null initialized
                // also counts as not yet run.
                value.initialized = true
            }
        }
    }
}
