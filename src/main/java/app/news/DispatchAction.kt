/*
 * Packs one of several click or gesture actions into a single no-argument function object that a
 * UI can hold and call. Each constructor stores its arguments in five untyped slots plus a numeric
 * kind. invoke casts the slots back according to that kind and runs the matching branch: saving a
 * video, refreshing permission status, toggling auto-renewal, starting an alarm scenario, moving
 * in a maze, checking a math answer, opening a deck editor, or handling a camera step.
 * Constructors place values in different slots, so each branch must read them exactly where its
 * constructor wrote them.
 */
package app.news

import android.content.Context
import android.os.Build
import androidx.compose.runtime.FloatState
import app.alarm.store.MutableState
import app.alarm.store.j1_2
import app.alarmui.PermissionRequester
import app.billing.checkPermissionGranted
import app.billing.sampleParams as getSamplePrompts
import app.cards.CardMode
import app.cards.DeckModes
import ah.CameraStep
import app.navigation.AlarmRouteContent
import app.navigation.MainViewModel
import androidx.navigation.NavHostController as AppNavigator
import app.runtime.MathUtils
import app.settings.AutoRenewToggle
import app.startup.StartupException
import app.ui.screens.CustomDeckDialog as CustomDeck
import app.ui.screens.CustomDeckRequest
import app.ui.screens.CustomDeckStore
import app.ui.screens.Difficulty
import app.ui.screens.DifficultyRequest
import app.ui.screens.DeckChoiceRequest
import app.vision.MathProblem
import app.vision.MazeBoard
import app.vision.MazeCell
import app.vision.PRIME_NUMBERS
import app.vision.SwipeDirection
import app.vision.defaultPhrases
import app.vision.movePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.SubscriptionResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import numeric.AnswerParser
import java.io.File

/**
 * Slots are typed Any? so one class can serve every kind; a slot holding the wrong type for its
 * kind breaks the cast in invoke.
 */
