/*
 * Top-level helpers and composables for an alarm editor, plus general utilities. HomeScreen keeps
 * the alarm draft in remembered states and hands those same state objects to its cards, to the
 * load coroutine and to the action row. buildCardDraft checks such a draft in a fixed order and
 * either reports the first problem through an error state or returns a new AlarmScenario.
 * showStageCategory and the two option rows drive the composer directly and decide whether to skip
 * from change-flag bits. addScope, removeMatching and removeValue share one storage form in a
 * MutableScatterMap: a single scope is stored bare, and several are kept in a MutableScatterSet.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.billing

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import app.camera.rememberCameraCapture
import app.cards.CardListCodec
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import ah.AlarmStep
import app.screens.AlarmStepType
import app.ui.components.CardSurface
import app.ui.components.StepDialog
import app.news.CleanupTask
import app.ui.screens.AlarmStepRowContent
import app.ui.screens.StopRecordingAction
import app.ui.screens.ToggleStateAction
import app.photo.model.DeckRepository
import app.ui.screens.StageCategory
import app.ui.screens.StageCategorySpec
import app.ui.screens.StepCategoryPickerContent
import app.ui.screens.TaskEditorContent
import app.screens.TimePickerDialog
import app.billing.StepEditorDialog as EditStepDialog
import app.ui.screens.TimeCardContent
import app.ui.screens.VolumeSettingsContent
import app.ui.screens.ScheduleLoadCoroutine
import app.ui.screens.AlarmActionsContent
import androidx.compose.runtime.currentComposer
import app.ui.screens.discardCapturedFiles
import app.ui.screens.handleCapturedPhoto
import app.ui.screens.importPickedImage
import java.util.concurrent.atomic.AtomicBoolean
import ah.AlarmScenario
import ah.AlarmMode
import ah.AudioSource
import ah.AlarmAudioSource as AudioTrack
import android.content.Context
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import audio.AudioSources
import audio.initCategory
import cards.CardSource
import cards.DeckCodec
import app.cards.DeckModes
import app.cards.ObjectCardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import ru.milevik.app.MilevikApplication
import app.sound.AlarmSoundPlayer
import theme.AppColors
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.Size
import androidx.camera.core.Logger
import androidx.camera.video.internal.compat.quirk.DeviceQuirks
import androidx.camera.video.internal.compat.quirk.MediaCodecInfoReportIncorrectInfoQuirk
import androidx.camera.video.internal.encoder.VideoEncoderInfo
import androidx.camera.video.internal.workaround.VideoEncoderInfoWrapper
import androidx.compose.ui.relocation.BringIntoViewModifierNode as BringIntoViewParent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.toSize
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ExecutorCompat
import app.catalog.TaskCatalog
import app.catalog.TaskSource
import app.dialog.DialogState
import app.navigation.AlarmsState
import app.task.TaskType
import theme.AppColors.surface as SurfaceDark
import theme.AppColors.text as TextPrimary
import theme.AppColors.muted as TextSecondary
import app.ui.BaseDialog
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.Headers
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import ah.DeckType
import app.sound.VoiceRecorder
import app.challenge.ChallengeOptions
import app.challenge.ChallengeSettings
import app.dialogs.ChallengeOptionsDialog
import app.dialogs.ChallengeSettingsDialog
import app.dialogs.CustomChallengeDialog
import app.ui.screens.AlarmAudioOption
import app.home.AlarmPlan
import app.ui.screens.CustomDeckStore
import app.home.HomeDialog
import app.home.params
import app.media.bundledAudioOption
import java.io.File
import kotlinx.coroutines.launch
import ru.milevik.app.R
import audio.AudioDispatchers
import app.news2.DefaultAlarmAudio
import app.news2.StoredAlarmAudioSource
import data.SqlExecutor
import kotlinx.coroutines.withContext
import ah.AlarmAudioSource
import ah.Snapshots
import app.alarm.store.ComposerMarkers
import app.alarm.store.Composer
import app.alarm.store.NodeUpdater
import app.alarm.store.RecomposeLambda
import app.functions.Action
import app.startup.StartupException
import app.support.IntId
import app.ui.clip.Clips
import app.ui.draw.Backgrounds
import app.ui.geometry.Scale
import app.ui.graphics.Colors
import app.ui.graphics.Graphics
import app.ui.layout.Arrangements
import app.ui.layout.BoxScopeImpl
import app.ui.layout.Boxes
import app.ui.layout.Columns
import app.ui.layout.Rows
import app.ui.layout.Sizes
import app.ui.layout.Spacing
import app.ui.material.CellLayerBlock
import app.ui.material.PhaseLayerBlock
import app.ui.material.Texts
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import app.ui.modifier.ModifierMaterializer
import app.ui.motion.Transitions
import app.ui.node.NodeOps
import app.ui.screens.ToggleRowContent
import app.ui.screens.StageCategory as VariantTheme
import app.ui.text.FontWeights
import app.ui.theme.AppTheme
import app.ui.update.UpdateHelpers
import app.util2.LibraryHelpers as Helpers
import java.util.Locale
import app.camera3.ContentCard
import app.ui.screens.QuestionEditorLambda
import app.ui3.ScreenContent
import modifier.ModifierRoot
import network.SubscriptionResult
import photo.ui.SizeModifiers
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.rounded.BrokenImage
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import components.SectionCard
import media.decodeSampledBitmap
import media.decodeSampledBitmapFile
import media.resolveReferenceFile
import strings.Templates
import theme.AppColors.accent as AccentColor
import theme.AppColors.muted as OnDarkSecondary
import theme.AppColors.text as OnDarkText
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import android.text.InputFilter
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.icons.IconResources
import app.init.ContextUtils
import app.runtime.MathUtils
import app.util.IconUtils
import app.startup.BundleUtils
import javax.inject.Provider
import kotlin.math.sin

var cachedIcon: e4.f_2? = null

/**
 * Controlled text field: it shows only the word the caller passes in, so an edit appears only
 * after the caller updates word from onCustomPhrases. The label text is onOfflineDictionary. The
 * number keyboard type is only a hint to the input method and does not filter the text that
 * reaches the callback.
 */
@Composable
fun HintScreen(
    word: String,
    onCustomPhrases: (String) -> Unit,
    onOfflineDictionary: String,
    modifier: Modifier
) {
    // The Int form of RoundedCornerShape gives corners of 18 percent of the size. Both container
    // colors are transparent, so the field shows whatever lies behind it. The unfocused label is
    // black at 18 percent alpha, and the focused label uses the accent color.
    OutlinedTextField(
        value = word,
        onValueChange = onCustomPhrases,
        modifier = modifier,
        label = { Text(onOfflineDictionary) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        shape = RoundedCornerShape(18),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.warningColor,
            unfocusedTextColor = AppColors.warningColor,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = AppColors.primaryColor,
            focusedBorderColor = AppColors.primaryColor,
            unfocusedBorderColor = AppColors.accentColor,
            focusedLabelColor = AppColors.accentColor,
            unfocusedLabelColor = Color.Transparent.copy(alpha = 0.18f),
            focusedSupportingTextColor = AppColors.accentColor,
            errorSupportingTextColor = AppColors.errorColor
        )
    )
}

/**
 * Checks the editor's draft in a fixed order and stops at the first failure, writing that
 * failure's message into daysError and returning null. Only when every check passes does it clear
 * daysError and return a new AlarmScenario built from the state values. The states themselves are
 * never modified apart from daysError, so the caller can simply call it again after the user fixes
 * the input.
 */
internal fun buildCardDraft(
    fotoCards: SnapshotStateList<java.time.DayOfWeek>,
    customCards: SnapshotStateList<AudioTrack>,
    customPhrases: SnapshotStateList<AlarmStep>,
    deckId: Long,
    hour: MutableState<String>,
    minute: MutableState<String>,
    title: MutableState<String>,
    daysError: MutableState<String?>,
    startType: MutableState<Boolean>,
    daysVersion: MutableState<Boolean>,
    deckTitle: MutableState<String>,
    deckCategory: MutableState<Float>,
    audio1: MutableState<Float>,
    audio2: MutableState<Boolean>,
    extraFlag: MutableState<Boolean>
): AlarmScenario? {
    // toIntOrNull rejects anything that is not a plain integer, so "7a" or an empty field counts
    // as missing. A leading zero, as in "07", is accepted.
    val parsedHour = hour.value.toIntOrNull()
    val parsedMinute = minute.value.toIntOrNull()
    // Range example: hour "24" parses to 24, falls outside 0..23 and gets the same message as a
    // blank title. The message does not say which of the parts failed.
    if (title.value.isBlank() || parsedHour == null || parsedMinute == null || parsedHour !in 0..23 || parsedMinute !in 0..59) {
        daysError.value = "Проверь название и время"
        return null
    }
    // Repeat days are required only while startType is on. With it off, the day list is ignored
    // and the scenario below gets an empty set.
    if (startType.value && fotoCards.isEmpty()) {
        daysError.value = "Выбери хотя бы один день повторения"
        return null
    }

    // AudioSources derives the sound list from customCards. An empty result rejects the draft
    // before any step is checked.
    val audioSources = AudioSources.toSourceList(customCards)
    if (audioSources.isEmpty()) {
        daysError.value = "Выбери мелодию или запиши голосовое сообщение"
        return null
    }
    // The randomize setting is read through readFlag here, while the scenario below receives
    // daysVersion.value directly.
    if (readFlag(daysVersion) && !AudioSources.canRandomize(audioSources)) {
        daysError.value = "Для рандомизации выбери минимум два аудио"
        return null
    }

    // Steps are normalized once, and the same normalized list is both checked here and stored in
    // the scenario.
    val steps = Snapshots.normalize(customPhrases)
    // firstNotNullOfOrNull stops at the first step whose card count is zero or less. Only one step
    // is reported, even when several are empty.
    val output = steps
        .firstNotNullOfOrNull { sceneStep ->
            val type = sceneStep.type
            val config = sceneStep.params
            // Steps whose type is not a card type are never checked.
            if (!DeckModes.cardTypes.contains(type)) return@firstNotNullOfOrNull null
            // A step is skipped when its config marks it as a system source, unless its type is
            // one of the custom-only types. Custom-only steps are always counted.
            if (!DeckModes.customOnlyTypes.contains(type) && CardSource.fromConfig(config) == CardSource.SYSTEM) {
                return@firstNotNullOfOrNull null
            }

            // Branches follow the StepType entry order.
            val count = when (type.ordinal) {
                // Ordinal 7 counts the decoded deckObjects. When that list is empty, it falls back
                // to the single-object keys: a non-blank objectName plus exactly five reference
                // URIs makes one object. With 4 or 6 URIs there are zero objects, and the step is
                // reported.
                7 -> {
                    val objects = DeckCodec.decodeObjects(config["deckObjects"]).ifEmpty {
                        // The URI list comes from referenceUris. When that decodes empty, it comes
                        // from the single referenceUri key, provided that key is not blank.
                        val uris = CardListCodec.decodeStrings(config["referenceUris"]).ifEmpty {
                            listOfNotNull(config["referenceUri"]?.takeIf { uri -> !uri.isBlank() })
                        }
                        val objectName = config["objectName"] ?: ""
                        if (!objectName.isBlank() && uris.size == 5) {
                            listOf(ObjectCardConfig(objectName, uris))
                        } else {
                            emptyList()
                        }
                    }
                    objects.size
                }

                // Ordinals 8 and 15 both count text pairs read from the same key.
                8, 15 -> CardListCodec.decodeTextPairs(config["deckTextPairs"]).size

                9 -> CardListCodec.decodeStrings(config["deckStrings"]).size

                10 -> DeckCodec.decodeSequences(config["deckSequences"]).size

                // Ordinal 11 falls back to the customPhrases key when deckStrings decodes empty.
                11 -> CardListCodec.decodeStrings(config["deckStrings"])
                    .ifEmpty { CardListCodec.decodeStrings(config["customPhrases"]) }
                    .size

                13 -> DeckCodec.decodeNews(config["deckNews"]).size
                14 -> DeckCodec.decodeMemes(config["deckMemes"]).size

                else -> 0
            }
            // Every card type whose ordinal has no branch above counts as zero, so it always
            // produces this message. The message names the stage through categoryTitle.
            if (count <= 0) "В этапе «${categoryTitle(type)}» добавь хотя бы одну готовую карточку." else null
        }

    // A step message rejects the whole draft with that text, even though the time, day and sound
    // checks passed.
    if (output != null) {
        daysError.value = output
        return null
    }

    // The mode is MORNING when there is at least one step and ORDINARY when the step list is
    // empty.
    val noSteps = steps.isEmpty()
    // The first sound fills the single-track fields. A MUSIC source goes into the first URI slot
    // and a VOICE source into the second, and the other slot stays null. The whole source list is
    // passed as well.
    val track = audioSources.first()
    // The error is cleared only on this success path, right before the scenario is built.
    daysError.value = null
    // Title and deckTitle are trimmed. The days are copied into a new set, or left empty when
    // repeating is off. The fixed false and null arguments do not come from any editor state.
    return AlarmScenario(
        deckId,
        title.value.trim(),
        deckTitle.value.trim(),
        if (!noSteps) AlarmMode.MORNING else AlarmMode.ORDINARY,
        parsedHour,
        parsedMinute,
        if (startType.value) fotoCards.toSet() else emptySet(),
        false,
        if (track.kind == AudioSource.MUSIC) track.uri else null,
        if (track.kind == AudioSource.VOICE) track.uri else null,
        deckCategory.value,
        audio1.value,
        null,
        audioSources,
        daysVersion.value,
        audio2.value,
        extraFlag.value,
        false,
        steps,
        null
    )
}

