/*
 * Packs nine different no-argument actions into one callback with six untyped slots and a
 * switchId, and each branch casts the slots back to the types it needs. The slot order a caller
 * passes must therefore match what the branch expects. The secondary constructors reorder their
 * named arguments into slots for branches 6, 7 and 2. Branches read and write shared MutableState
 * objects owned by the caller. Some also hand work, together with a scope, to d0_2.z. Branch 5
 * returns a value, and every other branch returns Unit.
 */
package app.autostart

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.k0_2
import app.alarmui.PermissionRequester
import app.billing.AppUtilsKt
import app.camera.CameraRestartAction
import app.capture.ControlsAutoHideCoroutine
import app.cards.CardMode
import app.cards.DeckModes
import app.imagecapture.BundleUtils
import app.imagecapture.FileOutputOptions
import app.imagecapture.ImageCaptureUseCase
import app.paging.CameraSupport
import app.paging.CheckingConfig
import riddle.Riddle
import app.runtime.MathUtils
import app.runtime.SearchJobImpl
import app.search.Predicate
import app.search.SearchMode
import app.search.SearchState
import ah.AlarmStep
import ah.CameraStep
import ah.TextMatcher
import app.ui.screens.DeckChoiceRequest
import app.ui.screens.Difficulty
import app.ui.screens.DifficultyRequest
import app.alarm.store.h2_2
import le.a0_2
import le.d0_2
import ru.milevik.app.MilevikApplication
import java.io.File

