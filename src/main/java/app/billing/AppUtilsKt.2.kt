package app.billing

import ah.AlarmScenario
import ah.AlarmStep
import alarm.AlarmType
import ah.AudioSource
import alarm.AudioTrack
import alarm.toStepList
import android.content.Context
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import audio.hasAtLeastTwo
import audio.initCategory
import audio.toTrackList
import app.cards.CardListCodec
import cards.CardSource
import cards.DeckCodec
import app.cards.DeckModes
import app.cards.GuessCardConfig
import app.cards.ObjectCardConfig
import app.cards.TextPairConfig
import files.deleteImportedFile
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import ru.milevik.app.MilevikApplication
import app.sound.AlarmSoundPlayer
import theme.AppColors

@Composable
fun HintScreen(
    word: String,
    onCustomPhrases: (String) -> Unit,
    onOfflineDictionary: String,
    modifier: Modifier
) {
    // KeyboardType.Number only picks the soft keyboard, so typed text is not filtered and must be
    // parsed by the caller.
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

internal fun buildCardDraft(
    fotoCards: SnapshotStateList<Int>,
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
    val parsedHour = hour.value.toIntOrNull()
    val parsedMinute = minute.value.toIntOrNull()
    // Hour must parse to 0..23 and minute to 0..59. For example, "24" or "7a" both fail. Checks
    // run in order and only the first error is shown.
    if (title.value.isBlank() || parsedHour == null || parsedMinute == null || parsedHour !in 0..23 || parsedMinute !in 0..59) {
        daysError.value = "Проверь название и время"
        return null
    }
    // Repeat days are required only when repetition is on; otherwise an empty day set is stored.
    if (startType.value && fotoCards.isEmpty()) {
        daysError.value = "Выбери хотя бы один день повторения"
        return null
    }

    val audioSources = toTrackList(customCards)
    if (audioSources.isEmpty()) {
        daysError.value = "Выбери мелодию или запиши голосовое сообщение"
        return null
    }
    // Randomized playback needs at least two sources to choose between.
    if (isEnabled(daysVersion) && !hasAtLeastTwo(audioSources)) {
        daysError.value = "Для рандомизации выбери минимум два аудио"
        return null
    }

    val steps = toStepList(customPhrases)
    // Only the first step that lacks ready cards is reported, so the user fixes one step at a
    // time.
    val output = steps
        .firstNotNullOfOrNull { sceneStep ->
            val type = sceneStep.type
            val config = sceneStep.config
            // Steps of types outside cardTypes need no cards and are never counted.
            if (!DeckModes.cardTypes.contains(type)) return@firstNotNullOfOrNull null
            // A non-custom-only step whose config resolves to SYSTEM needs no user cards.
            if (!DeckModes.customOnlyTypes.contains(type) && CardSource.fromConfig(config) == CardSource.SYSTEM) {
                return@firstNotNullOfOrNull null
            }

            // Branches follow the StepType entry order.
            val count = when (type.ordinal) {
                7 -> {
                    // deckObjects takes priority. Otherwise one object card is built from
                    // referenceUris, or from a non-blank referenceUri, and only with a name and
                    // exactly 5 URIs, so 4 or 6 URIs count as 0.
                    val objects = DeckCodec.decodeObjects(config["deckObjects"]).ifEmpty {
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

                8, 15 -> CardListCodec.decodeTextPairs(config["deckTextPairs"]).size

                9 -> CardListCodec.decodeStrings(config["deckStrings"]).size

                10 -> DeckCodec.decodeSequences(config["deckSequences"]).size

                11 -> CardListCodec.decodeStrings(config["deckStrings"])
                    .ifEmpty { CardListCodec.decodeStrings(config["customPhrases"]) }
                    .size

                13 -> DeckCodec.decodeNews(config["deckNews"]).size
                14 -> DeckCodec.decodeMemes(config["deckMemes"]).size

                else -> 0
            }
            // Any type without its own branch gets count 0 and therefore this message.
            if (count <= 0) "В этапе «${stepTypeTitle(type)}» добавь хотя бы одну готовую карточку." else null
        }

    if (output != null) {
        daysError.value = output
        return null
    }

    val noSteps = steps.isEmpty()
    val track = audioSources.first()
    // The error is cleared only once every check has passed.
    daysError.value = null
    return AlarmScenario(
        deckId,
        title.value.trim(),
        deckTitle.value.trim(),
        if (!noSteps) AlarmType.MORNING else AlarmType.ORDINARY,
        parsedHour,
        parsedMinute,
        if (startType.value) fotoCards.toSet() else emptySet(),
        false,
        if (track.source == AudioSource.MUSIC) track.uri else null,
        if (track.source == AudioSource.VOICE) track.uri else null,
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

internal fun updateCards(
    source: SnapshotStateList<AudioTrack>,
    customPhrases: AlarmSoundPlayer,
    title: MutableState<Boolean>,
    daysError: MutableState<String?>,
    hour: MutableState<String?>,
    minute: MutableState<Boolean>,
    deckTitle: CoroutineScope,
    startType: MutableState<String?>,
    daysVersion: MilevikApplication,
    scenario: AudioTrack
) {
    runCatching {
        initCategory(source, scenario, isEnabled(title))
    }.onSuccess { result ->
        source.clear()
        source.addAll(result)
        // The preview stops when the chosen track is not among the resulting tracks.
        if (result.isEmpty() || result.none { track -> track.entry() == scenario.entry() }) {
            customPhrases.stop()
        } else {
            playPreview(customPhrases, hour, minute, scenario)
        }
        daysError.value = null
        setCardsMerged(source, deckTitle, title, hour, minute, startType, daysVersion, result)
    }.onFailure {
        // Any failure from initCategory shows this message, and the track list stays unchanged.
        daysError.value = "Нельзя выбрать больше 20 аудио"
    }
}

internal fun discardImports(
    saved: AtomicBoolean,
    imported: SnapshotStateList<String>,
    onClose: () -> Unit,
    context: Context
) {
    // Imports are deleted only when nothing was saved. Names are de-duplicated and blank names
    // skipped, and onClose runs in every case.
    if (!saved.get()) {
        imported.asSequence()
            .filter { fileName -> fileName.isNotBlank() }
            .toSet()
            .forEach { fileName ->
                deleteImportedFile(context, fileName)
            }
    }
    onClose()
}

internal fun applyCardChanges(
    stateUri: AlarmStep,
    newUri: SnapshotStateList<GuessCardConfig>,
    another: SnapshotStateList<TextPairConfig>,
    continueText: SnapshotStateList<String>,
    customTexts: SnapshotStateList<String>,
    sound: List<String>,
    scenario: (AlarmStep) -> Unit,
    newAs: AtomicBoolean,
    audio: SnapshotStateList<String>,
    mimeType: MutableState<String?>,
    normalizedMimeType: MutableState<String>,
    application: Context
) {
    val scene = stateUri.type
    var newConfig = stateUri.config

    // Branches follow the StepType entry order.
    when (scene.ordinal) {
        5 -> {
            val validItems = newUri.filter { item -> !item.prompt.isBlank() && !item.answer.isBlank() }

            // Old prompt, answer and options keys are removed so they cannot override customCards.
            // Unlike other types, an empty list is stored without an error.
            newConfig = newConfig - "prompt" - "answer" - "options"
            newConfig = newConfig + ("customCards" to validItems.joinToString(";", transform = CardListCodec::encodeGuessCard))
        }
        6 -> {
            val validItems = another.filter { item -> !item.phrase.isBlank() && !item.continuation.isBlank() }

            if (validItems.isEmpty()) {
                mimeType.value = "Добавь хотя бы одну фразу и правильное продолжение."
                return
            }

            newConfig = newConfig - "prompt" - "answer"
            newConfig = newConfig + ("customCards" to validItems.joinToString(";", transform = CardListCodec::encodeTextPair))
        }
        7 -> {
            if (normalizedMimeType.value.isBlank()) {
                mimeType.value = "Напиши название объекта."
                return
            }

            // At least 5 photos are needed. Extra photos are kept, and referenceUri is the first
            // one.
            if (customTexts.size < 5) {
                mimeType.value = "Добавь 5 фотографий объекта с разных сторон. Сейчас добавлено: ${customTexts.size}."
                return
            }

            newConfig = newConfig + mapOf(
                "objectName" to normalizedMimeType.value.trim(),
                "referenceUri" to customTexts.first(),
                "referenceUris" to CardListCodec.encodeStrings(customTexts)
            )
        }
        11 -> {
            val phrases = continueText.map { it.trim() }
                .filter { it.isNotBlank() }

            if (phrases.isEmpty()) {
                mimeType.value = "Добавь хотя бы одну фразу."
                return
            }

            newConfig = newConfig - "answer"
            newConfig += "customPhrases" to CardListCodec.encodeStrings(phrases)
        }
        else -> {}
    }

    // For type 7 the current photos must survive cleanup, and for other types the listed sounds
    // must.
    val exemptUris = when (scene.ordinal) {
        7 -> customTexts.toSet()
        else -> sound.toSet()
    }

    // The updated step is handed over and marked saved before any files are deleted. Early
    // validation returns skip all three.
    scenario(stateUri.copy(config = newConfig))
    newAs.set(true)

    findUnusedImports(sound, exemptUris, audio)
        .forEach { orphanUri ->
            deleteImportedFile(application, orphanUri)
        }
}

/**
 * A map value is either one scope or a MutableScatterSet of scopes. Re-adding the same instance
 * leaves a single entry as it is.
 */
fun addScope(map: MutableScatterMap<Any, Any>, key: Any, scope: Any) {
    map.compute(key) { _, value ->
        when (value) {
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
                value
            }
        }
    }
}

/**
 * True only when the job finishes within timeoutMillis, since join() returns Unit and a timeout
 * yields null. On timeout only the wait is cancelled; the job itself keeps running.
 */
suspend fun awaitWithTimeout(job: Job, timeoutMillis: Long): Boolean =
    withTimeoutOrNull(timeoutMillis) { job.join() } != null