/**
 * Asks initCategory for a new sound list for the chosen scenario track and swaps it into source.
 * The new list is computed before source is cleared, and it is then written back into the same
 * SnapshotStateList so that every reader of that list sees the change. Playback follows the
 * result: the player stops when the chosen track is missing from the new list, and plays it
 * otherwise.
 */
internal fun updateCards(
    source: SnapshotStateList<AudioTrack>,
    customPhrases: AlarmSoundPlayer,
    title: MutableState<Boolean>,
    daysError: MutableState<String?>,
    hour: MutableState<Float>,
    minute: MutableState<Float>,
    deckTitle: CoroutineScope,
    startType: MutableState<Boolean>,
    daysVersion: MilevikApplication,
    scenario: AudioTrack
) {
    runCatching {
        initCategory(source, scenario, readFlag(title))
    }.onSuccess { result ->
        source.clear()
        source.addAll(result)
        // An empty result, or one with no track of the same URI, stops the player. URIs are
        // compared here, not track objects.
        if (result.isEmpty() || result.none { track -> track.uri == scenario.uri }) {
            customPhrases.stop()
        } else {
            playAudioTrack(customPhrases, hour, minute, scenario)
        }
        daysError.value = null
        // The stage update receives the new result and runs only after a successful change.
        launchStageUpdate(source, deckTitle, title, hour, minute, startType, daysVersion, result)
    }.onFailure {
        // Any exception from initCategory is shown with this one message. source keeps its old
        // contents, because the clear runs only on success.
        daysError.value = "Нельзя выбрать больше 20 аудио"
    }
}

/**
 * Stores scopes under a key in single-or-set form: one scope is stored bare, and two or more
 * distinct scopes are kept in a MutableScatterSet. removeMatching and removeValue read the same
 * form. Example: adding A gives A, adding B gives {A, B}, and adding A again to a bare A leaves A.
 */
fun addScope(map: MutableScatterMap<Any, Any>, key: Any, scope: Any) {
    map.compute(key) { _, value ->
        when (value) {
            // When the key has no entry yet, the scope itself is stored and no set is allocated.
            null -> scope
            is MutableScatterSet<*> -> {
                @Suppress("UNCHECKED_CAST")
                (value as MutableScatterSet<Any>).add(scope)
                value
            }
            else -> if (value !== scope) {
                // A second distinct scope turns the single entry into a set.
                val set = MutableScatterSet<Any>()
                set.add(value)
                set.add(scope)
                set
            } else {
                // Passing the same instance again leaves the single entry unchanged. This test
                // uses identity (!==), not equals.
                value
            }
        }
    }
}

/**
 * Returns true when job finishes within timeoutMillis and false on timeout. The timeout cancels
 * only the waiting join, so the job itself keeps running. A timeout of zero or less makes
 * withTimeoutOrNull return null at once, so the result is false even for a job that has already
 * finished.
 */
suspend fun awaitWithTimeout(job: Job, timeoutMillis: Long): Boolean =
    withTimeoutOrNull(timeoutMillis) { job.join() } != null

