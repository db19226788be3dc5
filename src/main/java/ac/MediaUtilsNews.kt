package ac

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.alarm.store.m0_2
import app.alarm.store.q1_2
import app.alarm.store.r1_2
import photo.ui.k1_2
import c2.m1_2
import photo.ui.o1_2
import photo.ui.q_2
import photo.ui.v_2
import d.o_2
import d1.w0_2
import c1.c
import d7.j0_2
import app.news.CachedLambdas
import app.news.RecordingPhase
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import ld.e0_2
import le.d0_2
import o1.j
import r3.p_2
import ru.milevik.app.MilevikApplication
import app.camera.coroutine.k0_2
import app.billing.u_2
import app.overscroll.n_2
import app.slider.k4_2
import app.slider.l_2
import y3.s_2

/** The code uses MutableState raw: one name for MutableState<Any?>. */
private typealias j1_2 = app.alarm.store.j1_2<Any?>

/**
 * The news episode ("Morning Digest"), moved out of MediaUtils' companion (ac/MediaUtils.kt) unchanged, as
 * MediaUtilsStats was, so that it builds while the rest of MediaUtils does not: the recording screen
 * (RecordEpisodeScreen, CameraScreen, StatusMessage), the result (RecordingResultScreen, VideoPlayer, ActionButton),
 * the intro video (IntroVideoScreen), resetRecording and startProcessing, with the two helpers they call.
 */
object MediaUtilsNews {
    // Casts the state's value straight to Boolean, so it throws if the value is null or holds
    // anything else; RecordEpisodeScreen reads hasPermissions through it.
    @JvmStatic
    fun getBooleanValue(state: j1_2): Boolean {
      return state.value as Boolean
    }

    // Throws an IllegalStateException with no message when the expression is false; VideoPlayer
    // calls it with !builder.A before it changes the player builder.
    @JvmStatic
    public fun checkState(expression: Boolean) {
      if (!expression) {
        throw IllegalStateException()
      }
    }

    /** resetRecording under the names ResetForRetakeAction passes its states by; the permission launcher as MediaUtils holds one (d.o_2). */
    @JvmStatic
    fun resetForRetake(
      segments: p3.q_2, permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
      isRecording: j1_2, recordingFile: j1_2, recordingStatus: j1_2, errorMessage: j1_2, isLoading: j1_2,
      elapsedSeconds: q1_2, startTimeMillis: r1_2, durationMillis: r1_2, hasPermission: j1_2, isPlaying: j1_2,
      isPaused: j1_2, lastTickMillis: r1_2, isSaved: r1_2, retakeFlag: j1_2, retakeCount: j1_2, retakeIndex: q1_2
    ) {
      // Arguments go across by position only, after the launcher is wrapped in o_2. The first
      // state becomes resetRecording's resultFile, the third its activeRecording, the eighth its
      // lineIndex and the last its cameraBindKey, so the states must be supplied in exactly this
      // order whatever they are called here.
      resetRecording(
        segments, o_2(permissionLauncher), isRecording, recordingFile, recordingStatus, errorMessage, isLoading,
        elapsedSeconds, startTimeMillis, durationMillis, hasPermission, isPlaying, isPaused, lastTickMillis, isSaved,
        retakeFlag, retakeCount, retakeIndex
      )
    }

    // Starts the upload of the exported episode. No work happens inline; everything after the
    // start runs in the UploadTask launched on scope. The callbacks, progressHub, errorMessage and
    // phase are handed over unchanged, and isAppActive is captured as a plain value at call time.
    @JvmStatic
    public fun startProcessing(
      scope: le.a0_2,
      isProcessing: j1_2,
      recordingResult: j1_2,
      currentExportOutput: j1_2,
      application: MilevikApplication,
      onComplete: zd.a_2,
      progressHub: AtomicBoolean,
      onError: zd.a_2,
      errorMessage: j1_2,
      phase: j1_2,
      isAppActive: Boolean
    ) {
      // The cast assumes isProcessing always holds a Boolean; a null value throws here before any
      // other check runs.
      val isCurrentlyProcessing = isProcessing.value as Boolean
      // Nothing starts unless no processing is under way and the result, its id and the output
      // file are all present.
      if (!isCurrentlyProcessing) {
        val result = recordingResult.value as app.news.EpisodeScript?
        if (result != null) {
          val scriptId = result.id
          if (scriptId != null) {
            val outputFile = currentExportOutput.value as File?
            if (outputFile != null) {
              // The flag is set before the task is launched, so a repeat call while it is still
              // true returns without starting a second upload.
              isProcessing.value = true
              // UploadTask is given isProcessing itself. This method only ever sets the flag to
              // true, so any later reset to false must come from inside the task or from other
              // code. The final argument 3 is passed to d0_2.z alongside the scope and two nulls.
              d0_2.z(
                scope, null, null,
                app.news.UploadTask(
                  application, scriptId, isAppActive, outputFile, onComplete, progressHub, onError,
                  isProcessing, errorMessage, phase, null
                ),
                3
              )
            }
          }
        }
      }
    }