@Suppress("UNCHECKED_CAST")
class SetupActions(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val switchId: Int,
) : () -> Any? {

    /**
     * Builds branch 6: onCaptured goes to second, onFailure to third, useCaseState to fourth,
     * processingState to fifth and cameraOpenState to sixth.
     */
    constructor(
        context: Context,
        useCaseState: MutableState<*>,
        onFailure: () -> Unit,
        processingState: MutableState<Boolean>,
        cameraOpenState: MutableState<Boolean>,
        onCaptured: Function1<*, *>,
    ) : this(context, onCaptured, onFailure, useCaseState, processingState, cameraOpenState, 6)

    /**
     * Builds branch 7, putting permissionGrantedState and cameraLaunchedState in second and third,
     * ahead of the loading, references and checking states.
     */
    constructor(
        permissionRequester: PermissionRequester,
        referencesLoadingState: MutableState<Boolean>,
        referencesState: MutableState<*>,
        checkingState: MutableState<Boolean>,
        permissionGrantedState: MutableState<Boolean>,
        cameraLaunchedState: MutableState<Boolean>,
    ) : this(permissionRequester, permissionGrantedState, cameraLaunchedState, referencesLoadingState, referencesState, checkingState, 7)

    /**
     * Builds branch 2; wrongCallback lands in second and foundCallback in third, which branch 2
     * reads back in that swapped order.
     */
    constructor(
        riddle: Riddle,
        foundCallback: () -> Unit,
        wrongCallback: () -> Unit,
        vmScope: a0_2,
        answerInput: MutableState<String>,
        riddleAccepted: MutableState<Boolean>,
    ) : this(riddle, wrongCallback, foundCallback, answerInput, riddleAccepted, vmScope, 2)

    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
        val context = first as Context
        val permissionPolicy = second as ManufacturerAutostartPolicy
        val locationPermissionsRequester = third as () -> Unit
        val state = fourth as MutableState<SystemPermissionStatus>
        val isUnlocked = fifth as MutableState<Boolean>
        val permissionSetupScreenLocationManuallyConfirmed = sixth as MutableState<Int>
        // The status is stored before anything else, so it updates even when some permissions are
        // missing. When all are granted, a policy that needs manual confirmation while isUnlocked
        // is false sets the counter to 1 instead of running the requester.
        val value = MathUtils.getPermissionStatus(context)
        state.value = value
        if (value.allGranted()) {
            if (permissionPolicy.requiresManualConfirmation && !isUnlocked.value) {
                permissionSetupScreenLocationManuallyConfirmed.value = 1
            } else {
                locationPermissionsRequester.invoke()
            }
        }
            }
            1 -> {
                val scope = first as a0_2
                val application = second as MilevikApplication
                val action = third as () -> Unit
                val state = fourth as MutableState<SystemPermissionStatus>
                val busyState = fifth as MutableState<Boolean>
                val doneState = sixth as MutableState<Boolean>

                // Branch 1 does no work itself: it builds a k0_2 from the application, the action
                // and three states and passes it with the scope to d0_2.z.
                d0_2.z(scope, null, null, k0_2(application, action, state, busyState, doneState, null, 1), 3)
            }
            2 -> {
                val riddle = first as Riddle
                val foundCallback = third as () -> Unit
                val wrongCallback = second as () -> Unit
                val vmScope = sixth as a0_2
                val answerInput =
                    fourth
                        as MutableState<String>
                val riddleAccepted = fifth as MutableState<Boolean>
                val userAnswer = answerInput.value
                val acceptedAnswers = riddle.acceptedAnswers

                // A blank answer, or a riddle with no accepted answers, never counts as correct
                // and falls through to the wrong-answer path. A match found by
                // TextMatcher.matchesNormalized runs foundCallback and returns at once.
                if (!userAnswer.isBlank() && acceptedAnswers.isNotEmpty()) {
                    val isCorrect = acceptedAnswers.any { answer ->
                        TextMatcher.matchesNormalized(answer, userAnswer)
                    }
                    if (isCorrect) {
                        foundCallback.invoke()
                        return Unit
                    }
                }
                // riddleAccepted works as a latch: the first wrong attempt sets it, clears the
                // input and runs wrongCallback, and later wrong attempts do nothing while it stays
                // true. The same state is then handed to ControlsAutoHideCoroutine through d0_2.z.
                if (!riddleAccepted.value) {
                    riddleAccepted.value = true
                    answerInput.value = ""
                    wrongCallback.invoke()

                    d0_2.z(vmScope, null, null, ControlsAutoHideCoroutine(riddleAccepted, null, 1), 3)
                }
            }
            3 -> {
                val vmScope = first as a0_2
                val openCamera = second as Function1<*, *>
                val onResult = third as Function1<*, *>
                val state = fourth as MutableState<String>
                val riddleState = fifth as MutableState<Boolean>
                val riddleAccepted = sixth as MutableState<Boolean>
                d0_2.z(vmScope, null, null, h2_2(openCamera, onResult, state, riddleState, riddleAccepted, null, 4), 3)
            }
            4 -> {
                val held = first as SearchState
                val mode = second as SearchMode
                val predicate = third as Predicate
                val query = fourth as String
                val args = sixth as Array<Any?>

                // Only a different predicate instance (compared by identity) or a changed query
                // marks the search stale, while mode, extra and args are overwritten without
                // cancelling. For example, the same predicate and query with a new mode leave a
                // running job alone.
                var shouldCancel = false
                if (held.predicate !== predicate) {
                    held.predicate = predicate
                    shouldCancel = true
                }
                if (held.query != query) {
                    held.query = query
                    shouldCancel = true
                }
                held.mode = mode
                held.extra = fifth
                held.args = args
                val job = held.job
                // A stale search with a running job has that job cancelled and cleared before
                // restart; with no job, nothing restarts here.
                if (job != null && shouldCancel) {
                    (job as SearchJobImpl).cancel()
                    held.job = null
                    held.restart()
                }
            }
            5 -> return (first as CameraSupport).resolve(
                second as CheckingConfig,
                third as ArrayList<Any?>,
                fourth as LinkedHashMap<Any?, Any?>,
                fifth as List<Any?>,
                sixth as ArrayList<Any?>,
            )
            6 -> {
                val context = first as Context
                val latestUseCase = fourth as MutableState<ImageCaptureUseCase?>
                val openFieldMaster = third as () -> Unit
                val criticalReferences = fifth as MutableState<Boolean>
                val startToAnchor = sixth as MutableState<Boolean>
                val f = second as Function1<*, *>
                val useCase = latestUseCase.value
                // Photos go to object-proof under the cache directory, which is created on demand.
                // createTempFile picks a unique capture-*.jpg name, and any failure there becomes
                // null.
                val captureDir = File(context.cacheDir, "object-proof")
                val captureDirReady = captureDir.exists() || captureDir.mkdirs()
                var photoFile: File? = null
                if (useCase != null && captureDirReady) {
                    photoFile = runCatching { File.createTempFile("capture-", ".jpg", captureDir) }.getOrNull()
                }

                // startToAnchor is set to true before the capture starts, and CameraRestartAction
                // receives the file and states for the result. A missing use case, directory or
                // file runs handleCaptureFailure instead.
                if (useCase != null && photoFile != null) {
                    startToAnchor.value = true
                    useCase.takePicture(
                        FileOutputOptions(photoFile),
                        AppUtilsKt.getMainExecutor(context),
                        CameraRestartAction(f, photoFile, startToAnchor, openFieldMaster, criticalReferences)
                    )
                } else {
                    BundleUtils.handleCaptureFailure(openFieldMaster, criticalReferences)
                }
            }
            7 -> {
                val permissionRequester = first as PermissionRequester
                val referencesLoading = fourth as MutableState<Boolean>
                val references = fifth as MutableState<List<*>>
                val checking = sixth as MutableState<Boolean>
                val permissionGranted = second as MutableState<Boolean>
                val cameraLaunched = third as MutableState<Boolean>

                val referencesReady = !referencesLoading.value && references.value.isNotEmpty()
                val isChecking = checking.value
                val hasPermission = permissionGranted.value
                // Checks run in priority order: references must be loaded and non-empty, then an
                // ongoing check blocks, then camera permission is required. For example, ready
                // references, no check running and no permission give REQUEST_CAMERA_PERMISSION.
                val step = if (!referencesReady) {
                    CameraStep.WAIT_FOR_REFERENCES
                } else if (isChecking) {
                    CameraStep.IGNORE_WHILE_CHECKING
                } else if (!hasPermission) {
                    CameraStep.REQUEST_CAMERA_PERMISSION
                } else {
                    CameraStep.LAUNCH_CAMERA
                }

                when (step) {
                    // Both waiting steps leave every state unchanged.
                    CameraStep.WAIT_FOR_REFERENCES -> {
                    }

                    CameraStep.IGNORE_WHILE_CHECKING -> {
                    }

                    CameraStep.REQUEST_CAMERA_PERMISSION -> permissionRequester.launch("android.permission.CAMERA")

                    CameraStep.LAUNCH_CAMERA -> cameraLaunched.value = true
                }
            }

            else -> {
                val customPrompts = first as Map<*, *>?

                val key = second as DeckChoiceRequest
                val spFASingle = key.type

                val stages = third as MutableList<AlarmStep>
                val difficultyState = fourth as MutableState<Difficulty?>
                val scope = fifth as a0_2
                val vmApp = sixth as MilevikApplication

                // Custom prompts take precedence over the sample prompts for the requested type;
                // either way the cards are tagged with CardMode.SYSTEM.
                val cards = customPrompts ?: AppUtilsKt.getSamplePrompts(spFASingle)
                val resolvedMode = CardMode.SYSTEM
                val cardsWithMode = DeckModes.withDeckMode(cards, resolvedMode)

                val action = key.editIndex

                // Math and memory types only store a Difficulty request carrying the type, edit
                // index and cards, and return without touching the stage list.
                if (spFASingle in DeckModes.mathMemoryModes) {
                    difficultyState.value = Difficulty(DifficultyRequest(spFASingle, action, resolvedMode, cardsWithMode))
                    return Unit
                }

                // A null editIndex adds a new stage. Otherwise the stage at that index is replaced
                // by a copy with the new cards, and an out-of-range index changes nothing.
                if (action == null) {
                    AppUtilsKt.addStage(stages, scope, vmApp, spFASingle, cardsWithMode)
                } else {
                    stages.getOrNull(action)?.let { existingStage ->
                        stages[action] = existingStage.copy(config = cardsWithMode)
                    }
                }

                // The difficulty state is cleared on both the add and the edit path.
                difficultyState.value = null
            }
        }
        return Unit
    }
}