// Finds the nearest ancestor able to scroll and asks it to bring this node's bounds into view.
suspend fun DelegatableNode.visitAncestors(input: () -> Rect?) {
    // Nothing happens on a node that is not attached, because the lookup needs the layout tree.
    val delegatedNode = node
    if (!delegatedNode.isAttached) {
        return
    }

    check(delegatedNode.isAttached) { "visitAncestors called on an unattached node" }

    // The walk starts at this node's parent inside the same modifier chain, so the node itself is
    // never picked as its own target.
    var delegatedNodeChild: Modifier.Node? = delegatedNode.parent
    // layoutNode climbs through the layout tree, and at each level that node's chain is read from
    // its tail upward.
    var layoutNode: LayoutNode? = requireLayoutNode()
    var targetNode: BringIntoViewParent? = null

    search@ while (layoutNode != null) {
        // The aggregate kind set shows whether any node in this layout node's chain carries bit
        // 0x80000. Levels without the bit are skipped without visiting their nodes.
        if (layoutNode.nodes.head.aggregateChildKindSet and 0x80000 != 0) {
            while (delegatedNodeChild != null) {
                // Only chain nodes that carry the same kind bit are searched further.
                if (delegatedNodeChild.kindSet and 0x80000 != 0) {
                    var node: Modifier.Node? = delegatedNodeChild
                    var mutableNodeVector: MutableVector<Modifier.Node>? = null
                    // Depth-first search through this node and its delegates: node holds the
                    // current candidate, and mutableNodeVector is a stack of the candidates still
                    // to visit.
                    while (node != null) {
                        // The first BringIntoViewParent found ends the whole search, so the
                        // nearest one wins.
                        if (node is BringIntoViewParent) {
                            targetNode = node
                            break@search
                        }
                        // A delegating node is opened, and each of its delegates that carries the
                        // kind bit is counted.
                        if (node.kindSet and 0x80000 != 0 && node is DelegatingNode) {
                            var child = node.delegate
                            var count = 0
                            while (child != null) {
                                if (child.kindSet and 0x80000 != 0) {
                                    count++
                                    if (count == 1) {
                                        // With a single matching delegate, that delegate becomes
                                        // the next candidate directly and the stack is not used.
                                        node = child
                                    } else {
                                        // From the second matching delegate on, the first one
                                        // (still held in node) and every further one are pushed
                                        // onto the stack. The stack is created with room for 16
                                        // entries.
                                        if (mutableNodeVector == null) {
                                            mutableNodeVector = MutableVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            mutableNodeVector.add(node)
                                            node = null
                                        }
                                        mutableNodeVector.add(child)
                                    }
                                }
                                child = child.child
                            }
                            // With exactly one match, the search goes straight on with that
                            // delegate.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Otherwise the last pushed node is popped. When the stack is empty, the
                        // search for this chain entry ends.
                        node = if (mutableNodeVector == null || mutableNodeVector.isEmpty()) null else mutableNodeVector.removeAt(mutableNodeVector.size - 1)
                    }
                }
                // Steps one node up the chain, toward its head.
                delegatedNodeChild = delegatedNodeChild.parent
            }
        }
        // Once this level's chain is used up, the search continues with the parent layout node,
        // starting at its tail.
        layoutNode = layoutNode.parent
        delegatedNodeChild = layoutNode?.nodes?.tail
    }

    // When no matching ancestor is found, no request is made.
    val parent = targetNode ?: return
    val coordinates = requireLayoutCoordinates()
    // input is called inside the lambda handed to bringIntoView. When input returns null, the
    // node's full bounds, from (0,0) to its size, are used instead.
    parent.bringIntoView(coordinates) { input() ?: coordinates.size.toSize().toRect() }
}

/**
 * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. A null
 * permission throws NullPointerException before anything is checked.
 */
fun checkPermissionGranted(context: Context, permission: String?): Int {
    if (permission == null) {
        throw NullPointerException("permission must be non-null")
    }
    // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes from
    // whether notifications are enabled for the app.
    if (Build.VERSION.SDK_INT < 33) {
        if (TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            val manager = NotificationManagerCompat.from(context)
            return if (manager.areNotificationsEnabled()) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
    }
    // Every other case asks the context about this process's own pid and uid.
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
}

fun createMutableContainer(): s1.g0_2 = s1.g0_2()

/**
 * Builds example parameters for a task type. Ordinals 5 and 6 get a prompt and an answer, and
 * ordinal 5 also gets an option list separated by '|'; every other type starts with an empty map.
 * Source and difficulty tags are then added according to TaskCatalog's type sets.
 */
fun sampleParams(type: TaskType): Map<String, String> {
    var params: Map<String, String> = when (type.ordinal) {
        5 -> mapOf(
            "prompt" to "\u0427\u0442\u043e \u043e\u0431\u044b\u0447\u043d\u043e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u044e\u0442, \u0447\u0442\u043e\u0431\u044b \u0432\u0441\u043a\u0438\u043f\u044f\u0442\u0438\u0442\u044c \u0432\u043e\u0434\u0443?",
            "answer" to "\u0447\u0430\u0439\u043d\u0438\u043a",
            "options" to "\u0447\u0430\u0439\u043d\u0438\u043a|\u0445\u043e\u043b\u043e\u0434\u0438\u043b\u044c\u043d\u0438\u043a|\u0440\u0430\u043a\u043e\u0432\u0438\u043d\u0430|\u043f\u043e\u043b\u043e\u0442\u0435\u043d\u0446\u0435"
        )
        6 -> mapOf(
            "prompt" to "\u0414\u043e\u0431\u0440\u043e\u0435 \u0443\u0442\u0440\u043e, \u043f\u043e\u0440\u0430\u2026",
            "answer" to "\u043f\u0440\u043e\u0441\u044b\u043f\u0430\u0442\u044c\u0441\u044f"
        )
        else -> emptyMap()
    }
    // customTypes is tested first, so a type listed in both sets is tagged CUSTOM. A type in
    // neither set gets no source tag.
    if (type in TaskCatalog.customTypes) {
        params = TaskCatalog.withSource(params, TaskSource.CUSTOM)
    } else if (type in TaskCatalog.systemTypes) {
        params = TaskCatalog.withSource(params, TaskSource.SYSTEM)
    }
    // Ranked types get difficulty medium, and Map plus replaces any difficulty that is already
    // there. Example: a ranked type with ordinal 6 returns prompt, answer, any source tag and
    // difficulty.
    if (type in TaskCatalog.rankedTypes) {
        return params + ("difficulty" to "medium")
    }
    return params
}

/**
 * Collects the names from initial, then those from imported, that are not blank and not found in
 * collection. The result keeps first-seen order, because buildSet preserves insertion order, and
 * it drops duplicates. Example: initial [a, b, " "], collection [b] and imported [c, a] give {a,
 * c}.
 */
fun mergeMissingNames(
    initial: Collection<String>,
    collection: Collection<String>,
    imported: SnapshotStateList<String>
): Set<String> {
    // Blank names in collection are left out of the lookup. Comparison is exact, so " a" and "a"
    // count as different names.
    val installedLookup = collection.asSequence()
        .filter { it.isNotBlank() }
        .toSet()
    return buildSet {
        initial.asSequence()
            .filter { it.isNotBlank() }
            .filterNot(installedLookup::contains)
            .forEach { add(it) }
        imported.asSequence()
            .filter { it.isNotBlank() }
            .filterNot(installedLookup::contains)
            .forEach { add(it) }
    }
}

// Cube root from a bit-level first guess refined by two Newton steps.
fun fastCbrt(value: Float): Float {
    // Dividing the raw bits by 3 and adding a fixed offset gives a rough cube root. Example for
    // 8f: the bits 1090519040 divided by 3 give 363506346, and adding the offset gives the bits of
    // about 1.9663.
    val guess = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Newton step for x³ = value, written as x − (x − value/x²)/3. For 8f, 1.9663 becomes about
    // 2.0006 here, and about 2.0000 after the second step.
    val refined = guess - (guess - value / (guess * guess)) * 0.33333334f
    return refined - (refined - value / (refined * refined)) * 0.33333334f
}

/**
 * Returns encoder info for the requested size. The info is wrapped by VideoEncoderInfoWrapper when
 * the device has MediaCodecInfoReportIncorrectInfoQuirk, or when a size is given that the encoder
 * reports as unsupported. Otherwise the original info is returned unchanged.
 */
fun wrapEncoderInfo(encoderInfo: VideoEncoderInfo, size: Size?): VideoEncoderInfo {
    var info = encoderInfo
    if (info !is VideoEncoderInfoWrapper) {
        var wrap = true
        if (DeviceQuirks.get(MediaCodecInfoReportIncorrectInfoQuirk::class.java) == null) {
            // Without the quirk, a missing size or a supported one keeps the info as it is.
            if (size == null || info.isSizeSupported(size.width, size.height)) {
                wrap = false
            } else {
                // An unsupported size on a device without the quirk is logged before wrapping.
                Logger.w(
                    "VideoEncoderInfoWrapper",
                    "Detected that the device does not support a size " + size +
                        " that should be valid in widths/heights = " + info.supportedWidths + "/" + info.supportedHeights
                )
            }
        }
        if (wrap) {
            info = VideoEncoderInfoWrapper.from(info, size)
        }
    }
    // Whenever a size is given, any wrapper is built again with that size. This includes a wrapper
    // that was passed in.
    if (size != null && info is VideoEncoderInfoWrapper) {
        return VideoEncoderInfoWrapper.from(info, size)
    }
    return info
}

fun findByCode(code: Int): z.a_2? = z.a_2.b.firstOrNull { it.a == code }

private var cachedLoader: ImageVector? = null

/**
 * Rounded delete icon on a 24 by 24 viewport. It is built on first access and kept in
 * cachedLoader, so later reads return the same ImageVector.
 */
val Delete: ImageVector
    get() {
        if (cachedLoader != null) {
            return cachedLoader!!
        }
        val builder = ImageVector.Builder(
            name = "Rounded.Delete",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val path = SolidColor(Color.Black)
        val pathBuilder = PathBuilder()
        // First subpath: the body, spanning x 6 to 18 and y 7 to 21, with corners of radius about
        // 2.
        pathBuilder.moveTo(6.0f, 19.0f)
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pathBuilder.horizontalLineToRelative(8.0f)
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pathBuilder.verticalLineTo(9.0f)
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        pathBuilder.horizontalLineTo(8.0f)
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        pathBuilder.verticalLineToRelative(10.0f)
        pathBuilder.close()
        // Second subpath: the bar from y 4 to 6 with rounded ends, plus the raised part between x
        // about 8.5 and 15.5.
        pathBuilder.moveTo(18.0f, 4.0f)
        pathBuilder.horizontalLineToRelative(-2.5f)
        pathBuilder.lineToRelative(-0.71f, -0.71f)
        pathBuilder.curveToRelative(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f)
        pathBuilder.horizontalLineTo(9.91f)
        pathBuilder.curveToRelative(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f)
        pathBuilder.lineTo(8.5f, 4.0f)
        pathBuilder.horizontalLineTo(6.0f)
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
        pathBuilder.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
        pathBuilder.horizontalLineToRelative(12.0f)
        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        pathBuilder.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
        pathBuilder.close()
        // Both subpaths go into a single path filled with solid black.
        builder.addPath(pathData = pathBuilder.nodes, fill = path)
        val vector = builder.build()
        cachedLoader = vector
        return vector
    }

/**
 * The resolver is called with a completer for the returned future, and the future completes when
 * the resolver's code sets a result through that completer.
 */
fun <T> createFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture(resolver)

/**
 * Returns an executor that runs tasks on the context's main thread. From API 28,
 * Context.getMainExecutor is used; on older versions, a Handler on the main looper is wrapped with
 * ExecutorCompat.
 */
fun mainThreadExecutor(context: Context): Executor {
    if (Build.VERSION.SDK_INT >= 28) {
        return context.mainExecutor
    }
    val handler = Handler(context.mainLooper)
    return ExecutorCompat.create(handler)
}

/**
 * Decides which metadata entries are accepted. Location and orientation entries always pass;
 * timestamps pass only within range; mdta entries pass only with type indicator 1 or 23. Every
 * other entry is refused.
 */
fun isSupportedValue(value: androidx.media3.common.Metadata.Entry): Boolean {
    if (value !is androidx.media3.container.Mp4LocationData && value !is androidx.media3.container.Mp4OrientationData) {
        // Both parts must fit into an unsigned 32-bit value.
        if (value is androidx.media3.container.Mp4TimestampData && value.creationTimestampSeconds <= 4294967295L && value.modificationTimestampSeconds <= 4294967295L) {
            return true
        }
        if (value is androidx.media3.container.MdtaMetadataEntry) {
            val d = value.typeIndicator
            // Only these two type indicators are accepted, and any other mdta entry falls through
            // to false.
            if (d == 1 || d == 23) {
                return true
            }
        }
        return false
    }
    return true
}

/**
 * Linear interpolation without clamping. Fraction 0 gives start and 1 gives stop; 0.25 between 0
 * and 8 gives 2, and a fraction of 2 goes past stop to 16.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}

/**
 * Alert dialog whose confirm button runs onConfirm when count is at least 2 and onSecondary
 * otherwise. Cancel runs onCancel and then onDismiss. A tap outside or a back press calls only
 * onDismiss, so onCancel is not run in those cases.
 */
@Composable
fun ConfirmDialog(
    count: Int,
    state: DialogState,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onSecondary: () -> Unit,
    onConfirm: () -> Unit
) {
    // The confirm action is only offered from a count of two on.
    val enabled = count >= 2
    // The icon follows the same count test: a check mark from 2 on, and a cross below that.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = if (enabled) onConfirm else onSecondary) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onCancel()
                onDismiss()
            }) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        icon = {
            Icon(
                imageVector = if (enabled) Icons.Rounded.Check else Icons.Rounded.Close,
                contentDescription = null
            )
        },
        title = {
            Text(text = state.title)
        },
        containerColor = SurfaceDark,
        titleContentColor = TextPrimary,
        textContentColor = TextSecondary
    )
}

/**
 * Moves from start toward stop by the given fraction of the distance, rounded with Math.round,
 * which rounds halves up. Example: fraction 0.5 from 0 to 3 adds round(1.5) = 2, and from 3 to 0
 * it adds round(−1.5) = −1, which also gives 2.
 */
fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

/**
 * Bottom bar with three icon-only items, each calling its own callback. Every item has selected =
 * false, so none is shown as the current one, and the icons carry no content descriptions.
 */
@Composable
fun McFloatingNavContent(
    state: AlarmsState?,
    onAlarms: () -> Unit,
    onStatistics: () -> Unit,
    onProfile: () -> Unit
) {
    // The bar uses a fixed near-black background instead of a theme color.
    NavigationBar(containerColor = Color(0xFF090909)) {
        NavigationBarItem(
            selected = false,
            onClick = onAlarms,
            icon = { Icon(imageVector = Icons.Rounded.Notifications, contentDescription = null) }
        )
        NavigationBarItem(
            selected = false,
            onClick = onStatistics,
            icon = { Icon(imageVector = Icons.Rounded.DateRange, contentDescription = null) }
        )
        NavigationBarItem(
            selected = false,
            onClick = onProfile,
            icon = { Icon(imageVector = Icons.Rounded.Person, contentDescription = null) }
        )
    }
}

/**
 * Builds OkHttp Headers from alternating names and values, trimming each string first. Example: ("
 * Accept ", " text/html ") gives the header Accept: text/html. An odd count throws
 * IllegalArgumentException before anything is built.
 */
fun headersOf(vararg namesAndValues: String): Headers {
    val inputNamesAndValues = arrayOf(*namesAndValues)
    if (inputNamesAndValues.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }
    // The trimmed strings are written into a copy, so the caller's array is left unchanged.
    val trimmed = inputNamesAndValues.copyOf()
    for (i in trimmed.indices) {
        if (trimmed[i] == null) {
            throw IllegalArgumentException("Headers cannot be null")
        }
        trimmed[i] = inputNamesAndValues[i].trim()
    }
    // Headers.headersOf then applies OkHttp's own checks to the names and values.
    return Headers.headersOf(*trimmed)
}

/**
 * Time picker dialog in 24-hour mode that starts with value as the hour and total as the minute.
 * The OK button hands the picked hour and minute to content, and onValueChange is passed to
 * BaseDialog. The initial values take effect only when the picker state is first remembered, so
 * later changes to value or total do not move the picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableTile(
    value: Int,
    total: Int,
    onValueChange: () -> Unit,
    content: (Int, Int) -> Unit
) {
    val pickerState = rememberTimePickerState(initialHour = value, initialMinute = total, is24Hour = true)
    BaseDialog(onValueChange) {
        TimePicker(state = pickerState)
        TextButton(onClick = { content(pickerState.hour, pickerState.minute) }) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}

/**
 * Copies this Deferred's outcome into destination once it completes: the value on success, or the
 * cause on failure or cancellation. If destination is already complete, these calls leave it
 * unchanged.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.forwardTo(destination: CompletableDeferred<T>) {
    invokeOnCompletion { cause ->
        if (cause == null) {
            // cause is null only after a normal completion, so getCompleted cannot throw here.
            destination.complete(getCompleted())
        } else {
            destination.completeExceptionally(cause)
        }
    }
}

/**
 * Alarm editor screen. It holds the whole draft in remembered states, loads an existing scenario
 * into them, lays the editor out as a scrolling list of cards, and then shows whichever dialog the
 * state selects. The cards and helpers receive the same state objects, so an edit made in one card
 * is seen by the others and by the save in AlarmActionsContent. Each dialog writes its result into
 * steps and then closes itself by clearing its state.
 */