    // Tears down one recording attempt and prepares the next. Files are deleted before their
    // states are set to null, so the reference to each file is still available when it is deleted.
    // The shared recordedSegments list is emptied in place rather than replaced, so every action
    // that captured it sees the cleared list. A second call in a row finds nothing to delete and
    // only repeats the same resets.
    @JvmStatic
    fun resetRecording(
      recordedSegments: p3.q_2,
      permissionLauncher: o_2,
      resultFile: j1_2,
      recordedFile: j1_2,
      activeRecording: j1_2,
      videoCapture: j1_2,
      cameraProvider: j1_2,
      lineIndex: q1_2,
      recordingStartTime: r1_2,
      recordingElapsed: r1_2,
      errorMessage: j1_2,
      isUploading: j1_2,
      isStopping: j1_2,
      segmentStartTime: r1_2,
      segmentElapsed: r1_2,
      hasPermissions: j1_2,
      phase: j1_2,
      cameraBindKey: q1_2
    ) {
      (resultFile.value as File?)?.delete()
      // The state is cleared only after delete(). Clearing it first would lose the last reference
      // to the file, and the file would be left on disk.
      resultFile.value = null
      (recordedFile.value as File?)?.delete()
      recordedFile.value = null
      // The recording and capture references are only nulled here. Because videoCapture becomes
      // null, canRecord in RecordEpisodeScreen stays false until a new binding fills it again.
      activeRecording.value = null
      videoCapture.value = null
      (cameraProvider.value as c1.h_2?)?.c()
      // Index 0 makes RecordEpisodeScreen show lines[0] as line one of lineCount.
      lineIndex.h(0)
      // The list object is shared with StartRecordingAction and StepCallbackRef, so clearing it in
      // place also resets their view of the segments.
      recordedSegments.clear()
      recordingStartTime.h(0L)
      recordingElapsed.h(0L)
      // Clearing isStopping matters for the next attempt. canRecord in RecordEpisodeScreen
      // requires it to be false, so leaving it true would keep the record button disabled even
      // after a new binding.
      errorMessage.value = null
      isUploading.value = false
      isStopping.value = false
      segmentStartTime.h(0L)
      segmentElapsed.h(0L)
      // With permissions already held, incrementing cameraBindKey changes one of the keys passed
      // to b3.t_2.g in RecordEpisodeScreen, which is what makes a new binding run. Without
      // permissions, the phase returns to LOADING and both permissions are requested again.
      if (hasPermissions.value as Boolean) {
        // READY makes RecordEpisodeScreen build StartRecordingAction for the camera button on its
        // next pass, instead of the stop action.
        phase.value = RecordingPhase.READY
        // Reads the current key and stores one more, for example 2 becomes 3. Any change to this
        // value is enough; its size does not matter.
        cameraBindKey.h(cameraBindKey.g() + 1)
        return
      }
      // Both permissions are requested together. The answer comes back through the
      // LauncherCallbacks object built in RecordEpisodeScreen, which holds hasPermissions, phase
      // and cameraBindKey.
      phase.value = RecordingPhase.LOADING
      // Only this branch uses the launcher; with permissions already granted, the function returns
      // before reaching it.
      permissionLauncher.W(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
    }

    // Shows the finished video full screen, with a top bar holding the title text and a close
    // button, and a bottom panel with two rows of two ActionButtons. The busy flag disables all
    // five buttons at once. The callbacks come from RecordEpisodeScreen and only pass through here
    // to the buttons.
    @JvmStatic
    fun RecordingResultScreen(
      file: File,
      busy: Boolean,
      onShare: zd.a_2,
      onSave: zd.a_2,
      onRerecord: zd.a_2,
      onDelete: zd.a_2,
      onClose: zd.a_2,
      composer: m0_2,
      changed: Int
    ) {
      composer.Y(257307929)
      // Each parameter adds one of two values to its own three-bit slot. If all seven checks
      // return false, the added values are 2, 16, 128, 1024, 8192, 65536 and 524288, which sum to
      // 599186. With changed 0, masking with 0x92493 then gives exactly 599186, and the body is
      // replaced by composer.S() when composer.B() is also true. A single check returning true,
      // for example file giving 4 instead of 2, breaks the match, and the body runs.
      val dirty = changed or (if (composer.h(file)) 4 else 2) or (if (composer.g(busy)) 32 else 16) or
          (if (composer.h(onShare)) 256 else 128) or (if (composer.h(onSave)) 2048 else 1024) or
          (if (composer.h(onRerecord)) 16384 else 8192) or (if (composer.h(onDelete)) 131072 else 65536) or
          (if (composer.h(onClose)) 1048576 else 524288)
      // Each lambda's dirty slot is shifted onto the slot that ActionButton and l_2.e read.
      // Example: onSave's 2048 shifted right by 3 becomes 256, onDelete's 131072 shifted by 9
      // becomes 256, and onClose's 1048576 shifted by 18 becomes 4.
      if ((0x92493 and dirty) == 599186 && composer.B()) {
        composer.S()
      } else {
        // The root node combines the o1_2.c modifier, the black color and the rectangle shape
        // through n_2.g. The top bar and bottom panel are laid over it inside the same box.
        val fillMaxSize = o1_2.c
        val black = s_2.b
        val rectangle = y3.y_2.b
        val rootModifier = n_2.g(fillMaxSize, black, rectangle)
        val boxPolicy = q_2.d(r3.b_2.X, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, rootModifier)
        val constructor = r4.f_2.b
        // This sequence repeats for every layout node below: a0(), then k(constructor) when
        // composer.S is true or k0() otherwise, then the measure policy, local map, key hash and
        // modifier setters. Five nodes are opened this way (the root, the top row, the column, and
        // two button rows), and five composer.p(true) calls close them in reverse order.
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        val setMeasurePolicy = r4.f_2.e
        b3.t_2.F(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = r4.f_2.d
        b3.t_2.F(composer, localMap, setLocalMap)
        val setCompositeKeyHash = r4.f_2.f
        b3.t_2.F(composer, compositeKeyHash, setCompositeKeyHash)
        val applyKeyHash = r4.f_2.g
        b3.t_2.B(composer, applyKeyHash)
        val setModifier = r4.f_2.c
        b3.t_2.F(composer, materialized, setModifier)
        // Only file's own dirty slot is forwarded, and the modifier's slot is fixed at 0x30. For
        // example, a changed file gives 4, so VideoPlayer receives 4 or 0x30, which is 52.
        VideoPlayer(file, fillMaxSize, composer, (dirty and 0xe) or 0x30)
        val boxScope = v_2.a
        // The top bar uses the box scope's r3.b_2.Y alignment, full width and black at 0.62f. Its
        // padding of 18f and 8f comes from c2.c_2.u below.
        val topBar = c2.c_2.w(n_2.g(o1_2.c(boxScope.a(r3.b_2.Y), 1.0f), s_2.b(0.62f, black), rectangle))
        val spacing = 8f
        val topBarPadded = c2.c_2.u(topBar, 18f, spacing, spacing, 10)
        val centerVertically = r3.b_2.j0
        // The top row's policy uses vertical centering, so the title text and the close icon line
        // up regardless of their heights.
        val topRowPolicy = k1_2.a(c2.i_2.a, centerVertically, composer, 48)
        val topRowHash = java.lang.Long.hashCode(composer.T)
        val topRowLocalMap = composer.l()
        val topRowModifier = r3.a_2.c(composer, topBarPadded)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, topRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, topRowLocalMap, setLocalMap)
        s9.b_2.k(topRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, topRowModifier, setModifier)
        val rowScope = m1_2.a
        val defaultModifier = r3.m_2.a
        k4_2.b(
          "\u0422\u0432\u043e\u0439 \u0432\u044b\u043f\u0443\u0441\u043a \u0433\u043e\u0442\u043e\u0432",
          m1_2.a(rowScope, defaultModifier), app.ui.theme.AppColors.light, bd.a_2.y(22), g5.k_2.f0, 0L, null, 0L, 0, false, 0, 0,
          null, composer, 1597446, 0, 262056
        )
        val closeIcon = CachedLambdas.keyThree
        // While busy, every button including close is disabled.
        val enabled = !busy
        // The close button sits in the top bar, not with the other buttons, but follows the same
        // busy rule. Its flags keep onClose's slot and add the fixed bits 0x180000.
        l_2.e(onClose, null, enabled, null, null, closeIcon, composer, ((dirty shr 18) and 0xe) or 0x180000, 58)
        // Closes the top row. The bottom panel that follows belongs to the root box again.
        composer.p(true)
        // The bottom panel is aligned with r3.b_2.g0 over a 0.76f black background and padded 16f
        // and 14f. Its column stacks the two button rows with 8f between them.
        val bottomPanel = c2.c_2.s(
          c2.c_2.m(n_2.g(o1_2.c(boxScope.a(r3.b_2.g0), 1.0f), s_2.b(0.76f, black), rectangle)), 16f, 14f
        )
        val columnPolicy = c2.y_2.a(c2.i_2.g(spacing), r3.b_2.l0, composer, 6)
        val columnHash = java.lang.Long.hashCode(composer.T)
        val columnLocalMap = composer.l()
        val columnModifier = r3.a_2.c(composer, bottomPanel)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
        b3.t_2.F(composer, columnLocalMap, setLocalMap)
        s9.b_2.k(columnHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, columnModifier, setModifier)
        val firstRowModifier = o1_2.c(defaultModifier, 1.0f)
        val rowArrangement = c2.i_2.g(spacing)
        val top = r3.b_2.i0
        val firstRowPolicy = k1_2.a(rowArrangement, top, composer, 6)
        val firstRowHash = java.lang.Long.hashCode(composer.T)
        val firstRowLocalMap = composer.l()
        val firstRowMaterialized = r3.a_2.c(composer, firstRowModifier)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, firstRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, firstRowLocalMap, setLocalMap)
        s9.b_2.k(firstRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, firstRowMaterialized, setModifier)
        // onShare's slot is already at 256 or 128 in dirty, so it needs no shift. defaults 8 makes
        // ActionButton treat highlighted as omitted, so the false passed here is overridden with
        // false anyway.
        ActionButton(
          (dirty and 0x380) or 6, 8, composer, "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f",
          m1_2.a(rowScope, defaultModifier), onShare, false, enabled
        )
        // onSave's slot at 2048 or 1024 is shifted right by 3 onto 256 or 128. 0x380 then keeps
        // only that slot before 6 is added for the text and modifier slots.
        ActionButton(
          ((dirty shr 3) and 0x380) or 6, 8, composer,
          "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0432\u0438\u0434\u0435\u043e",
          m1_2.a(rowScope, defaultModifier), onSave, false, enabled
        )
        // Closes the first row, so the second row becomes a sibling of it inside the column.
        composer.p(true)
        val secondRowModifier = o1_2.c(defaultModifier, 1.0f)
        val secondRowPolicy = k1_2.a(c2.i_2.g(spacing), top, composer, 6)
        val secondRowHash = java.lang.Long.hashCode(composer.T)
        val secondRowLocalMap = composer.l()
        val secondRowMaterialized = r3.a_2.c(composer, secondRowModifier)
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, secondRowPolicy, setMeasurePolicy)
        b3.t_2.F(composer, secondRowLocalMap, setLocalMap)
        s9.b_2.k(secondRowHash, composer, setCompositeKeyHash, composer, applyKeyHash)
        b3.t_2.F(composer, secondRowMaterialized, setModifier)
        // onRerecord sits at 16384 or 8192; shifting right by 6 brings it to 256 or 128, the slot
        // ActionButton reads for onClick.
        ActionButton(
          ((dirty shr 6) and 0x380) or 6, 8, composer,
          "\u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0438\u0441\u0430\u0442\u044c",
          m1_2.a(rowScope, defaultModifier), onRerecord, false, enabled
        )
        // Delete is the only highlighted button.
        ActionButton(
          ((dirty shr 9) and 0x380) or 0xc06, 0, composer, "\u0423\u0434\u0430\u043b\u0438\u0442\u044c",
          m1_2.a(rowScope, defaultModifier), onDelete, true, enabled
        )
        // The three closes end the second row, the column and the root box, in that order.
        composer.p(true)
        composer.p(true)
        composer.p(true)
      }
      // The restart object holds the original changed, not dirty, so a restarted pass computes the
      // dirty bits again from scratch.
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.ResultScreenRestart(file, busy, onShare, onSave, onRerecord, onDelete, onClose, changed)
      }
    }

    // Runs the whole recording flow for the given scripts. Its state lives in remembered slots;
    // the action objects built below write to those states, and every phase change they make leads
    // to a pass that draws a different view. onComplete is called only from the final phase's
    // button or through StartupAction; onError is handed to the callbacks and tasks that report
    // failures.
    @JvmStatic
    fun RecordEpisodeScreen(scripts: List<*>, onComplete: zd.a_2, onError: zd.a_2, composer: m0_2, changed: Int) {
      val centerHorizontally = r3.b_2.m0
      composer.Y(-2066168602)
      // A slot is filled from composer.h only when the caller left that slot empty in changed;
      // otherwise the caller's bits are kept as given.
      var dirty = if ((changed and 6) == 0) (if (composer.h(scripts)) 4 else 2) or changed else changed
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onComplete)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onError)) 256 else 128)
      }
      // 146 is 2 + 16 + 128, the values all three slots take when none of the parameters reports a
      // change. Only then, and only if composer.B() is true, is the body replaced by composer.S().
      if ((dirty and 0x93) == 146 && composer.B()) {
        composer.S()
      } else {
        composer.U()
        if ((changed and 1) != 0 && !composer.z()) {
          composer.S()
        }
        composer.q()
        // The application context is cast to MilevikApplication, so this throws if the context
        // belongs to a different application class.
        val context = composer.j(k0_2.b) as Context
        val application = context.applicationContext as MilevikApplication
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        // The scope is created on the first pass only and then read back unchanged. Every
        // coroutine launched from this screen's actions shares it.
        var scopeValue = composer.M()
        val empty = b3.m_2.a
        if (scopeValue === empty) {
          scopeValue = b3.t_2.o(composer)
          composer.h0(scopeValue)
        }
        val scope = le.a0_2.of(scopeValue as kotlinx.coroutines.CoroutineScope)
        composer.X(1849434622)
        var previewValue = composer.M()
        if (previewValue === empty) {
          // The view built by j(context) is created, configured with FILL_CENTER and COMPATIBLE,
          // and stored once. Later passes reuse the same instance, which is also a key of the
          // camera-binding task.
          val view = j(context)
          previewValue = view
          view.setScaleType(o1.h_2.FILL_CENTER)
          view.setImplementationMode(o1.g_2.COMPATIBLE)
          composer.h0(previewValue)
        }
        val previewView = previewValue as j
        // Each block below reads one remembered slot and creates its holder only when the slot is
        // empty. The cast after each block expects the value in this exact order, so adding,
        // removing or reordering a block changes which value each cast receives.
        var phaseValue = k3.c_2.f(composer, false, 1849434622)
        if (phaseValue === empty) {
          phaseValue = b3.t_2.y(RecordingPhase.LOADING)
          composer.h0(phaseValue)
        }
        val phase = phaseValue as j1_2
        var scriptValue = k3.c_2.f(composer, false, 1849434622)
        if (scriptValue === empty) {
          scriptValue = b3.t_2.y(null)
          composer.h0(scriptValue)
        }
        val script = scriptValue as j1_2
        var lineIndexValue = k3.c_2.f(composer, false, 1849434622)
        if (lineIndexValue === empty) {
          // lineIndex and cameraBindKey come from b3.t_2.w(), the time and elapsed holders from
          // b3.t_2.x(), and the remaining object states from b3.t_2.y().
          lineIndexValue = b3.t_2.w()
          composer.h0(lineIndexValue)
        }
        val lineIndex = lineIndexValue as q1_2
        var activeRecordingValue = k3.c_2.f(composer, false, 1849434622)
        if (activeRecordingValue === empty) {
          activeRecordingValue = b3.t_2.y(null)
          composer.h0(activeRecordingValue)
        }
        val activeRecording = activeRecordingValue as j1_2
        var recordedFileValue = k3.c_2.f(composer, false, 1849434622)
        if (recordedFileValue === empty) {
          recordedFileValue = b3.t_2.y(null)
          composer.h0(recordedFileValue)
        }
        val recordedFile = recordedFileValue as j1_2
        var resultFileValue = k3.c_2.f(composer, false, 1849434622)
        if (resultFileValue === empty) {
          resultFileValue = b3.t_2.y(null)
          composer.h0(resultFileValue)
        }
        val resultFile = resultFileValue as j1_2
        var videoCaptureValue = k3.c_2.f(composer, false, 1849434622)
        if (videoCaptureValue === empty) {
          videoCaptureValue = b3.t_2.y(null)
          composer.h0(videoCaptureValue)
        }
        val videoCapture = videoCaptureValue as j1_2
        var cameraProviderValue = k3.c_2.f(composer, false, 1849434622)
        if (cameraProviderValue === empty) {
          cameraProviderValue = b3.t_2.y(null)
          composer.h0(cameraProviderValue)
        }
        val cameraProvider = cameraProviderValue as j1_2
        var bindKeyValue = k3.c_2.f(composer, false, 1849434622)
        if (bindKeyValue === empty) {
          bindKeyValue = b3.t_2.w()
          composer.h0(bindKeyValue)
        }
        val cameraBindKey = bindKeyValue as q1_2
        var recordingStartValue = k3.c_2.f(composer, false, 1849434622)
        if (recordingStartValue === empty) {
          recordingStartValue = b3.t_2.x()
          composer.h0(recordingStartValue)
        }
        val recordingStartTime = recordingStartValue as r1_2
        var recordingElapsedValue = k3.c_2.f(composer, false, 1849434622)
        if (recordingElapsedValue === empty) {
          recordingElapsedValue = b3.t_2.x()
          composer.h0(recordingElapsedValue)
        }
        val recordingElapsed = recordingElapsedValue as r1_2
        var segmentStartValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentStartValue === empty) {
          segmentStartValue = b3.t_2.x()
          composer.h0(segmentStartValue)
        }
        val segmentStartTime = segmentStartValue as r1_2
        var segmentElapsedValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentElapsedValue === empty) {
          segmentElapsedValue = b3.t_2.x()
          composer.h0(segmentElapsedValue)
        }
        val segmentElapsed = segmentElapsedValue as r1_2
        var stoppingValue = k3.c_2.f(composer, false, 1849434622)
        if (stoppingValue === empty) {
          stoppingValue = b3.t_2.y(java.lang.Boolean.FALSE)
          composer.h0(stoppingValue)
        }
        val isStopping = stoppingValue as j1_2
        var segmentsValue = k3.c_2.f(composer, false, 1849434622)
        if (segmentsValue === empty) {
          // The segment list is kept as one object for the life of the screen. resetRecording
          // clears it in place rather than replacing it.
          segmentsValue = p3.q_2()
          composer.h0(segmentsValue)
        }
        val recordedSegments = segmentsValue as p3.q_2
        var activeFlagValue = k3.c_2.f(composer, false, 1849434622)
        if (activeFlagValue === empty) {
          // The flag is a plain AtomicBoolean, not a state, so changing it never causes a new
          // pass. It is shared by the camera binding, the start and stop actions, the
          // StartupActions and the disposal effect.
          activeFlagValue = AtomicBoolean(true)
          composer.h0(activeFlagValue)
        }
        val isScreenActive = activeFlagValue as AtomicBoolean
        var errorValue = k3.c_2.f(composer, false, 1849434622)
        if (errorValue === empty) {
          errorValue = b3.t_2.y(null)
          composer.h0(errorValue)
        }
        val errorMessage = errorValue as j1_2
        var pendingSaveValue = k3.c_2.f(composer, false, 1849434622)
        if (pendingSaveValue === empty) {
          pendingSaveValue = b3.t_2.y(null)
          composer.h0(pendingSaveValue)
        }
        val pendingSave = pendingSaveValue as j1_2
        var uploadingValue = k3.c_2.f(composer, false, 1849434622)
        if (uploadingValue === empty) {
          uploadingValue = b3.t_2.y(java.lang.Boolean.FALSE)
          composer.h0(uploadingValue)
        }
        val isUploading = uploadingValue as j1_2
        var permissionsValue = k3.c_2.f(composer, false, 1849434622)
        if (permissionsValue === empty) {
          // The permission result is computed once when the state is first created; later changes
          // arrive only through the permission launcher callback.
          permissionsValue = b3.t_2.y(
            u_2.L(context, "android.permission.CAMERA") == 0 &&
                u_2.L(context, "android.permission.RECORD_AUDIO") == 0
          )
          composer.h0(permissionsValue)
        }
        val hasPermissions = permissionsValue as j1_2
        composer.p(false)
        // Two launchers are registered: one built from h.a_2(3) with the save callback, and one
        // built from h.a_2(2) with the permission callback.
        val saveContract = h.a_2(3)
        composer.X(-1746271574)
        // The save callback captures pendingSave, scope and context, and is rebuilt only when
        // scope or context changes.
        val saveCallbackInvalid = composer.h(scope) or composer.h(context)
        var saveCallbackValue = composer.M()
        if (saveCallbackInvalid || saveCallbackValue === empty) {
          saveCallbackValue = app.compose.effects.ScreenEffects(pendingSave, scope, context, 2)
          composer.h0(saveCallbackValue)
        }
        val saveCallback = saveCallbackValue as zd.c_2
        composer.p(false)
        val saveLauncher = gd.a_2.E(saveContract, saveCallback, composer)
        val permissionsContract = h.a_2(2)
        composer.X(-1224400529)
        val onErrorChanged = dirty and 0x380
        var permissionCallbackValue = composer.M()
        // onErrorChanged equals 256 only when onError's slot reported a change. The other captured
        // states are remembered holders that never change identity, so onError alone decides
        // whether the callback is rebuilt.
        if (onErrorChanged == 256 || permissionCallbackValue === empty) {
          permissionCallbackValue = app.alarmui.LauncherCallbacks(onError, hasPermissions, phase, cameraBindKey, errorMessage, 1)
          composer.h0(permissionCallbackValue)
        }
        val permissionCallback = permissionCallbackValue as zd.c_2
        composer.p(false)
        val permissionLauncher = gd.a_2.E(permissionsContract, permissionCallback, composer)
        composer.X(-1224400529)
        // The load task is rebuilt when scripts, the application or the permission launcher
        // changes. It receives phase, script and hasPermissions so that it can set them itself.
        val loadInvalid = composer.h(scripts) or composer.h(application) or composer.h(permissionLauncher)
        var loadValue = composer.M()
        if (loadInvalid || loadValue === empty) {
          loadValue = app.capture.LoadScriptTask(scripts, application, permissionLauncher, phase, script, hasPermissions, null)
          composer.h0(loadValue)
        }
        val loadTask = loadValue as zd.e_2
        composer.p(false)
        // Keyed on scripts only, so the task runs again when the list changes but not when the
        // other captured values change.
        b3.t_2.e(composer, scripts, loadTask)
        val permissionsGranted = getBooleanValue(hasPermissions)
        val currentScript = script.value as app.news.EpisodeScript?
        val scriptId = currentScript?.id
        val bindKey = cameraBindKey.g()
        composer.X(-1224400529)
        // The binding task captures cameraProvider, videoCapture, errorMessage and phase, so the
        // provider and capture it stores are the ones resetRecording later clears.
        val bindInvalid = composer.h(context) or composer.h(previewView) or composer.h(lifecycleOwner) or
            composer.h(isScreenActive) or (onErrorChanged == 256)
        var bindValue = composer.M()
        if (bindInvalid || bindValue === empty) {
          bindValue = app.news.CameraBindingTask(
            context, lifecycleOwner, isScreenActive, onError, hasPermissions, script, previewView,
            cameraProvider, videoCapture, errorMessage, phase, null
          )
          composer.h0(bindValue)
        }
        val bindTask = bindValue as zd.e_2
        composer.p(false)
        // Changing the permission state, the script id or bindKey restarts the camera binding
        // task.
        b3.t_2.g(permissionsGranted, scriptId, bindKey, bindTask, composer)
        composer.X(-1746271574)
        val activeChanged = composer.h(isScreenActive)
        var disposeValue = composer.M()
        if (activeChanged || disposeValue === empty) {
          disposeValue = app.compose.effects.ScreenEffects(isScreenActive, activeRecording, cameraProvider, 4)
          composer.h0(disposeValue)
        }
        val disposeEffect = disposeValue as zd.c_2
        composer.p(false)
        // Keyed on e0_2.a alone. The disposal effect, which captures isScreenActive,
        // activeRecording and cameraProvider, is set up once rather than again on every change of
        // state.
        b3.t_2.d(e0_2.a, disposeEffect, composer)
        // Phases are matched by ordinal, so reordering RecordingPhase constants changes which
        // screen each phase shows.
        when ((phase.value as RecordingPhase).ordinal) {
          // Ordinal 0 shows a fixed status text in StatusMessage; the changed value of 6 sets the
          // text's slot to 2.
          0 -> {
            composer.X(-1312702144)
            StatusMessage("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430\u2026", composer, 6)
            composer.p(false)
          }
          1, 2 -> {
            composer.X(-2037341042)
            // A null script ends this branch early: the group is closed, a RecordScreenRestart
            // tagged 0 is stored, and the function returns before the tag-1 restart at the end.
            val activeScript = script.value as app.news.EpisodeScript?
            if (activeScript == null) {
              composer.p(false)
              val restartScope = composer.s()
              if (restartScope != null) {
                restartScope.d = app.news.RecordScreenRestart(scripts, onComplete, onError, changed, 0)
              }
              return
            }
            val lines = activeScript.sentences
            val title = activeScript.title
            // lineIndex must stay within lines; lineNumber shown to the user is one-based.
            val line = lines[lineIndex.g()] as String
            val lineNumber = lineIndex.g() + 1
            val lineCount = lines.size
            // The camera screen itself is shared by both ordinals. Only isRecording, computed
            // here, tells it whether the phase is RECORDING.
            val isRecording = (phase.value as RecordingPhase) == RecordingPhase.RECORDING
            // Recording is offered only with permissions, a bound video capture and no stop in
            // progress.
            val canRecord = (hasPermissions.value as Boolean) && (videoCapture.value as w0_2?) != null &&
                !(isStopping.value as Boolean)
            val action: fe.f_2
            // The same button starts a recording in READY and stops it in every other phase this
            // branch covers.
            if ((phase.value as RecordingPhase) == RecordingPhase.READY) {
              composer.X(-2036837044)
              composer.X(-1224400529)
              // The start action captures nearly every state, but only context, onError,
              // isScreenActive and scope can cause it to be rebuilt.
              val startInvalid = composer.h(context) or (onErrorChanged == 256) or composer.h(isScreenActive) or
                  composer.h(scope)
              var startValue = composer.M()
              if (startInvalid || startValue === empty) {
                val start = app.news.StartRecordingAction(
                  context, onError, videoCapture, hasPermissions, activeRecording, phase, errorMessage,
                  recordedFile, recordedSegments, isScreenActive, scope, recordingStartTime, recordingElapsed,
                  segmentStartTime, segmentElapsed, isStopping, script, cameraProvider, resultFile
                )
                composer.h0(start)
                startValue = start
              }
              action = startValue as fe.f_2
            } else {
              composer.X(-2036815189)
              composer.X(-1224400529)
              // The stop action is keyed only on scope and isScreenActive. It advances through
              // lineIndex, recordedSegments and the timing states captured here.
              val stopInvalid = composer.h(scope) or composer.h(isScreenActive)
              var stopValue = composer.M()
              if (stopInvalid || stopValue === empty) {
                val stop = app.ui.screens.StepCallbackRef(
                  recordedSegments, scope, script, phase, recordingStartTime, isStopping, recordingElapsed,
                  lineIndex, segmentElapsed, segmentStartTime, isScreenActive, activeRecording
                )
                composer.h0(stop)
                stopValue = stop
              }
              action = stopValue as fe.f_2
            }
            composer.p(false)
            composer.p(false)
            // action is declared as fe.f_2 but is passed on as zd.a_2, so both action types must
            // also be zd.a_2 or the cast throws here.
            CameraScreen(previewView, title, line, lineNumber, lineCount, isRecording, canRecord, action as zd.a_2, composer, 0)
            composer.p(false)
          }
          // Ordinal 3 shows StatusMessage with a different fixed text.
          3 -> {
            composer.X(-1312671993)
            StatusMessage(
              "\u0421\u043e\u0437\u0434\u0430\u0451\u0442\u0441\u044f \u0440\u043e\u043b\u0438\u043a\u2026",
              composer, 6
            )
            composer.p(false)
          }
          4 -> {
            composer.X(-2038031660)
            // With no finished file, this phase draws nothing.
            val finishedFile = resultFile.value as File?
            if (finishedFile != null) {
              val uploading = isUploading.value as Boolean
              composer.X(-1633490746)
              val shareInvalid = composer.h(context) or composer.h(finishedFile)
              var shareValue = composer.M()
              if (shareInvalid || shareValue === empty) {
                // Share is built from ContextActions with selector 14 and the finished file, and
                // is rebuilt whenever that file changes.
                shareValue = app.camera.ContextActions(context, 14, finishedFile)
                composer.h0(shareValue)
              }
              val onShare = shareValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val saveInvalid = composer.h(context) or composer.h(saveLauncher) or composer.h(scope) or
                  composer.h(finishedFile)
              var saveValue = composer.M()
              if (saveInvalid || saveValue === empty) {
                // The DispatchAction is wrapped in an anonymous zd.a_2 whose invoke forwards to
                // it. Because finishedFile is one of the keys, a new file produces a new wrapper.
                val dispatch = app.news.DispatchAction(finishedFile, pendingSave as app.alarm.store.MutableState<Any?>, context, saveLauncher, scope, 0)
                val save = object : zd.a_2 { override fun invoke(): Any? = dispatch.invoke() }
                composer.h0(save)
                saveValue = save
              }
              val onSave = saveValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val rerecordInvalid = composer.h(permissionLauncher)
              var rerecordValue = composer.M()
              if (rerecordInvalid || rerecordValue === empty) {
                // Rerecord and the retry in ordinal 5 build the same ResetAction, with tag 1 here
                // and 0 there. Both are rebuilt only when the permission launcher changes.
                rerecordValue = app.news.ResetAction(
                  recordedSegments, permissionLauncher, resultFile, recordedFile, activeRecording, videoCapture,
                  cameraProvider, lineIndex, recordingStartTime, recordingElapsed, errorMessage, isUploading,
                  isStopping, segmentStartTime, segmentElapsed, hasPermissions, phase, cameraBindKey, 1
                )
                composer.h0(rerecordValue)
              }
              val rerecordAction = rerecordValue as fe.f_2
              composer.p(false)
              val onRerecord = rerecordAction as zd.a_2
              composer.X(-1224400529)
              // 32 is onComplete's changed value in its slot; either onComplete or onError
              // changing rebuilds both StartupActions.
              val onCompleteChanged = dirty and 0x70
              val deleteInvalid = composer.h(scope) or composer.h(application) or (onCompleteChanged == 32) or
                  composer.h(isScreenActive) or (onErrorChanged == 256)
              var deleteValue = composer.M()
              if (deleteInvalid || deleteValue === empty) {
                // Delete and close build the same action type and differ only in the last
                // argument.
                deleteValue = app.news.StartupAction(
                  scope, isUploading, script, resultFile, application, onComplete, isScreenActive, onError,
                  errorMessage, phase, 0
                )
                composer.h0(deleteValue)
              }
              val onDelete = deleteValue as zd.a_2
              composer.p(false)
              composer.X(-1224400529)
              val closeInvalid = composer.h(scope) or composer.h(application) or (onCompleteChanged == 32) or
                  composer.h(isScreenActive) or (onErrorChanged == 256)
              var closeValue = composer.M()
              if (closeInvalid || closeValue === empty) {
                val close = app.news.StartupAction(
                  scope, isUploading, script, resultFile, application, onComplete, isScreenActive, onError,
                  errorMessage, phase, 1
                )
                composer.h0(close)
                closeValue = close
              }
              val onClose = closeValue as zd.a_2
              composer.p(false)
              // uploading is passed as busy, so every result button stays disabled while
              // isUploading is true.
              RecordingResultScreen(finishedFile, uploading, onShare, onSave, onRerecord, onDelete, onClose, composer, 0)
            }
            composer.p(false)
          }
          // Ordinal 5 shows errorMessage above a retry button. A null message is drawn as an empty
          // string rather than skipped.
          5 -> {
            composer.X(-2038551003)
            val paddedModifier = c2.c_2.r(o1_2.c, 24f)
            val columnPolicy = c2.y_2.a(c2.i_2.h(14f), centerHorizontally, composer, 54)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r3.a_2.c(composer, paddedModifier)
            val constructor = r4.f_2.b
            composer.a0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e)
            b3.t_2.F(composer, localMap, r4.f_2.d)
            b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
            b3.t_2.B(composer, r4.f_2.g)
            b3.t_2.F(composer, materialized, r4.f_2.c)
            val message = errorMessage.value as String?
            val text = message ?: ""
            k4_2.b(text, null, app.ui.theme.AppColors.accent, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261114)
            composer.X(-1224400529)
            val retryInvalid = composer.h(permissionLauncher)
            var retryValue = composer.M()
            if (retryInvalid || retryValue === empty) {
              // Retry and rerecord build the same reset action and differ only in the last
              // argument.
              retryValue = app.news.ResetAction(
                recordedSegments, permissionLauncher, resultFile, recordedFile, activeRecording, videoCapture,
                cameraProvider, lineIndex, recordingStartTime, recordingElapsed, errorMessage, isUploading,
                isStopping, segmentStartTime, segmentElapsed, hasPermissions, phase, cameraBindKey, 0
              )
              composer.h0(retryValue)
            }
            val retryAction = retryValue as fe.f_2
            composer.p(false)
            // The retry button uses the ResetAction as its click and CachedLambdas.keyTwo as its
            // content.
            l_2.b(
              retryAction as zd.a_2, null, false, null, null, null, null, null, CachedLambdas.keyTwo,
              composer, 805306368, 510
            )
            composer.p(true)
            composer.p(false)
          }
          // Ordinal 6 shows a fixed text and a button that calls onComplete directly. onComplete's
          // slot is shifted from 32 or 16 down to 4 or 2 for l_2.b's first parameter.
          6 -> {
            composer.X(-2038991203)
            val paddedModifier = c2.c_2.r(o1_2.c, 24f)
            val columnPolicy = c2.y_2.a(c2.i_2.h(16f), centerHorizontally, composer, 54)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r3.a_2.c(composer, paddedModifier)
            val constructor = r4.f_2.b
            composer.a0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e)
            b3.t_2.F(composer, localMap, r4.f_2.d)
            b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
            b3.t_2.B(composer, r4.f_2.g)
            b3.t_2.F(composer, materialized, r4.f_2.c)
            k4_2.b(
              "\u0412\u0441\u0435 \u0432\u044b\u043f\u0443\u0441\u043a\u0438 Morning Digest \u0443\u0436\u0435 \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u044b",
              null, app.ui.theme.AppColors.light, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261114
            )
            l_2.b(
              onComplete, null, false, null, null, null, null, null, CachedLambdas.keyOne, composer,
              ((dirty shr 3) and 0xe) or 0x30000000, 510
            )
            composer.p(true)
            composer.p(false)
          }
          else -> {
            composer.X(-1312701222)
            composer.p(false)
            // Any other ordinal closes the group and then throws.
            throw ja.c_2()
          }
        }
      }
      // Stored with tag 1; the early return in ordinals 1 and 2 stores tag 0 instead and never
      // reaches this point.
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.news.RecordScreenRestart(scripts, onComplete, onError, changed, 1)
      }
    }

    // Shows a single centered text, colored with AppColors.muted, in a box that covers the screen.
    // The skip test reads changed only and never asks the composer about text. Both callers pass
    // 6, and 6 and 3 is 2, so the body is skipped exactly when composer.B() returns true.
    @JvmStatic
    fun StatusMessage(text: String, composer: m0_2, changed: Int) {
      composer.Y(437928681)
      if ((changed and 3) == 2 && composer.B()) {
        composer.S()
      } else {
        val fillMaxSize = o1_2.c
        // The box is aligned with r3.b_2.d0, and the text inside is given n5.k_2(3).
        val boxPolicy = q_2.d(r3.b_2.d0, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = r3.a_2.c(composer, fillMaxSize)
        val constructor = r4.f_2.b
        composer.a0()
        if (composer.S) {
          composer.k(constructor)
        } else {
          composer.k0()
        }
        b3.t_2.F(composer, boxPolicy, r4.f_2.e)
        b3.t_2.F(composer, localMap, r4.f_2.d)
        b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
        b3.t_2.B(composer, r4.f_2.g)
        b3.t_2.F(composer, materialized, r4.f_2.c)
        k4_2.b(text, null, app.ui.theme.AppColors.muted, 0L, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261114)
        composer.p(true)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        // StatusMessageRestart keeps changed, the tag 0 and the text, which is enough to call this
        // function again with the same arguments.
        restartScope.d = app.news.StatusMessageRestart(changed, 0, text)
      }
    }

    // Wraps the camera preview and recording controls. Everything it draws is delegated to
    // CameraScreenContent, which receives all eight values. The skip test has eight slots; with
    // none changed they sum to 4793490 (599186 plus 4194304 for onAction), which equals the result
    // of masking with 0x492493.
    @JvmStatic
    fun CameraScreen(
      previewView: j,
      title: String,
      line: String,
      lineNumber: Int,
      lineCount: Int,
      isRecording: Boolean,
      canRecord: Boolean,
      onAction: zd.a_2,
      composer: m0_2,
      changed: Int
    ) {
      composer.Y(-112042468)
      if (((changed or (if (composer.h(previewView)) 4 else 2) or (if (composer.f(title)) 32 else 16) or
              (if (composer.f(line)) 256 else 128) or (if (composer.d(lineNumber)) 2048 else 1024) or
              (if (composer.d(lineCount)) 16384 else 8192) or (if (composer.g(isRecording)) 131072 else 65536) or
              (if (composer.g(canRecord)) 1048576 else 524288) or (if (composer.h(onAction)) 8388608 else 4194304))
              and 0x492493) == 4793490 && composer.B()
      ) {
        composer.S()
      } else {
        // The content object is built fresh on every pass with the current arguments and then
        // handed to l3.l_2.d with the key 477740422.
        c2.c_2.a(
          n_2.g(o1_2.c, s_2.b, y3.y_2.b), null,
          l3.l_2.d(
            477740422,
            app.news.CameraScreenContent(previewView, isRecording, onAction, canRecord, title, line, lineNumber, lineCount),
            composer
          ),
          composer, 3078
        )
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        // Every argument is kept, together with the original changed value, for the restart.
        restartScope.d = app.news.CameraScreenRestart(
          previewView, title, line, lineNumber, lineCount, isRecording, canRecord, onAction, changed
        )
      }
    }

    // Plays file in an ExoPlayer shown through r5.j.b. The player is keyed on the absolute path,
    // the lifecycle observer on the player, and the lifecycle effect on the observer, the player
    // and the lifecycle owner, so a new path rebuilds all three in turn. The skip test reads 0x13:
    // the file slot gives 2 or 4, and the modifier's bit comes only from changed. For example,
    // RecordingResultScreen's 0x30 with an unchanged file gives 18 and allows a skip, while a
    // changed file gives 16 and runs the body.
    @JvmStatic
    fun VideoPlayer(file: File, modifier: p_2, composer: m0_2, changed: Int) {
      composer.Y(1839089025)
      if ((((if (composer.h(file)) 4 else 2) or changed) and 0x13) == 18 && composer.B()) {
        composer.S()
      } else {
        val context = composer.j(k0_2.b) as Context
        val absolutePath = file.absolutePath
        composer.X(5004770)
        val pathChanged = composer.f(absolutePath)
        var playerValue = composer.M()
        val empty = b3.m_2.a
        // A new player is created when the file's absolute path changes. A different File object
        // for the same path keeps the existing one.
        if (pathChanged || playerValue === empty) {
          // checkState(!builder.A) throws if builder.A is already true, before z is set to false
          // and the player is built.
          val builder = l7.m_2(context)
          checkState(!builder.A)
          builder.z = false
          val exoPlayer = builder.a()
          // The player is given the file's Uri through j0_2.a, then v0(0), n0(), F0() and C0(1,
          // true) are called in that order, all before the player is stored.
          exoPlayer.J(j0_2.a(Uri.fromFile(file)))
          exoPlayer.v0(0)
          exoPlayer.n0()
          exoPlayer.F0()
          exoPlayer.C0(1, true)
          composer.h0(exoPlayer)
          playerValue = exoPlayer
        }
        val player = playerValue as ExoPlayer
        composer.p(false)
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        composer.X(5004770)
        val playerChanged = composer.f(player)
        var observerValue = composer.M()
        // The lifecycle observer is recreated whenever the player instance changes.
        if (playerChanged || observerValue === empty) {
          // A new observer comes with each new player instance. The effect below is keyed on the
          // observer, so it is set up again as well.
          observerValue = app.news.PlayerLifecycleObserver()
          composer.h0(observerValue)
        }
        val observer = observerValue as app.news.PlayerLifecycleObserver
        composer.p(false)
        composer.X(-1746271574)
        val effectInvalid = composer.h(observer) or composer.h(player) or composer.h(lifecycleOwner)
        var effectValue = composer.M()
        if (effectInvalid || effectValue === empty) {
          effectValue = app.compose.effects.ScreenEffects(lifecycleOwner, observer, player, 3)
          composer.h0(effectValue)
        }
        val lifecycleEffect = effectValue as zd.c_2
        composer.p(false)
        // The effect is keyed on the player and the lifecycle owner, and its ScreenEffects object
        // (tag 3) also holds the observer.
        b3.t_2.c(player, lifecycleOwner, lifecycleEffect, composer)
        val playerModifier = n_2.g(modifier, s_2.b, y3.y_2.b)
        composer.X(5004770)
        val factoryInvalid = composer.h(player)
        var factoryValue = composer.M()
        if (factoryInvalid || factoryValue === empty) {
          // The factory (tag 2) and update (tag 3) callbacks both capture only the player, and
          // each is rebuilt when the player changes.
          factoryValue = app.capture.PlayerViewCallbacks(player, 2)
          composer.h0(factoryValue)
        }
        val factory = factoryValue as zd.c_2
        composer.p(false)
        composer.X(5004770)
        val updateInvalid = composer.h(player)
        var updateValue = composer.M()
        if (updateInvalid || updateValue === empty) {
          updateValue = app.capture.PlayerViewCallbacks(player, 3)
          composer.h0(updateValue)
        }
        val update = updateValue as zd.c_2
        composer.p(false)
        r5.j.b(factory, playerModifier, update, composer, 0, 0)
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        // ComposableRestarts with tag 4 keeps changed, file and modifier for the restart.
        restartScope.d = app.alarm.store.ComposableRestarts(changed, file, modifier, 4)
      }
    }

    // A rounded button 50f tall with a text label. Unlike the other composables here, it takes
    // changed, defaults and composer first. The skip test masks with 0x2493 and compares to 9362,
    // which is 2 + 16 + 128 + 1024 + 8192, the five slots when none reports a change.
    @JvmStatic
    fun ActionButton(
      changed: Int,
      defaults: Int,
      composer: m0_2,
      text: String,
      modifier: p_2,
      onClick: zd.a_2,
      highlighted: Boolean,
      enabled: Boolean
    ) {
      var highlightedValue = highlighted
      composer.Y(-1532207437)
      // The text, modifier, onClick and enabled slots are filled from the composer only when
      // changed leaves them empty. Callers here always preset the text and modifier slots by
      // adding 6.
      var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
      }
      val defaultHighlighted = defaults and 8
      // When bit 8 of defaults is set, highlighted is treated as omitted and becomes false.
      if (defaultHighlighted != 0) {
        // Setting 0xc00 fills highlighted's slot with both bits, so the composer is never asked
        // about it. The delete button gets the same effect through the 0xc06 it puts in changed.
        dirty = dirty or 0xc00
      } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(highlightedValue)) 2048 else 1024)
      }
      if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
      }
      if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.S()
      } else {
        if (defaultHighlighted != 0) {
          highlightedValue = false
        }
        val buttonModifier = o1_2.e(modifier, 50f)
        // The container color is AppColors.accent when highlighted and otherwise s_2.b(0.1f,
        // s_2.c); s_2.c is passed as the second color as well.
        val colors = y2.o_2.a(
          if (highlightedValue) app.ui.theme.AppColors.accent else s_2.b(0.1f, s_2.c), s_2.c, 0L, 0L, composer, 12
        )
        val shape = i2.a(16)
        // The label is a ButtonLabel holding text and tag 0, wrapped by l3.l_2.d with key
        // -355607901.
        val label = l3.l_2.d(-355607901, app.news.ButtonLabel(text, 0), composer)
        // Shifting by 6 moves onClick's 256/128 slot down to 4/2 for l_2.b's first parameter, and
        // moves enabled's 16384/8192 to 256/128.
        val shifted = dirty shr 6
        // For example, onClick at 256 becomes 4 and enabled at 16384 becomes 256, and 0x30000000
        // is added on top. 480 goes in l_2.b's last argument.
        l_2.b(
          onClick, buttonModifier, enabled, shape, colors, null, null, null, label, composer,
          (shifted and 0xe) or 0x30000000 or (shifted and 0x380), 480
        )
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        // The restart stores highlightedValue after defaulting together with the original
        // defaults, so a restart with bit 8 set ends up at false again.
        restartScope.d = app.news.TaggedLambda(text, modifier, onClick, highlightedValue, enabled, changed, defaults)
      }
    }
}