class DispatchAction private constructor(
    private val kind: Int,
    private val context: Any?,
    private val callback: Any?,
    private val state: MutableState<Any?>,
    private val extra: Any?,
    private val holder: Any?,
) : () -> Unit {

    /**
     * The caller chooses the kind; the lambda goes to callback and the Context to context, as the
     * permission-status and camera branches read them.
     */
    constructor(
        context: Context,
        callback: () -> Unit,
        state: MutableState<Any?>,
        extra: Any?,
        holder: MutableState<Any?>,
        kind: Int,
    ) : this(
        kind,
        context,
        callback,
        state,
        extra,
        holder,
    )

    /**
     * Always kind 4, and the axes are swapped on purpose: vertical lands in context and horizontal
     * in callback, as the maze branch reads them.
     */
    constructor(
        horizontal: FloatState,
        vertical: FloatState,
        maze: MazeBoard,
        onMove: () -> Unit,
        state: MutableState<Any?>,
    ) : this(
        4,
        vertical,
        horizontal,
        state,
        maze,
        onMove,
    )

    /**
     * For kind 0 this expects a File as callback, a Context as context, a PermissionRequester as
     * extra and a CoroutineScope as holder.
     */
    constructor(callback: Any?, state: MutableState<Any?>, context: Any?, extra: Any?, holder: Any?, kind: Int) : this(
        kind,
        context,
        callback,
        state,
        extra,
        holder,
    )

    /**
     * Always kind 2: scope in holder, result lambda in callback, toggle state in context, status
     * state in extra.
     */
    constructor(
        scope: CoroutineScope,
        onResult: (String) -> Unit,
        state: MutableState<Any?>,
        toggleState: MutableState<Any?>,
        statusState: MutableState<Any?>,
    ) : this(
        2,
        toggleState,
        onResult,
        state,
        statusState,
        scope,
    )

    /**
     * Always kind 3: view model in callback, route state in context, navigator in extra, scope in
     * holder.
     */
    constructor(
        viewModel: MainViewModel,
        scope: CoroutineScope,
        state: MutableState<Any?>,
        routeState: MutableState<Any?>,
        navigator: AppNavigator,
    ) : this(
        3,
        routeState,
        viewModel,
        state,
        navigator,
        scope,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val file = callback as File
                val ctx = context as Context
                val requester = extra as PermissionRequester
                val scope = holder as CoroutineScope
                // Below API 29, writing to shared storage needs the legacy permission; on a
                // nonzero check result the file is parked in state and the request is launched
                // instead of saving.
                if (Build.VERSION.SDK_INT < 29 && checkPermissionGranted(
                        ctx,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                    ) != 0
                ) {
                    state.value = file
                    requester.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                } else {
                    // With the permission present, or on API 29 and up, the save runs as a
                    // coroutine in the given scope.
                    scope.launch { saveVideoToGallery(ctx, file) }
                }
            }
            1 -> {
                val ctx = context as Context
                val action = callback as () -> Unit
                val flag = extra as MutableState<Any?>
                val granted = holder as MutableState<Any?>
                val status = MathUtils.getPermissionStatus(ctx)
                // The fresh status is always published and the flag reset to 0; only a full grant
                // marks granted and runs the action.
                state.value = status
                flag.value = 0
                if (status.allGranted()) {
                    granted.value = true
                    action.invoke()
                }
            }
            2 -> {
                val scope = holder as CoroutineScope
                val onResult = callback as (String) -> Unit
                val toggleState = context as MutableState<Any?>
                val statusState = extra as MutableState<Any?>
                // AutoRenewToggle's lambda here holds the request as a raw Function1 over its continuation (as
                // ClickHandler's does) and the busy, status and error states; a direct click switches auto-renewal on.
                scope.launch {
                    // The three states are recast to j1_2 with the element types AutoRenewToggle
                    // takes: Boolean, SubscriptionResult? and String?.
                    AutoRenewToggle(true, state as j1_2<Boolean>, toggleState as j1_2<SubscriptionResult?>, statusState as j1_2<String?>) {
                        // onResult receives the raw continuation, so it may return a value at once
                        // or suspend; the outcome is cast to Result<SubscriptionResult>.
                        suspendCoroutineUninterceptedOrReturn<Any?> { c -> (onResult as (Any?) -> Any?).invoke(c) } as Result<SubscriptionResult>
                    }
                }
            }
            3 -> {
                val vm = callback as MainViewModel
                val scope = holder as CoroutineScope
                val routeState = context as MutableState<Any?>
                val navigator = extra as AppNavigator
                AlarmRouteContent.launchScenario(vm, scope, state as MutableState<Boolean>, routeState as MutableState<String?>, navigator, true)
            }
            4 -> {
                val horizontal = callback as FloatState
                val vertical = context as FloatState
                val maze = extra as MazeBoard
                val action = holder as () -> Unit
                val primes = PRIME_NUMBERS
                // A swipe counts only past 12 units, and the axis with the strictly larger
                // magnitude wins: horizontal -20 with vertical 5 moves LEFT, while 15 and 15 falls
                // to the vertical test and moves DOWN.
                if (Math.abs(horizontal.floatValue) > Math.abs(vertical.floatValue) && Math.abs(horizontal.floatValue) > 12.0f) {
                    movePlayer(maze, action, state as MutableState<MazeCell>, if (horizontal.floatValue > 0.0f) SwipeDirection.RIGHT else SwipeDirection.LEFT)
                } else if (Math.abs(vertical.floatValue) > 12.0f) {
                    movePlayer(maze, action, state as MutableState<MazeCell>, if (vertical.floatValue > 0.0f) SwipeDirection.DOWN else SwipeDirection.UP)
                }
            }
            5 -> {
                val problem = callback as MathProblem
                val onCorrect = context as () -> Unit
                val onWrong = extra as () -> Unit
                val message = holder as MutableState<Any?>
                val phrases = defaultPhrases
                // A null parse counts as wrong, the same as a mismatched number.
                val answer = AnswerParser.parseInt(state.value as String)
                val expected = problem.answer
                if (answer == null || answer != expected) {
                    // The message is set before onWrong runs, so the callback already sees it.
                    message.value = "Ответ неверный. Проверь вычисление и попробуй ещё раз."
                    onWrong.invoke()
                } else {
                    onCorrect.invoke()
                }
            }
            6 -> {
                var deck = callback as Map<*, *>?
                val request = context as DeckChoiceRequest
                val type = request.type
                val store = extra as CustomDeckStore
                val navigation = holder as MutableState<Any?>
                // A failing load only posts an error message; the branch goes on with the passed
                // or sample deck.
                val loaded = runCatching {
                    store.load(type)
                }
                if (loaded.exceptionOrNull() != null) {
                    state.value = "Не удалось открыть сохранённую колоду. Попробуй ещё раз."
                }
                val saved = loaded.getOrNull() as Map<*, *>?
                var map: Map<*, *>? = null
                // Deck choice: a passed deck in CUSTOM mode wins; else a saved deck; else the
                // passed deck as it is; and with neither, the sample prompts for the type. A
                // passed non-custom deck with a saved one present therefore yields the saved deck.
                run l1@{
                    if (deck != null) {
                        if (CardMode.fromConfig(deck as Map<String, *>) == CardMode.CUSTOM) {
                            map = deck
                        }
                        if (map != null) {
                            deck = map!!
                            return@l1
                        }
                    }
                    if (saved == null) {
                        if (deck == null) {
                            deck = getSamplePrompts(type)
                        }
                    } else {
                        deck = saved
                    }
                }
                val basicModes = DeckModes.basicModes
                val mode = CardMode.CUSTOM
                // Whichever deck was chosen is re-tagged as CUSTOM before it is handed on.
                val prompts = DeckModes.withDeckMode(deck as Map<String, Any?>, mode)
                val b = request.editIndex
                // Types in mathMemoryModes go through the difficulty screen first; all other types
                // open the custom deck dialog directly, both carrying the edit index.
                if (DeckModes.mathMemoryModes.contains(type)) {
                    navigation.value = Difficulty(DifficultyRequest(type, b, mode, prompts))
                } else {
                    navigation.value = CustomDeck(CustomDeckRequest(type, b, prompts))
                }
            }
            else -> {
                val ctx = context as Context
                val action = callback as () -> Unit
                val requester = extra as PermissionRequester
                val errorHolder = holder as MutableState<Any?>
                val cameraGranted = if (checkPermissionGranted(ctx, "android.permission.CAMERA") == 0) 1 else 0
                // A file already held in state takes precedence and selects IGNORE_WHILE_CHECKING
                // whatever the camera permission.
                val ordinal = (if ((state.value as File?) != null) {
                    CameraStep.IGNORE_WHILE_CHECKING
                } else if (cameraGranted == 0) {
                    CameraStep.REQUEST_CAMERA_PERMISSION
                } else {
                    CameraStep.LAUNCH_CAMERA
                }).ordinal
                // Steps with ordinal 0 and 1 need no action here.
                if (ordinal != 0 && ordinal != 1) {
                    // Ordinal 2 launches the camera permission request, 3 runs the action, and any
                    // other value besides 0 and 1 throws StartupException.
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw StartupException()
                        }
                        action.invoke()
                    } else {
                        // A failure to launch the request is reported through the function stored
                        // in holder rather than thrown.
                        val requested = runCatching {
                            requester.launch("android.permission.CAMERA")
                        }
                        if (requested.exceptionOrNull() != null) {
                            (errorHolder.value as (String) -> Unit).invoke(
                                "Не удалось запросить доступ к камере.",
                            )
                        }
                    }
                }
            }
        }
    }
}