@Composable
fun HomeScreen(
    route: String?,
    latestDurationMs: Long,
    latestScenario: AlarmScenario?,
    load: suspend (Long) -> AlarmScenario?,
    onBack: () -> Unit,
    onTest: (AlarmPlan) -> Unit,
    onCreate: (AlarmPlan) -> Unit
) {
    val context = LocalContext.current
    val app = context.applicationContext as MilevikApplication
    val scope = rememberCoroutineScope()
    // Defaults for a new alarm: a title, and the time 07:30. These same states are handed to
    // ScheduleLoadCoroutine below.
    val titleState = remember { mutableStateOf("Мой будильник") }
    var title by titleState
    val textState = remember { mutableStateOf("") }
    var text by textState
    val hourState = remember { mutableStateOf("07") }
    val minuteState = remember { mutableStateOf("30") }
    // The draft's other parts as the first commit's load (ScheduleLoadCoroutine) and save (AlarmActionsContent) keep
    // them: the repeat days, whether it repeats, random order, gradual volume, ringing until dismissed, and the error.
    val days = remember { mutableStateListOf<Any?>() }
    val repeatState = remember { mutableStateOf(false) }
    val randomizeState = remember { mutableStateOf(false) }
    val gradualState = remember { mutableStateOf(false) }
    val repeatUntilState = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val timePickerState = remember { mutableStateOf(false) }
    // mandatoryDeck goes only to SoundLibraryCard. optionalDeck, declared below, is the list that
    // is loaded, recorded into, imported into and saved.
    val mandatoryDeck = remember { mutableStateListOf<AlarmAudioOption>() }
    // The chosen sounds (the draft's sources).
    val optionalDeck = remember { mutableStateListOf<Any?>() }
    // mandatoryEnabled is the same state as randomizeState, so the card's switch and the saved
    // randomize flag change together.
    var mandatoryEnabled by randomizeState
    val musicVolumeState = remember { mutableStateOf(1f) }
    // The card's two volume sliders edit the music and voice volume states that the load and the
    // save also use.
    var mandatoryVolume by musicVolumeState
    val voiceVolumeState = remember { mutableStateOf(1f) }
    var optionalVolume by voiceVolumeState
    var optionalEnabled by remember { mutableStateOf(false) }
    var builtInSoundsEnabled by remember { mutableStateOf(true) }
    val steps = remember { mutableStateListOf<AlarmStep>() }
    val dialogHolder = remember { mutableStateOf<HomeDialog?>(null) }
    var dialogState by dialogHolder
    // "Добавить этап" (ToggleStateAction mode 0) opens the step picker.
    val addStepAction = remember { ToggleStateAction(0, b3.j1_2.of(dialogHolder)) }
    var showTimePicker by timePickerState
    // Index of the step being edited, and index of the step being dragged. While a step is being
    // dragged, list scrolling is turned off.
    var editingIndex by remember { mutableStateOf<Int?>(null) }
    var draggedIndex by remember { mutableStateOf<Int?>(null) }
    var showSavedDecks by remember { mutableStateOf(false) }
    val statusState = remember { mutableStateOf<String?>(null) }
    var statusMessage by statusState
    val isRecordingState = remember { mutableStateOf(false) }
    var isRecording by isRecordingState
    val focusSound = remember { VoiceRecorder(context) }
    val audioPlayer = remember { AlarmSoundPlayer(context) }
    // Keyed on the package name, so the built-in list is built once and reused across
    // recompositions.
    val builtInAudioOptions = remember(context.packageName) {
        val appContext = context.applicationContext
        listOf(
            appContext.bundledAudioOption("Шторм", "Резкий фирменный сигнал Vexora", "Агрессивные", R.raw.milevik_pulse),
            appContext.bundledAudioOption("Перегруз", "Плотный электронный сигнал", "Агрессивные", R.raw.milevik_signal),
            appContext.bundledAudioOption("Тревога", "Быстрый импульс для тяжёлого пробуждения", "Агрессивные", R.raw.milevik_neon),
            appContext.bundledAudioOption("Riot Drive", "Ударные, бас и жёсткий синтезатор", "Агрессивные", R.raw.milevik_track_riot),
            appContext.bundledAudioOption("Overdrive", "Быстрый электронно-роковый ритм", "Агрессивные", R.raw.milevik_track_overdrive),
            appContext.bundledAudioOption("Breaker", "Тяжёлый бас и рубленый бит", "Агрессивные", R.raw.milevik_track_breaker),
            appContext.bundledAudioOption("Орбита", "Бодрый ритм без резких пиков", "Средние", R.raw.milevik_orbit),
            appContext.bundledAudioOption("Восход", "Плавное начало и уверенный финал", "Средние", R.raw.milevik_sunrise),
            appContext.bundledAudioOption("Разряд", "Низкий бас и ровный импульс", "Средние", R.raw.milevik_crystal),
            appContext.bundledAudioOption("Motion", "Динамичный, но не резкий трек", "Средние", R.raw.milevik_track_motion),
            appContext.bundledAudioOption("City Pulse", "Ровный городской бит", "Средние", R.raw.milevik_track_city),
            appContext.bundledAudioOption("Focus", "Собранный ритм для мягкого старта", "Средние", R.raw.milevik_track_focus),
            appContext.bundledAudioOption("Аврора", "Мягкое светлое пробуждение", "Спокойные", R.raw.milevik_aurora),
            appContext.bundledAudioOption("Рассвет", "Спокойное нарастание", "Спокойные", R.raw.milevik_dawn),
            appContext.bundledAudioOption("Туман", "Низкий и ненавязчивый тон", "Спокойные", R.raw.milevik_mist),
            appContext.bundledAudioOption("Morning Air", "Мягкие аккорды и лёгкий ритм", "Спокойные", R.raw.milevik_track_morning),
            appContext.bundledAudioOption("Clouds", "Воздушный спокойный фон", "Спокойные", R.raw.milevik_track_clouds),
            appContext.bundledAudioOption("Soft Light", "Плавная утренняя мелодия", "Спокойные", R.raw.milevik_track_softlight)
        )
    }
    // The flow is remembered per repository, and collectAsState shows an empty list until the
    // first emission arrives.
    val userAudioFlow = remember(app.audioLibraryRepository) { app.audioLibraryRepository.observeAssets() }
    val userAudioAssets by userAudioFlow.collectAsState(initial = emptyList())
    // Custom decks are stored in a custom_decks folder inside the app's files directory.
    val customDecks = remember(context.filesDir) { CustomDeckStore(File(context.filesDir, "custom_decks")) }
    // A null uri, meaning the picker was closed, does nothing. A failed import shows its message
    // as statusMessage; a successful one appends the option to optionalDeck and turns optional
    // sounds on.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                val option = runCatching { app.audioLibraryRepository.importAudio(uri) }.onFailure { statusMessage = it.message }.getOrNull()
                if (option != null) {
                    optionalDeck.add(option)
                    optionalEnabled = true
                }
            }
        }
    }
    // Recording starts only after the microphone permission is granted. A refusal leaves
    // everything unchanged.
    val recordPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            focusSound.start()
            isRecording = true
        }
    }
    // The record button: stops and saves while recording (the saved message is chosen), else asks for the microphone.
    val recordAction = remember { StopRecordingAction(focusSound, le.CoroutineScope.of(scope), d.o_2(recordPermissionLauncher),
        b3.j1_2.of(isRecordingState), app, b3.j1_2.of(statusState), DeckRepository(optionalDeck), audioPlayer, b3.j1_2.of(randomizeState),
        b3.j1_2.of(musicVolumeState), b3.j1_2.of(voiceVolumeState), b3.j1_2.of(gradualState)) }
    // Keyed on Unit, so the cleanup runs once, when the screen leaves composition (CleanupTask kind 7).
    DisposableEffect(Unit) { CleanupTask(focusSound, audioPlayer, isRecordingState) }
    // Reruns the load whenever latestDurationMs or latestScenario changes, handing it all the
    // draft states.
    LaunchedEffect(latestDurationMs, latestScenario) {
        @Suppress("UNCHECKED_CAST")
        ScheduleLoadCoroutine(app, latestScenario, latestDurationMs, load, days, optionalDeck, steps as SnapshotStateList<Any?>,
            b3.j1_2.of(titleState), b3.j1_2.of(textState), b3.j1_2.of(hourState), b3.j1_2.of(minuteState), b3.j1_2.of(repeatState),
            b3.j1_2.of(randomizeState), b3.j1_2.of(musicVolumeState as MutableState<Any?>), b3.j1_2.of(voiceVolumeState as MutableState<Any?>),
            b3.j1_2.of(gradualState as MutableState<Any?>), b3.j1_2.of(repeatUntilState as MutableState<Boolean?>))(le.a0_2.of(this))
    }
    // Scrolling is disabled while a step is being dragged, so the list does not take over the drag
    // gesture.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        userScrollEnabled = draggedIndex == null
    ) {
        item {
            // Title and text are edited through the delegated variables, which write into
            // titleState and textState.
            HomeCreateCard(title, { title = it }, text, { text = it }, latestDurationMs)
        }
        // The time card (TimeCardContent kind 1) and the schedule card (RepeatSettingsContent kind 1).
        item { TimeCardContent(b3.j1_2.of(hourState), b3.j1_2.of(minuteState), b3.j1_2.of(timePickerState), 1).invoke(this, b3.m0_2.wrap(currentComposer), 0) }
        // The repeat switch and the day list share repeatState and days with the draft check and
        // the save.
        item { RepeatSchedule(repeatState, days) }
        item {
            // onAdd opens the step picker through addStepAction. onEdit and onDragIndexChange set
            // the indices that drive the edit dialog and the scroll lock.
            SequenceCard(
                steps = steps,
                onAdd = { addStepAction.invoke() },
                onEdit = { editingIndex = it },
                onDragIndexChange = { draggedIndex = it }
            )
        }
        item {
            // sources and optionalSteps are the same optionalDeck list. onSourcesError writes to
            // the shared errorState, which also shows the save errors.
            SoundLibraryCard(
                app = app,
                assets = userAudioAssets,
                builtInOptions = builtInAudioOptions,
                builtInEnabled = builtInSoundsEnabled,
                onBuiltInEnabledChange = { builtInSoundsEnabled = it },
                mandatorySteps = mandatoryDeck,
                optionalSteps = optionalDeck,
                mandatoryEnabled = mandatoryEnabled,
                onMandatoryEnabledChange = { mandatoryEnabled = it },
                mandatoryVolume = mandatoryVolume,
                onMandatoryVolumeChange = { mandatoryVolume = it },
                optionalEnabled = optionalEnabled,
                onOptionalEnabledChange = { optionalEnabled = it },
                optionalVolume = optionalVolume,
                onOptionalVolumeChange = { optionalVolume = it },
                sources = optionalDeck,
                onSourcesError = { errorState.value = it },
                focusSound = focusSound,
                audioPlayer = audioPlayer,
                isRecording = isRecording,
                statusMessage = statusMessage,
                onImport = { audioPicker.launch("audio/*") },
                onRecord = { recordAction.invoke() },
                gradual = gradualState
            )
        }
        // The volume settings (VolumeSettingsContent: gradual volume, which also saves the sounds as the default, and
        // ringing until dismissed).
        item {
            @Suppress("UNCHECKED_CAST")
            VolumeSettingsContent(le.a0_2.of(scope), app, b3.j1_2.of(gradualState), optionalDeck as SnapshotStateList<AlarmAudioSource>,
                b3.j1_2.of(randomizeState), b3.j1_2.of(musicVolumeState), b3.j1_2.of(voiceVolumeState), b3.j1_2.of(repeatUntilState))
                .invoke(b3.m0_2.wrap(currentComposer), 0)
        }
        item {
            // SavedDecksCard gets the same steps list and uses the app as its repository.
            SavedDecksCard(
                customDecks = customDecks,
                steps = steps,
                expanded = showSavedDecks,
                onExpandedChange = { showSavedDecks = it },
                repository = app
            )
        }
        // The current error, if there is one, is shown as its own red row above the actions.
        errorState.value?.let { message -> item { Text(message, color = AppColors.errorColor) } }
        // The actions (AlarmActionsContent): back, the test and the create, each through the first commit's save.
        item { AlarmActionsContent(latestDurationMs, scope, app, onCreate, onBack, onTest, days, optionalDeck,
            steps as SnapshotStateList<Any?>, hourState, minuteState, titleState, errorState, repeatState, randomizeState, textState,
            musicVolumeState, voiceVolumeState, gradualState, repeatUntilState)(this) }
    }
    // The picker opens at the typed time when it parses, clamped to a valid range, and at 07:30
    // when it does not. Example: hour "99" opens at 23.
    if (showTimePicker) {
        val initialHour = hourState.value.toIntOrNull()?.coerceIn(0, 23) ?: 7
        val initialMinute = minuteState.value.toIntOrNull()?.coerceIn(0, 59) ?: 30
        // Picked values are padded to two digits before they are stored, so 7 becomes "07". The
        // picker closes both on dismissal and on a pick.
        TimePickerDialog(
            initialHour,
            initialMinute,
            { showTimePicker = false },
            { pickedHour, pickedMinute ->
                hourState.value = pickedHour.toString().padStart(2, '0')
                minuteState.value = pickedMinute.toString().padStart(2, '0')
                showTimePicker = false
            }
        )
    }
    // If the edit index points to a step that no longer exists, no dialog is shown and
    // editingIndex stays set.
    editingIndex?.let { index ->
        val step = steps.getOrNull(index)
        if (step != null) {
            // The edited step replaces the one at the same index, and the dialog then closes.
            EditStepDialog(step, { editingIndex = null }) { updated ->
                steps[index] = updated
                editingIndex = null
            }
        }
    }
    when (val dialog = dialogState) {
        HomeDialog.CategoryPicker -> {
            // Whether the draft already has news, meme and riddle steps is passed to the picker.
            val hasNews = steps.any { it.type == DeckType.MILEVIK_NEWS }
            val hasMeme = steps.any { it.type == DeckType.MEME_PHRASE }
            val hasRiddle = steps.any { it.type == DeckType.RIDDLE }
            // A picked category is appended at the end of steps.
            CategoryList(hasNews, hasMeme, hasRiddle, { dialogState = null }) { picked ->
                steps.add(picked)
                dialogState = null
            }
        }
        is HomeDialog.ChallengeEditor -> {
            val request = dialog.request
            // An index that is null or past the end yields no params, so the dialog opens without
            // settings.
            val params = request.index?.let { steps.getOrNull(it) }?.params
            val settings = if (params != null) ChallengeSettings.fromMap(params) else null
            ChallengeSettingsDialog(
                request.type,
                settings,
                { dialogState = null },
                {
                    // The saved step carries the existing params, or an empty map when there were
                    // none. It replaces the step at a valid index and is appended otherwise.
                    val step = AlarmStep(request.type, params.orEmpty())
                    val index = request.index
                    if (index != null && index in steps.indices) steps[index] = step else steps.add(step)
                    dialogState = null
                },
                {
                    // The third callback stores the params as a custom deck only when a step
                    // existed at the index.
                    if (params != null) customDecks.save(request.type, params)
                    dialogState = null
                }
            )
        }
        is HomeDialog.OptionsEditor -> {
            val request = dialog.request
            // The options dialog always appends a new step built from the updated options, even
            // when a step of that type already exists.
            val options = ChallengeOptions.fromMap(request.params)
            ChallengeOptionsDialog(request.type, options, { dialogState = null }) { updated ->
                steps.add(AlarmStep(request.type, updated.toMap()))
                dialogState = null
            }
        }
        is HomeDialog.CustomEditor -> {
            val request = dialog.request
            // The custom dialog also appends a new step and never replaces one.
            CustomChallengeDialog(request.type, request.params, { dialogState = null }) { updated ->
                steps.add(AlarmStep(request.type, updated))
                dialogState = null
            }
        }
        // No dialog is open, so nothing more is drawn.
        null -> Unit
    }
}

