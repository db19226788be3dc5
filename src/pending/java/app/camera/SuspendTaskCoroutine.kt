/*
 * Runs one of several unrelated jobs as a suspend function, chosen by the integer variant, each
 * casting target to the type that job works on. Most branches act for their side effects and
 * return Unit. Variant 5 returns a text classification session, 10 returns a list of reference
 * materials, and every variant not matched falls to the last branch, which returns a rotated
 * bitmap or null. A target of the wrong type for its variant fails the cast with
 * ClassCastException before any work is done. The scope argument is not read by any branch.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Trace
import android.util.Log
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import common.FileUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.vision.ObjectReferenceMaterial
import ru.milevik.app.MilevikApplication
import util.ListUtils
import java.io.File
import java.util.Collections

class SuspendTaskCoroutine(
    val variant: Int,
    val target: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            0 -> {
                (target as a0.x2_2).m(true)
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = null
                Unit
            }

            2 -> {
                ((target as c0.r_2).d0 as a0.a_2).invoke()
                Unit
            }

            3 -> {
                // The steps run in this order: database contents first, then the whole cache
                // directory, then only the selected entries of filesDir. deleteRecursively reports
                // failure by returning false rather than throwing, so a partial deletion ends the
                // branch without an error.
                val host = target as MilevikApplication
                host.database.clear()
                host.cacheDir.deleteRecursively()
                val wipedFolders =
                    setOf(
                        "milevik_news",
                        "custom_decks",
                        "custom_meme_media",
                        "object_references",
                        "user_audio",
                    )
                // The folders named in wipedFolders are deleted, like the voice_ and temp_
                // prefixed ones, and everything else in filesDir stays. listFiles() returns null
                // when the directory can't be read, and then nothing is deleted.
                host.getFilesDir().listFiles()?.filter { file ->
                    file.name.startsWith("voice_") ||
                        file.name.startsWith("temp_") ||
                        wipedFolders.contains(file.name)
                }?.forEach { it.deleteRecursively() }
                Unit
            }

            4 -> {
                // target may be null here, and then nothing runs; a null f is also skipped by the
                // safe call, and setup passes itself as the argument.
                val setup = target as m0.j2_2?
                if (setup != null) {
                    setup.f?.a(setup)
                }
                Unit
            }

            5 -> {
                val androidTextClassificationApi = target as u2.s_2
                val context = androidTextClassificationApi.b
                val target = androidTextClassificationApi.c
                val safeReflectionClassificationManager =
                    context.getSystemService(TextClassificationManager::class.java)
                // The enum ordinal picks the widget type: ordinal 0 gives EDITTEXT and 1 gives
                // TEXTVIEW. Any further constant throws NoWhenBranchMatchedException before a
                // session is created.
                val s: String = when (target.ordinal) {
                    0 -> {
                        TextClassifier.WIDGET_TYPE_EDITTEXT
                    }
                    1 -> {
                        TextClassifier.WIDGET_TYPE_TEXTVIEW
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                val session = safeReflectionClassificationManager.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, s).build()
                )
                // The session is both stored in f and returned, so the caller and later readers of
                // f hold the same instance.
                androidTextClassificationApi.f = session
                session
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function0<Unit>).invoke()
                Unit
            }

            7 -> {
                val toTypedArray = (target as w.t0_2).c
                val synchronized = toTypedArray
                // close runs only when c is set; with no value in c the branch does nothing.
                if (synchronized != null) {
                    synchronized.close()
                }
                Unit
            }

            8 -> {
                val graphRequests = target as w.c1_2
                val toTypedArray = graphRequests.h
                // The debug log that follows runs even when h was null and nothing was cleared.
                if (toTypedArray != null) {
                    toTypedArray.clear()
                }
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "screenFlashPostCapture: ScreenFlash.clear() invoked"
                    )
                }
                Unit
            }

            9 -> {
                val host = target as w.y1_2

                // If the UseCaseCamera is already closed, we cannot setup a session and
                // surfaces.
                if (host.h.b()) {
                    if (ac.e_2.Z(3, "CXCP")) {
                        Log.d(
                            "CXCP",
                            "UseCaseCamera is closed before starting the CameraGraph, skipping setup."
                        )
                    }
                    // This return leaves invoke itself with Unit, so none of the graph start or
                    // surface setup below runs.
                    return Unit
                }

                val cameraGraph = host.a.a()
                val graphConfig = host.a
                graphConfig.c.b = graphConfig.a()
                val graphStateHolder = graphConfig.b
                val newGraph = graphConfig.a()
                // Under the holder's lock, a state other than CLOSED is driven through CLOSING and
                // then CLOSED, in that order, before the new graph is stored. A holder that is
                // already CLOSED skips both transitions, and either way it ends CLOSED holding
                // newGraph.
                synchronized(graphStateHolder.a) {
                    if (ac.e_2.Z(3, "CXCP")) {
                        Log.d("CXCP", "Camera graph updated from ${graphStateHolder.d} to $newGraph")
                    }
                    val currentState = graphStateHolder.e
                    if (currentState != m0.d0_2.CLOSED) {
                        graphStateHolder.c(m0.d0_2.CLOSING, null)
                        graphStateHolder.c(m0.d0_2.CLOSED, null)
                    }
                    graphStateHolder.d = newGraph
                    graphStateHolder.e = m0.d0_2.CLOSED
                }
                // check throws IllegalStateException when the graph has already been closed, which
                // ends the branch before the trace section begins.
                check(!cameraGraph.n0.b()) { "Cannot start $cameraGraph after calling close()" }
                Trace.beginSection("$cameraGraph#start")
                Log.i("CXCP", "Starting $cameraGraph")
                val graphListener = cameraGraph.Y
                Log.d("CXCP", "$graphListener onGraphStarting")
                graphListener.e.l(z.l0_2.c)
                // Each registered listener receives the same value that was first passed to
                // graphListener.e.
                for (listener in graphListener.d) {
                    listener.a.b(listener.a(), z.l0_2.c)
                }
                val graphProcessor = cameraGraph.d0
                synchronized(graphProcessor.q) {
                    graphProcessor.f()
                }
                Trace.endSection()

                val surfaceToStreamMap = host.a.f.value
                val sessionConfigAdapter = host.j.value
                // sessionSetup is read only when sessionConfigAdapter.e.value.c() returns true;
                // otherwise it stays null and the extra-surface lookup below is skipped.
                val sessionSetup = if (sessionConfigAdapter.e.value.c()) {
                    sessionConfigAdapter.f.value
                } else {
                    null
                }
                if (sessionSetup != null) {
                    // Resolves the stream of the first surface outside the repeating request.
                    val repeatingSurfaces = Collections.unmodifiableList(sessionSetup.g.a)
                    // Only the first such surface is resolved. first() throws
                    // NoSuchElementException if the returned list is empty.
                    val extraSurface = sessionSetup.b().firstOrNull { it !in repeatingSurfaces }
                    if (extraSurface != null) {
                        host.a.b(listOf(extraSurface)).first()
                    }
                }

                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager")
                }
                // The same condition that gated sessionSetup gates surface setup; when it is
                // false, only the error log runs.
                if (host.j.value.e.value.c()) {
                    val useCaseSurfaceManager = host.i.value
                    val adapter = host.j.value
                    // The lock makes the three checks and the assignment of f one atomic step, so
                    // a second setup attempt fails the first check instead of starting a second
                    // job.
                    val setupJob = synchronized(useCaseSurfaceManager.e) {
                        check(useCaseSurfaceManager.f == null) { "Surfaces should only be set up once!" }
                        check(useCaseSurfaceManager.i == null) { "Surfaces being setup after stopped!" }
                        check(useCaseSurfaceManager.h == null)
                        val surfaces = adapter.g.value
                        try {
                            p0.q_2.r(surfaces)
                        } catch (e: m0.x0_2) {
                            if (ac.e_2.Z(5, "CXCP")) {
                                Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed")
                            }
                            useCaseSurfaceManager.a.a.launch(block = a0.f0_2(adapter, e, null, 17))
                            return@synchronized CompletableDeferred(false)
                        }
                        // async starts the setup in the manager's scope. The completion handler
                        // attached next receives the surfaces, and storing the deferred in f makes
                        // any later setup call fail its first check.
                        val deferred = useCaseSurfaceManager.a.a.async(
                            block = androidx.lifecycle.k0_2(
                                adapter,
                                useCaseSurfaceManager,
                                surfaces,
                                surfaceToStreamMap,
                                cameraGraph,
                                null,
                                6,
                            )
                        )
                        deferred.invokeOnCompletion(o2.s_2(20, surfaces))
                        useCaseSurfaceManager.f = deferred
                        deferred
                    }
                    // This handler is attached outside the lock, to whichever deferred came back:
                    // the running setup or the completed false one.
                    setupJob.invokeOnCompletion(w.x1_2.X)
                } else if (ac.e_2.Z(6, "CXCP")) {
                    Log.e("CXCP", "Unable to create capture session due to conflicting configurations")
                }
                Unit
            }

            10 -> {
                val bitmaps = target as List<*>
                // Each bitmap becomes a material holding a local URL and a data URL. Any exception
                // turns that bitmap into null, which mapNotNull drops while keeping the rest in
                // order. finally recycles every input bitmap whether or not it converted, so
                // callers cannot reuse them afterwards.
                bitmaps.mapNotNull asset@{ bitmap ->
                    val bitmap = bitmap as Bitmap
                    try {
                        val localUrl = ListUtils.createLocalUrl(bitmap)
                        val dataUrl = FileUtils.toDataUrl(bitmap, true)
                        ObjectReferenceMaterial(localUrl, dataUrl)
                    } catch (error: Exception) {
                        null
                    } finally {
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                }
            }

            else -> {
                val file = target as File
                try {
                    // A file that fails to decode returns null at once, before EXIF is read.
                    val original =
                        ListUtils.decodeBitmap(file.absolutePath) ?: return null

                    val exif = ExifInterface(file.absolutePath)

                    val orientation =
                        exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL,
                        )

                    // Only the three pure rotation tags map to angles. Flipped, transposed or
                    // unknown orientations fall to 0 and return the decoded bitmap unrotated. For
                    // example, ORIENTATION_ROTATE_90 gives 90f and turns a 4000x3000 decode into
                    // 3000x4000.
                    val rotation =
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                            else -> 0f
                        }

                    if (rotation == 0f) return original

                    val matrix =
                        Matrix().apply {
                            postRotate(rotation)
                        }

                    val rotated =
                        Bitmap.createBitmap(
                            original,
                            0,
                            0,
                            original.width,
                            original.height,
                            matrix,
                            true,
                        )

                    // createBitmap can return the source itself when nothing changes. Recycling
                    // only when it returned a different object keeps the returned bitmap valid.
                    if (rotated != original && !original.isRecycled) {
                        original.recycle()
                    }

                    rotated
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }
}