// A value is either a single object or a set of objects stored under the key.
fun MutableScatterMap<Any, Any>.removeMatching(key: Any, value: Any): Boolean {
    // Returns false for a missing key. In a set entry, value is removed, and the key is dropped
    // when the set becomes empty; a single entry equal to value drops the key. The result tells
    // whether anything was removed. Example: removing A from {A, B} leaves {B}, and removing B
    // from a bare B removes the key.
    val existing = this[key] ?: return false
    return when (existing) {
        is MutableScatterSet<*> -> {
            @Suppress("UNCHECKED_CAST")
            val set = existing as MutableScatterSet<Any>
            val removed = set.remove(value)
            if (removed && set.isEmpty()) remove(key)
            removed
        }
        // This branch compares with equals, while addScope's single-entry test uses identity.
        value -> {
            remove(key)
            true
        }
        else -> false
    }
}

// Drops the value from every entry and removes entries that end up empty.
fun MutableScatterMap<Any, Any>.removeValue(value: Any) {
    // Single entries are matched by identity. A set entry is changed in place even when its key
    // stays in the map.
    removeIf { _, existing ->
        if (existing is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            val set = existing as MutableScatterSet<Any>
            set.remove(value)
            set.isEmpty()
        } else {
            existing === value
        }
    }
}

/**
 * Reads the current states and passes them to saveAudioSelection. toList copies the list first, so
 * edits made while the save suspends do not change what is saved.
 */
suspend fun saveAudioSelectionFromState(
    audioItems: SnapshotStateList<AlarmAudioSource>,
    application: MilevikApplication,
    shuffleState: MutableState<Boolean>,
    musicVolumeState: MutableState<Float>,
    voiceVolumeState: MutableState<Float>,
    fadeInState: MutableState<Boolean>,
) {
    return saveAudioSelection(
        application,
        audioItems.toList(),
        readFlag(shuffleState),
        musicVolumeState.value,
        voiceVolumeState.value,
        fadeInState.value,
    )
}

/**
 * Plays one source at the current volumes. Its URI goes into the music slot or the voice slot
 * depending on its kind, and the other slot is null; a source of any other kind passes null for
 * both.
 */
fun playAudioTrack(
    player: AlarmSoundPlayer,
    musicVolumeState: MutableState<Float>,
    voiceVolumeState: MutableState<Float>,
    audioItem: AlarmAudioSource,
) {
    val kind = audioItem.kind
    player.play(
        if (kind == AudioSource.MUSIC) audioItem.uri else null,
        if (kind == AudioSource.VOICE) audioItem.uri else null,
        musicVolumeState.value,
        voiceVolumeState.value,
        false,
        false,
        false,
        false,
    )
}

/**
 * Animated preview tile for a stage category, emitted directly through the composer: a 72-unit
 * rounded square holding a picture chosen by variant.ordinal, plus the label in a small badge.
 * Ordinal 0 draws a moving ball beside three bars, 1 adds letters one by one, 2 shows a play icon
 * on a phase-driven layer, and 3 moves a highlight around a 2 by 2 grid. Any other ordinal throws
 * StartupException.
 */
fun showStageCategory(variant: VariantTheme, label: String, composer: b3.m0_2, changed: Int) {
    val center = Alignments.center
    // The restart group lets the runtime rerun just this call when something it read changes.
    composer.startRestartGroup(1741601940)
    // Dirty flags: variant adds 4 when its ordinal has changed and 2 when it has not, and label
    // adds 32 or 16. Both are ORed onto the caller's changed flags.
    val dirty = changed or (if (composer.changedInt(variant.ordinal)) 4 else 2) or (if (composer.changed(label)) 32 else 16)
    // Skip when the inputs are unchanged and recomposition may be skipped
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        // Looping progress from 0 to 1 that drives the preview animation
        val transition = Transitions.rememberLoop("stage-category", composer)
        // phase animates from 0 to 1 on a spec built from timedSpec(1500, 6, null) and repeated
        // through repeatSpec.
        val timing = Transitions.timedSpec(1500, 6, null)
        // phase is read inside the branches below, so each new animation value recomposes this
        // group.
        val phase = Transitions.animateValue(
            transition,
            0.0f,
            1.0f,
            Transitions.repeatSpec(timing, 4),
            "preview-phase",
            composer,
            29112
        )
        val emptyModifier = EmptyModifier.INSTANCE
        // The frame is a 72 square, clipped to rounded 20 corners, with a dark background at 30
        // percent alpha.
        val frameModifier = Backgrounds.background(
            Clips.clip(Sizes.square(emptyModifier, 72f), Shapes.rounded(20f)),
            Colors.withAlpha(0.3f, Colors.dark),
            Graphics.rectangle
        )
        val framePolicy = Boxes.boxPolicy(center, false)
        val frameKeyHash = composer.compoundKeyHash.hashCode()
        val frameLocals = composer.currentLocals()
        val frameMaterialized = ModifierMaterializer.materialize(composer, frameModifier)
        val constructor = NodeOps.constructor
        // Every node here is emitted the same way: start a reusable node, create it when inserting
        // or reuse the existing one, then set the measure policy, locals, key hash and modifier on
        // it. Each node is closed later by endGroup(true).
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(composer, framePolicy, setMeasurePolicy)
        val setLocals = NodeOps.setLocals
        NodeUpdater.set(composer, frameLocals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        NodeUpdater.set(composer, frameKeyHash, setKeyHash)
        val applyKeyHash = NodeOps.applyKeyHash
        NodeUpdater.applyKeyHash(composer, applyKeyHash)
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composer, frameMaterialized, setModifier)
        val ordinal = variant.ordinal
        val boxScope = BoxScopeImpl.INSTANCE
        // The nested ifs select among ordinals 0, 1, 2 and 3.
        if (ordinal != 0) {
            if (ordinal != 1) {
                val empty = ComposerMarkers.EMPTY
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // An ordinal above 3 ends its replace group first and then throws.
                        composer.startReplaceGroup(-1139191227)
                        composer.endGroup(false)
                        throw StartupException()
                    }
                    // Two by two grid with one highlighted cell per quarter of the loop
                    composer.startReplaceGroup(-953169955)
                    // A gap of 5 is used between cells, between rows, and as the cell corner
                    // radius.
                    val gap = 5f
                    val columnPolicy = Columns.columnPolicy(Arrangements.spacedBy(gap), Alignments.gridHorizontalAlignment, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    UpdateHelpers.setKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    composer.startReplaceGroup(907983183)
                    // Two rows of two cells each. The cell index is row·2 + column, running from 0
                    // to 3.
                    for (row in 0 until 2) {
                        val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(gap), Alignments.gridVerticalAlignment, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentLocals()
                        val rowMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                        val rowConstructor = NodeOps.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, rowPolicy, NodeOps.setMeasurePolicy)
                        NodeUpdater.set(composer, rowLocals, NodeOps.setLocals)
                        NodeUpdater.set(composer, rowKeyHash, NodeOps.setKeyHash)
                        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
                        NodeUpdater.set(composer, rowMaterialized, NodeOps.setModifier)
                        composer.startReplaceGroup(895951442)
                        for (column in 0 until 2) {
                            val active: Boolean
                            // The highlighted cell follows the quarter of the loop. Example: phase
                            // 0.6 times 4 is 2.4, truncated to 2, so row 1, column 0 lights up.
                            if (((phase.value as Number).toFloat() * 4).toInt() % 4 == row * 2 + column) {
                                active = true
                            } else {
                                active = false
                            }
                            val cellModifier = Sizes.square(emptyModifier, 15f)
                            composer.startReplaceGroup(5004770)
                            // The layer block is remembered and rebuilt only when active changes,
                            // or when nothing has been stored yet.
                            val activeChanged = composer.changedBoolean(active)
                            var layerBlock = composer.rememberedValue()
                            if (activeChanged || layerBlock === empty) {
                                layerBlock = CellLayerBlock(1, active)
                                composer.updateRememberedValue(layerBlock)
                            }
                            val block = layerBlock as GraphicsLayerScope.() -> Unit
                            composer.endGroup(false)
                            // The active cell uses the theme's primary color, and the other cells
                            // are light at 16 percent alpha.
                            Boxes.emptyBox(
                                Backgrounds.background(
                                    Graphics.layer(cellModifier, block),
                                    if (active) AppTheme.primaryColor else Colors.withAlpha(0.16f, Colors.light),
                                    Shapes.rounded(gap)
                                ),
                                composer,
                                0
                            )
                        }
                        // Ends the replace group of the cell loop, then the row node.
                        composer.endGroup(false)
                        composer.endGroup(true)
                    }
                    // Ends the row loop group, the column node, and the replace group for ordinal
                    // 3.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-953978187)
                    // A 45 by 32 area whose layer block is rebuilt whenever the phase object
                    // changes.
                    val iconArea = Sizes.size(emptyModifier, 45f, 32f)
                    composer.startReplaceGroup(5004770)
                    val phaseChanged = composer.changed(phase)
                    var layerBlock = composer.rememberedValue()
                    if (phaseChanged || layerBlock === empty) {
                        layerBlock = PhaseLayerBlock(phase, 1)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val block = layerBlock as GraphicsLayerScope.() -> Unit
                    composer.endGroup(false)
                    val iconModifier = Backgrounds.background(
                        Graphics.layer(iconArea, block),
                        Colors.withAlpha(0.12f, Colors.light),
                        Shapes.rounded(9f)
                    )
                    val iconPolicy = Boxes.boxPolicy(center, false)
                    val iconKeyHash = composer.compoundKeyHash.hashCode()
                    val iconLocals = composer.currentLocals()
                    val iconMaterialized = ModifierMaterializer.materialize(composer, iconModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, iconPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, iconLocals, setLocals)
                    UpdateHelpers.setKeyHash(iconKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    NodeUpdater.set(composer, iconMaterialized, setModifier)
                    // A 24-square play icon in the theme's primary color is centered inside that
                    // area.
                    val playArrowIcon = Helpers.getPlayArrowIcon()
                    val tint = AppTheme.primaryColor
                    app.ui.material.Icons.icon(playArrowIcon, null, Sizes.square(emptyModifier, 24f), tint, composer, 432, 0)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
            } else {
                composer.startReplaceGroup(-954293302)
                // The letter count grows with the phase: one letter below 0.33, two below 0.66,
                // and three after that. The second test reads the phase through valueState.
                val letters = if ((phase.value as Number).toFloat() < 0.33f) "А"
                    else if ((phase.valueState.value as Number).toFloat() < 0.66f) "АБ" else "АБВ"
                val textColor = AppTheme.primaryColor
                val weight = FontWeights.heavy
                Texts.text(letters, null, textColor, IntId.sp(22), weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                composer.endGroup(false)
            }
        } else {
            composer.startReplaceGroup(-955209848)
            // The scene box fills the frame, minus 13 of padding.
            val sceneModifier = Spacing.padding(Sizes.fill, 13f)
            val scenePolicy = Boxes.boxPolicy(Alignments.sceneAlignment, false)
            val sceneKeyHash = composer.compoundKeyHash.hashCode()
            val sceneLocals = composer.currentLocals()
            val sceneMaterialized = ModifierMaterializer.materialize(composer, sceneModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, scenePolicy, setMeasurePolicy)
            NodeUpdater.set(composer, sceneLocals, setLocals)
            UpdateHelpers.setKeyHash(sceneKeyHash, composer, setKeyHash, composer, applyKeyHash)
            NodeUpdater.set(composer, sceneMaterialized, setModifier)
            // Ball that moves sideways with the loop progress
            Boxes.emptyBox(
                Backgrounds.background(
                    Sizes.square(
                        Spacing.offset(
                            boxScope.align(Alignments.ballAlignment),
                            (phase.value as Number).toFloat() * 30,
                            (0.5f - (phase.valueState.value as Number).toFloat()) * 12
                        ),
                        14f
                    ),
                    AppTheme.primaryColor,
                    Shapes.rounded(100f)
                ),
                composer,
                0
            )
            // Three bars at x offsets 8, 23 and 38, with heights 12, 17 and 22 and width 9. Over
            // one loop the ball above moves from x 0 to 30 while its y offset goes from 6 to −6.
            composer.startReplaceGroup(1848403438)
            for (index in 0 until 3) {
                Boxes.emptyBox(
                    Backgrounds.background(
                        Sizes.size(
                            Spacing.offsetWithDefaults(boxScope.align(Alignments.barAlignment), (index * 15 + 8).toFloat(), 0.0f, 2),
                            9f,
                            (index * 5 + 12).toFloat()
                        ),
                        Colors.withAlpha(0.18f, Colors.light),
                        Shapes.rounded(4f)
                    ),
                    composer,
                    0
                )
            }
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
        }
        // Badge: 7 of padding from its alignment, then a 21 square filled with the primary color
        // at 16 percent alpha; the label inside is 12 sp.
        val badgeArea = Sizes.square(Spacing.padding(boxScope.align(Alignments.badgeAlignment), 7f), 21f)
        val badgeColor = AppTheme.primaryColor
        val badgeModifier = Backgrounds.background(badgeArea, Colors.withAlpha(0.16f, badgeColor), Shapes.rounded(8f))
        val badgePolicy = Boxes.boxPolicy(center, false)
        val badgeKeyHash = composer.compoundKeyHash.hashCode()
        val badgeLocals = composer.currentLocals()
        val badgeMaterialized = ModifierMaterializer.materialize(composer, badgeModifier)
        val badgeConstructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(badgeConstructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, badgePolicy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, badgeLocals, NodeOps.setLocals)
        NodeUpdater.set(composer, badgeKeyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, badgeMaterialized, NodeOps.setModifier)
        // label's two change bits are shifted down into the slot of Texts.text's first parameter.
        Texts.text(label, null, badgeColor, IntId.sp(12), FontWeights.heavy, 0L, null, 0L, 0, false, 0, 0, null, composer,
            (dirty shr 3 and 0xe) or 0x186000, 0, 262058)
        composer.endGroup(true)
        composer.endGroup(true)
    }
    // endRestartGroup returns null when nothing read inside needs a rerun. Otherwise the scope
    // gets an update block that calls back with the same changed flags, variant and label.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RecomposeLambda(changed, variant, label, 22)
    }
}

/**
 * Clickable option pill, 46 high, filled with the primary color when selected and with a faint
 * light fill otherwise, with its label centered.
 */
fun showSelectableOption(label: String, selected: Boolean, modifier: Modifier, onClick: zd.a_2, composer: b3.m0_2, changed: Int) {
    composer.startRestartGroup(-2138614884)
    // Skips when the masked flags equal 1170. Mask 0x493 keeps bit 0 plus the low bit of the slots
    // for label, selected, modifier and onClick; selected adds 32 or 16, modifier 256 or 128, and
    // onClick 2048 or 1024. label gets no change check here, so its slot comes only from changed.
    if (((changed or (if (composer.changedBoolean(selected)) 32 else 16) or (if (composer.changed(modifier)) 256 else 128)
            or (if (composer.changedInstance(onClick)) 2048 else 1024)) and 0x493) == 1170
        && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val center = Alignments.center
        val optionModifier = Spacing.symmetricPadding(
            Backgrounds.clickable(
                Backgrounds.background(
                    Sizes.height(modifier, 46f),
                    if (selected) AppTheme.primaryColor else Colors.withAlpha(0.06f, Colors.light),
                    Shapes.rounded(16f)
                ),
                false, null, null, onClick, 15
            ),
            8f,
            12f
        )
        val policy = Boxes.boxPolicy(center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, optionModifier)
        val constructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, locals, NodeOps.setLocals)
        NodeUpdater.set(composer, keyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, materialized, NodeOps.setModifier)
        // Selected text is dark on the primary fill, and unselected text uses SECONDARY.
        Texts.text(label, null, if (selected) Colors.dark else AppTheme.SECONDARY, 0L, FontWeights.medium, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572870,
            0, 262074)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The update block reruns the call through ToggleRowContent kind 0. showOptionItem uses
        // kind 1.
        scope.updateBlock = ToggleRowContent(changed, 0, label, r3.p_2.of(modifier), onClick, selected)
    }
}

/**
 * Formats an ARGB int as a CSS-style rgba string, with alpha scaled to 0..1 and three decimals.
 * Locale.US keeps the decimal separator a dot. Example: 0x80FF0000 gives rgba(255,0,0,0.502).
 */
fun colorToRgba(color: Int): String {
    return String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color), android.graphics.Color.alpha(color) / 255.0
    )
}

/**
 * Works like showSelectableOption but with a minimum height of 42, corners of 13, 13 sp text and
 * no extra padding. Here label also gets a change check (4 or 2), so all four slots take part in
 * the skip test against 1170.
 */
fun showOptionItem(label: String, selected: Boolean, modifier: Modifier, onClick: zd.a_2, composer: b3.m0_2, changed: Int) {
    composer.startRestartGroup(2024239163)
    val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedBoolean(selected)) 32 else 16) or
        (if (composer.changed(modifier)) 256 else 128) or (if (composer.changedInstance(onClick)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val center = Alignments.center
        val optionModifier = Backgrounds.clickable(
            Backgrounds.background(Sizes.minHeight(modifier, 42f), if (selected) AppTheme.primaryColor else Colors.faint, Shapes.rounded(13f)),
            false, null, null, onClick, 15
        )
        val policy = Boxes.boxPolicy(center, false)
        val keyHash = composer.compoundKeyHash.hashCode()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, optionModifier)
        val constructor = NodeOps.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, locals, NodeOps.setLocals)
        NodeUpdater.set(composer, keyHash, NodeOps.setKeyHash)
        NodeUpdater.applyKeyHash(composer, NodeOps.applyKeyHash)
        NodeUpdater.set(composer, materialized, NodeOps.setModifier)
        val textColor = if (selected) Colors.dark else AppTheme.SECONDARY
        val weight = FontWeights.medium
        // (dirty and 0xe) passes label's change bits through unshifted, because label is also the
        // first parameter of Texts.text.
        Texts.text(label, null, textColor, IntId.sp(13), weight, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x186000, 0,
            262058)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ToggleRowContent(changed, 1, label, r3.p_2.of(modifier), onClick, selected)
    }
}

/**
 * Parses decimal digits, with an optional leading '+', into a UInt, or returns null. A '-', a lone
 * '+', any non-digit, or a value above 4294967295 gives null. Character.digit also accepts digits
 * from other scripts.
 */
fun parseUIntOrNull(s: String): UInt? {
    Helpers.checkRadix(10)
    val length = s.length
    // An empty string returns null. The result holds unsigned 32-bit bits, so "4294967295" reaches
    // UInt as -1.
    if (length != 0) {
        var result = 0
        // Any character below '0' is treated as a sign, and only a '+' followed by at least one
        // more character passes.
        val firstChar = s[0]
        var index: Int
        // A leading sign is only accepted when it is '+'
        if (firstChar < '0') {
            index = 1
            if (length == 1 || firstChar != '+') {
                return null
            }
        } else {
            index = 0
        }
        // Cheap first limit; the exact overflow bound is computed only when it is passed
        var limit = 119304647
        while (index < length) {
            val digit = Character.digit(s[index].code, 10)
            if (digit < 0) {
                return null
            }
            // Before multiplying, result must not exceed 0xFFFFFFFF / 10 = 429496729. A larger
            // value would overflow when multiplied by 10. Once the exact bound is in use, a second
            // excess returns null at once.
            if (Integer.compareUnsigned(result, limit) > 0) {
                if (limit != 119304647) {
                    return null
                }
                limit = Integer.divideUnsigned(-1, 10)
                if (Integer.compareUnsigned(result, limit) > 0) {
                    return null
                }
            }
            // After the add, an unsigned result smaller than scaled means the value wrapped.
            // Example: for "4294967296", 429496729·10 = 4294967290, and adding 6 wraps to 0, which
            // is below scaled, so the result is null.
            val scaled = result * 10
            result = digit + scaled
            if (Integer.compareUnsigned(result, scaled) < 0) {
                return null
            }
            index++
        }
        return UInt(result)
    }
    return null
}

/**
 * A scale of 1 on both axes, which leaves sizes unchanged.
 */
fun defaultScale() = Scale(1.0f, 1.0f)

/**
 * Follows the same rules as parseUIntOrNull, for 64 bits: an optional '+' and decimal digits only.
 * Empty input, any sign other than '+', or a value above 18446744073709551615 gives null.
 */
fun parseULongOrNull(s: String): ULong? {
    Helpers.checkRadix(10)
    val length = s.length
    if (length != 0) {
        var index = 0
        val firstChar = s[0]
        // A leading sign is only accepted when it is '+'
        if (firstChar < '0') {
            index = 1
            if (length == 1 || firstChar != '+') {
                return null
            }
        }
        val radix = 10L
        var result = 0L
        // Cheap first limit; the exact overflow bound is computed only when it is passed
        var limit = 512409557603043100L
        while (index < length) {
            val digit = Character.digit(s[index].code, 10)
            if (digit < 0) {
                return null
            }
            // The exact bound is 2^64 − 1 divided by 10 unsigned, which is 1844674407370955161. A
            // result above it cannot take another digit.
            if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                if (limit != 512409557603043100L) {
                    return null
                }
                limit = java.lang.Long.divideUnsigned(-1L, radix)
                if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                    return null
                }
            }
            val scaled = result * radix
            // digit is never negative here, so the mask keeps its value. An unsigned wrap after
            // the add is caught just as in the 32-bit parser.
            result = (digit.toLong() and 0xffffffffL) + scaled
            if (java.lang.Long.compareUnsigned(result, scaled) < 0) {
                return null
            }
            index++
        }
        return ULong(result)
    }
    return null
}

/**
 * Full-width card that shows one guess question through ScreenContent, passing the question's
 * index along with the edit and delete callbacks.
 */
@Composable
fun renderPanel(
    questionIndex: Int,
    question: GuessCardConfig,
    onEdit: QuestionEditorLambda,
    onDelete: () -> Unit
) {
    ContentCard(
        modifier = SizeModifiers.fill(ModifierRoot.EMPTY, 1f),
        content = {
            ScreenContent(
                question = question,
                onEdit = onEdit,
                questionIndex = questionIndex,
                onDelete = onDelete
            )
        }
    )
}

/**
 * The same card for a text pair, shown under title instead of an index.
 */
@Composable
fun renderTitledPanel(title: String, question: TextPairConfig, onEdit: QuestionEditorLambda, onDelete: () -> Unit) {
    ContentCard(
        modifier = SizeModifiers.fill(ModifierRoot.EMPTY, 1f),
        content = {
            ScreenContent(
                question = question,
                onEdit = onEdit,
                title = title,
                onDelete = onDelete
            )
        }
    )
}

/**
 * Returns when 0 ≤ index < size. Otherwise a negative size with a non-negative index throws
 * IllegalArgumentException, and every other case throws IndexOutOfBoundsException. Example: (3, 3)
 * gives "index (3) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index !in 0..<size) {
        if (index >= 0 && size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        throw IndexOutOfBoundsException(
            when {
                index < 0 -> "index ($index) must not be negative"
                else -> String.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
        )
    }
}

/**
 * Same rule as checkElementIndex, with the messages built by Templates.formatArgs. A negative
 * index is reported as negative even when size is also negative.
 */
fun checkElementIndex2(index: Int, size: Int): Unit {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        message = Templates.formatArgs("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = Templates.formatArgs("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Full-width clickable card that shows the image at uri, cropped to the box, or a broken-image
 * icon when no image could be decoded.
 */
@Composable
fun UriImage(index: Int, uri: String, onClick: () -> Unit) {
    val context = LocalContext.current
    // Decoding failures of any kind leave the picture empty.
    val bitmap = remember(uri) {
        runCatching {
            val source = Uri.parse(uri)
            when (source.scheme) {
                "file" -> resolveReferenceFile(context, source)?.let { decodeSampledBitmapFile(it) }
                else -> decodeSampledBitmap(context, source)
            }
        }.getOrNull()
    }
    SectionCard(Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            if (bitmap != null) {
                Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Icon(imageVector = Icons.Rounded.BrokenImage, contentDescription = null, tint = OnDarkSecondary)
            }
        }
    }
}

/**
 * Accepts 0 ≤ start ≤ end ≤ size. The message reports a bad start first, then a bad end, then a
 * wrong order. Examples with size 5: (−1, 3) names the start, (1, 7) gives "end index (7) must not
 * be greater than size (5)", and (2, 1) gives "end index (1) must not be less than start index
 * (2)".
 */
fun checkRangeIndexes(start: Int, end: Int, size: Int): Unit {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) indexBoundsMessage(start, size, "start index")
            else if (end < 0 || end > size) indexBoundsMessage(end, size, "end index")
            else Templates.formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
        )
    }
}

/**
 * Same checks as checkRangeIndexes, with messages built by Templates.formatArgs and
 * positionBoundsMessage.
 */
fun checkPositionRange(start: Int, end: Int, size: Int): Unit {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) positionBoundsMessage(start, size, "start index")
            else if (end < 0 || end > size) positionBoundsMessage(end, size, "end index")
            else Templates.formatArgs("end index (%s) must not be less than start index (%s)", end, start)
        )
    }
}

/**
 * Card with one row per entry of boxType, in the set's iteration order, followed by edit and close
 * buttons. Every row uses options as its enabled flag. Checking a row calls onSelect with its
 * option, and unchecking it calls onRemove.
 */
@Composable
fun SetOptionsBox(
    options: Boolean,
    onSelect: (String) -> Unit,
    boxType: Set<String>,
    onRemove: (String) -> Unit,
    onEdit: () -> Unit,
    onDismiss: () -> Unit,
): Unit {
    SectionCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            boxType.forEach { option ->
                LabeledTextRow(
                    label = option,
                    enabled = options,
                    onClick = { checked -> if (checked) onSelect(option) else onRemove(option) },
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onEdit) {
                    Icon(imageVector = Icons.Rounded.Edit, contentDescription = null, tint = OnDarkSecondary)
                }
                IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = null, tint = OnDarkSecondary)
                }
            }
        }
    }
}

/**
 * Builds the text for a single out-of-range index. A negative index gets its own message; a
 * negative size throws IllegalArgumentException; anything else gets the too-large message. It only
 * formats text, and the callers decide whether the index is bad.
 */
fun indexBoundsMessage(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return Templates.formatTemplate("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Templates.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/**
 * Same as indexBoundsMessage, with the text formatted by Templates.formatArgs.
 */
fun positionBoundsMessage(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return Templates.formatArgs("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Templates.formatArgs("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/**
 * 44 dp drag handle icon that reports vertical drags for a step. Its content description is one of
 * four strings, chosen by which directions are allowed.
 */
@Composable
fun DragHandleStage(
    upEnabled: Boolean,
    downEnabled: Boolean,
    onDragStart: () -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
): Unit {
    // The gesture handler outlives recompositions, so it reads the latest callbacks.
    val currentOnDragStart by rememberUpdatedState(onDragStart)
    // Each callback is read through its own updated state, so the running detector always calls
    // the current lambda.
    val currentOnDrag by rememberUpdatedState(onDrag)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    val currentOnDragCancel by rememberUpdatedState(onDragCancel)
    val hint = when {
        upEnabled && downEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u0432\u0435\u0440\u0445 \u0438\u043b\u0438 \u0432\u043d\u0438\u0437"
        upEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u0432\u0435\u0440\u0445"
        downEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u043d\u0438\u0437"
        else -> "\u042d\u0442\u0430\u043f \u043d\u0435\u043b\u044c\u0437\u044f \u043f\u0435\u0440\u0435\u043c\u0435\u0441\u0442\u0438\u0442\u044c"
    }
    // pointerInput is keyed on upEnabled and downEnabled, so the gesture detector restarts
    // whenever either one changes. The callbacks are not keys, because they are read through the
    // updated states.
    Icon(
        imageVector = Icons.Rounded.DragHandle,
        contentDescription = hint,
        tint = OnDarkSecondary,
        modifier = Modifier
            .size(44.dp)
            .pointerInput(upEnabled, downEnabled) {
                // Consuming each change keeps enclosing scroll or drag handlers from also moving
                // on the same motion. A move toward a side the step can't go to is left out.
                detectVerticalDragGestures(
                    onDragStart = { currentOnDragStart() },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        if ((dragAmount < 0f && upEnabled) || (dragAmount > 0f && downEnabled)) {
                            // A negative amount is an upward move and a positive one a downward
                            // move. An amount of exactly 0 is never forwarded.
                            currentOnDrag(dragAmount)
                        }
                    },
                    onDragCancel = { currentOnDragCancel() },
                    onDragEnd = { currentOnDragEnd() },
                )
            }
            .padding(3.dp),
    )
}

/**
 * Dark rounded panel holding a label and one row per string, each row with a dot. The last row has
 * a larger 10 dp dot and, when isEmpty is true, is drawn in the accent color with bold text. An
 * empty list shows only the label.
 */
@Composable
fun StringListColumn(
    label: String,
    value: List<String>,
    isEmpty: Boolean,
): Unit {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.28f), RoundedCornerShape(18.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        Text(text = label, color = OnDarkSecondary, fontSize = 12.sp)
        value.forEachIndexed { index, option ->
            val last = index == value.lastIndex
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(if (last) 10.dp else 7.dp)
                        .background(
                            if (isEmpty && last) AccentColor else Color.White.copy(alpha = 0.28f),
                            RoundedCornerShape(100.dp),
                        ),
                )
                Text(
                    text = option,
                    modifier = Modifier.padding(start = 10.dp),
                    color = if (isEmpty && last) OnDarkText else OnDarkSecondary,
                    fontSize = 13.sp,
                    fontWeight = if (isEmpty && last) FontWeight.Bold else FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Expandable section card. single = true marks it enabled, and null means no switch is shown at
 * all. Tapping the header toggles the section. The switch calls onValueChange without passing the
 * new value, so the caller decides the new state.
 */
@Composable
fun OptionalTextField(
    label: String,
    value: String,
    single: Boolean?,
    placeholder: String,
    description: String,
    minLines: List<String>,
    maxLines: List<String>,
    message: String? = null,
    visible: Boolean = true,
    onValueChange: () -> Unit,
) {
    val enabled = single == true
    val hasChoice = single != null
    // The section starts expanded unless it is enabled, and resets whenever single changes.
    // Example: when single goes from false to true, the section collapses.
    var showSection by remember(single) { mutableStateOf(!enabled) }
    SectionCard(Modifier.fillMaxWidth().animateContentSize(), enabled) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { showSection = !showSection },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = label, color = OnDarkText, modifier = Modifier.weight(1f))
                if (hasChoice) {
                    Switch(checked = enabled, onCheckedChange = { onValueChange() })
                }
            }
            if (message != null) {
                Text(text = message, color = OnDarkSecondary, fontSize = 12.sp)
            }
            if (showSection) {
                Text(text = value, color = OnDarkText)
                // visible is passed as isEmpty, so when it is true both lists highlight their last
                // entry.
                StringListColumn(placeholder, minLines, visible)
                StringListColumn(description, maxLines, visible)
            }
        }
    }
}

// Excerpt of the class AppUtilsKt. This part draws the selectable card and the stage
// status header; it uses these members declared elsewhere:
//   fun getStageHint(deckType: DeckType): String
//   fun categoryTitle(deckType: DeckType): String
//   fun indexBoundsMessageAlt(i: Int, i2: Int, s: String): String
//   fun renderStageVariant(deckType: DeckType)
    @Composable
    fun drawSelectableRow(
        spec: StageCategorySpec,
        enabled: Boolean,
        onAction: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // The border is highlighted while the row is enabled.
        val borderColor = if (enabled)
            AppColors.primaryColor
        else
            Color.White
        // Border alpha is 0.65 when enabled, on the primary color, and 0.08 otherwise, on white.
        val alpha =
            if (enabled) 0.65F else 0.08F
        // The radio row with spec.title sits on top and the caller's content below it. The card
        // animates the size changes of that content.
        Card(
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            shape = RoundedCornerShape(24),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.surface,
                contentColor = AppColors.warningColor,
            ),
            border = BorderStroke(1.dp, borderColor.copy(alpha = alpha)),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The radio shows enabled as its selection, and a tap on it runs onAction.
                RadioButton(selected = enabled, onClick = onAction)
                Text(text = spec.title)
            }
            content()
        }
    }

    /**
     * Clickable row for one deck type: the animated variant tile, then the category title and hint
     * in a weighted column, then an edit icon at the end. A tap anywhere on the row runs onAction.
     */
    @Composable
    fun renderStatusHeader(deckType: DeckType, onAction: () -> Unit) {
        val padding = 12.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.25F), RoundedCornerShape(18))
                .clickable(onClick = onAction)
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            renderStageVariant(deckType)
            Column(
                modifier = Modifier
                    .weight(1.0F)
                    .padding(horizontal = padding)
            ) {
                Text(categoryTitle(deckType), color = AppColors.warningColor, fontWeight = g5.k_2.e0)
                Text(getStageHint(deckType), color = AppColors.errorColor, fontSize = 12.sp)
            }
            Icon(Icons.Rounded.Edit, contentDescription = null, tint = AppColors.primaryColor)
        }
    }

/** Firebase's component container merged with emoji2's text helper (R8); only its members are the library's. */
abstract class ComponentContainer {

    /**
     * Returns null when no provider is registered for the class, and otherwise the provider's
     * current value.
     */
    fun getService(serviceClass: Class<*>): Any? {
        val provider = findProvider(serviceClass) ?: return null
        return provider.get()
    }

    /**
     * findSetProvider cannot return null here. Its value is cast to Set, and the cast throws if
     * the provider yields anything else.
     */
    fun getServiceSet(serviceClass: Class<*>): Set<*> {
        return findSetProvider(serviceClass).get() as Set<*>
    }

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun findProvider(c: Class<*>): Provider<*>?

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setExpandedState(expanded: Boolean)

    abstract fun findSetProvider(c: Class<*>): Provider<*>
}
        /**
         * Draws the animated icon or label for the given deck type inside a rounded 58dp tile.
         */
        @Composable
        fun renderStageVariant(deckType: DeckType) {
            // Content alignment for the animated variants 2 and 3. Their children set their own
            // alignment.
            val alignment = Alignment.TopCenter
            val infiniteTransition = rememberInfiniteTransition(label = "stage-variant")
            // The phase runs linearly from 0 to 1 over 1250 ms and then restarts at 0.
            val value by infiniteTransition.animateFloat(
                initialValue = 0.0f,
                targetValue = 1.0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1250,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "stage-variant-phase"
            )
            val accent: Color = AppColors.accentColor
            // A 58 dp tile clipped to 17 dp corners, filled with the accent color at 10 percent
            // alpha.
            val witnessSpacer = Modifier.size(
                58.dp
            ).clip(RoundedCornerShape(17.dp)).background(accent.copy(alpha = 0.1f), RectangleShape)
            Box(modifier = witnessSpacer, contentAlignment = Alignment.Center) {
                // Ordinals 0 to 15 each draw a picture, and any higher ordinal throws
                // NoWhenBranchMatchedException.
                when (deckType.ordinal) {
                    0 -> Icon(
                        imageVector = BundleUtils.stageIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    1 -> Icon(
                        imageVector = IconResources.icon(),
                        contentDescription = null,
                        tint = accent
                    )
                    // A thin vertical line sits at the center. The icon's x offset is 30 dp times
                    // the phase and its y offset a sine of up to 9 dp; at phase 0.25 that is x 7.5
                    // dp and y 9 dp.
                    2 -> Box(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        contentAlignment = alignment
                    ) {
                        Box(
                            modifier = Modifier.align(Alignment.Center).width(
                                3.dp
                            ).fillMaxHeight().background(Color.White.copy(alpha = 0.16f), RectangleShape)
                        )
                        // Icon drifts to the right while bobbing on a sine wave
                        Icon(
                            imageVector = ContextUtils.appIcon(),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterStart).offset(
                                x = (30 * value).dp,
                                y = (sin(
                                    value * Math.PI * 2
                                ).toFloat() * 9).dp
                            ).size(
                                18.dp
                            ),
                            tint = accent
                        )
                    }
                    // A ground line sits at the bottom. From phase 0.3 on, the runner icon is
                    // raised 13 dp, while a block slides left from the right edge by up to 34 dp.
                    3 -> Box(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        contentAlignment = alignment
                    ) {
                        val witnessSpacer2 =
                            Modifier.align(Alignment.BottomCenter).fillMaxWidth(1.0f).height(2.dp)
                        Box(
                            modifier = witnessSpacer2.background(Color.White.copy(alpha = 0.16f), RectangleShape)
                        )
                        Icon(
                            imageVector = Icons.Rounded.DirectionsRun,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomStart).offset(
                                y = (if (0.3f <= value && value <= 58.0f) (-13).dp else 0.dp)
                            ).size(
                                24.dp
                            ),
                            tint = accent
                        )
                        Box(
                            modifier = Modifier.align(Alignment.BottomEnd).offset(
                                x = (-value * 34).dp
                            ).size(
                                width = 11.dp,
                                height = 20.dp
                            ).background(Color.White.copy(alpha = 0.45f), RoundedCornerShape(4.dp))
                        )
                    }
                    // A 3 by 3 grid drawn column by column, with cell index column·3 + row. Phase
                    // 0.5 gives 4, which is the center cell.
                    4 -> Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(
                            3.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 3x3 grid; the cell matching the current phase is highlighted
                        repeat(
                            3
                        ) { column ->
                            Column(
                                verticalArrangement = Arrangement.spacedBy(3.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                repeat(
                                    3
                                ) { row ->
                                    val activeCell =
                                        MathUtils.clamp((value * 8).toInt(), 0, 8)
                                    Box(
                                        modifier = Modifier.size(
                                            10.dp
                                        ).background(
                                            if ((activeCell == column * 3 + row)) { accent } else Color.White.copy(
                                                alpha = 0.12f
                                            ),
                                            RoundedCornerShape(3.dp)
                                        )
                                    )
                                }
                            }
                        }
                    }
                    5 -> Icon(
                        imageVector = Icons.Rounded.Help,
                        contentDescription = null,
                        tint = accent
                    )
                    6 -> Icon(
                        imageVector = Icons.Rounded.MoreHoriz,
                        contentDescription = null,
                        tint = accent
                    )
                    7 -> Icon(
                        imageVector = IconUtils.closeIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    // Ordinals 8, 9, 10 and 15 draw short text instead of an icon.
                    8 -> Text(
                        text = "7+5",
                        color = accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // This text switches from digits to dots at the halfway point of each loop.
                    9 -> Text(
                        text = (if (value < 0.5f) "482" else "•••"),
                        color = accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    10 -> Text(
                        text = "1·2·3",
                        color = accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    11 -> Icon(
                        imageVector = Icons.Rounded.TextFields,
                        contentDescription = null,
                        tint = accent
                    )
                    12 -> Icon(
                        imageVector = ContextUtils.appIcon(),
                        contentDescription = null,
                        tint = accent
                    )
                    13 -> Icon(
                        imageVector = Icons.Rounded.Newspaper,
                        contentDescription = null,
                        tint = accent
                    )
                    14 -> Icon(
                        imageVector = Icons.Rounded.Movie,
                        contentDescription = null,
                        tint = accent
                    )
                    15 -> Text(
                        text = "?",
                        color = accent,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
