package app.billing

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import audio.AudioDispatchers
import app.news2.DefaultAlarmAudio
import app.news2.StoredAlarmAudioSource
import data.SqlExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.milevik.app.MilevikApplication
import app.sound.AlarmSoundPlayer
import ah.AlarmAudioSource
import ah.AlarmStep
import ah.AudioSource
import ah.DeckType
import ah.Snapshots

// A value is either a single object or a set of objects stored under the key.
fun MutableScatterMap<Any, Any>.removeMatching(key: Any, value: Any): Boolean {
    // A missing key and a null value both count as no match.
    val existing = this[key] ?: return false
    return when (existing) {
        is MutableScatterSet<*> -> {
            @Suppress("UNCHECKED_CAST")
            val set = existing as MutableScatterSet<Any>
            val removed = set.remove(value)
            // Drop the key once its set is empty so that no entry holds an empty set.
            if (removed && set.isEmpty()) remove(key)
            removed
        }
        // A single stored value is matched with equals, while removeValue below matches single
        // values by identity.
        value -> {
            remove(key)
            true
        }
        else -> false
    }
}

// Drops the value from every entry and removes entries that end up empty.
fun MutableScatterMap<Any, Any>.removeValue(value: Any) {
    // Sets are changed in place, and an entry is removed when its set becomes empty or its single
    // value is the same instance.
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

fun addStage(
    stages: SnapshotStateList<AlarmStep>,
    scope: CoroutineScope,
    application: MilevikApplication,
    type: DeckType,
    config: Map<String, Float>
) {
    // The stage is built before the checks, with position stages.size, so it goes at the end
    // before normalizing.
    val newStage = AlarmStep(0L, 0L, stages.size, type, categoryTitle(type), config, false)
    // Each require throws IllegalArgumentException before the list is touched, so a rejected stage
    // leaves the list as it was.
    require(type !in Snapshots.retiredTypes) { "This stage type is no longer available" }
    require(type != DeckType.MILEVIK_NEWS || stages.none { it.type == DeckType.MILEVIK_NEWS }) {
        "Only one Sunrise News stage is allowed"
    }
    require(type != DeckType.MEME_PHRASE || stages.none { it.type == DeckType.MEME_PHRASE }) {
        "Only one meme phrase stage is allowed"
    }
    require(type != DeckType.RIDDLE || stages.none { it.type == DeckType.RIDDLE }) {
        "Only one riddle stage is allowed"
    }
    // The list is normalized as a whole with the new stage included, then its contents are
    // replaced in place so holders of this same list see the result.
    val normalized = Snapshots.normalize(stages + newStage)
    stages.clear()
    stages.addAll(normalized)
    // This runs only after the list is updated, and the function returns without waiting for it.
    scope.launch { application.prepareStage(type) }
}

fun readFlag(state: MutableState<Boolean>): Boolean = state.value

fun launchStageUpdate(
    audioItems: SnapshotStateList<AlarmAudioSource>,
    scope: CoroutineScope,
    shuffleState: MutableState<Boolean>,
    musicVolumeState: MutableState<Float>,
    voiceVolumeState: MutableState<Float>,
    fadeInState: MutableState<Boolean>,
    application: MilevikApplication,
    sources: List<AlarmAudioSource>,
    musicVolume: Float,
    voiceVolume: Float,
    fadeIn: Boolean,
    defaultsMask: Int,
) {
    // Set bits in defaultsMask take the current state values instead of the passed arguments.
    val selected = if ((defaultsMask and 0x80) != 0) audioItems.toList() else sources
    // Shuffle always comes from state, whatever the mask holds. For example, 0x280 takes the items
    // and music volume from state but the voice volume and fade-in from the arguments.
    val shuffle = readFlag(shuffleState)
    val music = if ((defaultsMask and 0x200) != 0) musicVolumeState.value else musicVolume
    val voice = if ((defaultsMask and 0x400) != 0) voiceVolumeState.value else voiceVolume
    val fade = if ((defaultsMask and 0x800) != 0) fadeInState.value else fadeIn
    scope.launch {
        saveAudioSelection(application, selected, shuffle, music, voice, fade)
    }
}

suspend fun saveAudioSelection(
    application: MilevikApplication,
    sources: List<AlarmAudioSource>,
    shuffle: Boolean,
    musicVolume: Float,
    voiceVolume: Float,
    fadeIn: Boolean,
) {
    val selected = SqlExecutor.copyOf(sources)
    // An empty selection clears the stored defaults instead of saving an empty list.
    if (selected.isEmpty()) {
        val store = application.settingsStore
        // Store access runs on the context that AudioDispatchers gives for the store's database.
        withContext(AudioDispatchers.contextFor(store.database)) { store.clear() }
    } else {
        val store = application.settingsStore
        val settings = DefaultAlarmAudio(
            selected,
            shuffle && SqlExecutor.isMultiple(selected),
            musicVolume,
            voiceVolume,
            fadeIn,
        )
        // Duplicate URIs keep their first occurrence, and at most 20 entries are kept. For
        // example, 25 sources with 3 repeated URIs give 22 unique ones, and 20 of those are
        // stored.
        val selection = selected.asSequence().distinctBy { it.uri }.take(20).toList()
        require(selection.isNotEmpty()) { "Default audio selection is empty" }
        val stored = selection.map { StoredAlarmAudioSource(it.uri, it.kind.name, it.title) }
        withContext(AudioDispatchers.contextFor(store.database)) { store.save(stored, settings, selection) }
    }
}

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

fun playAudioTrack(
    player: AlarmSoundPlayer,
    musicVolumeState: MutableState<Float>,
    voiceVolumeState: MutableState<Float>,
    audioItem: AlarmAudioSource,
) {
    val kind = audioItem.kind
    // Only the URI slot that matches the kind is filled, so kinds other than MUSIC and VOICE play
    // with both slots null.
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
 * Hints are keyed by ordinal, so reordering or inserting DeckType entries shifts which hint each
 * type gets. Ordinals above 15 throw.
 */
fun getStageHint(type: DeckType): String = when (type.ordinal) {
    0 -> "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u043c\u0435\u043b\u043e\u0434\u0438\u044e Sunrise, \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439 \u0442\u0440\u0435\u043a \u0438\u043b\u0438 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0441\u0432\u043e\u044e"
    1 -> "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u043b\u0438\u0447\u043d\u043e\u0435 \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
    2 -> "\u041f\u0440\u043e\u0432\u0435\u0441\u0442\u0438 \u0431\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a \u0447\u0435\u0440\u0435\u0437 5 \u0432\u043e\u0440\u043e\u0442"
    3 -> "\u041f\u0435\u0440\u0435\u043f\u0440\u044b\u0433\u043d\u0443\u0442\u044c 5 \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439"
    4 -> "\u0414\u043e\u0432\u0435\u0441\u0442\u0438 \u0431\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a \u0434\u043e \u0432\u044b\u0445\u043e\u0434\u0430"
    5 -> "\u0423\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0438\u0439 \u044d\u0442\u0430\u043f"
    6 -> "\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u044c \u0444\u0440\u0430\u0437\u0443 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u043c \u0441\u043b\u043e\u0432\u043e\u043c"
    7 -> "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u0440\u0430\u043d\u0435\u0435 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442"
    8 -> "\u0420\u0435\u0448\u0438\u0442\u044c \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043f\u0440\u043e\u0441\u0442\u044b\u0445 \u043f\u0440\u0438\u043c\u0435\u0440\u043e\u0432"
    9 -> "\u0417\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432"
    10 -> "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c"
    11 -> "\u0411\u0435\u0437 \u043e\u0448\u0438\u0431\u043e\u043a \u043d\u0430\u0431\u0440\u0430\u0442\u044c \u0437\u0430\u0434\u0430\u043d\u043d\u0443\u044e \u0444\u0440\u0430\u0437\u0443"
    12 -> "\u0412\u044b\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u0441\u0442\u0440\u0435\u043b\u043a\u0438 \u043d\u0430 \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u043e\u0435 \u0432\u0440\u0435\u043c\u044f"
    13 -> "\u041f\u0440\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u0432\u044b\u043f\u0443\u0441\u043a \u043f\u043e \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u044f\u043c \u0438 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0433\u043e\u0442\u043e\u0432\u044b\u0439 \u0440\u043e\u043b\u0438\u043a"
    14 -> "\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043d\u0430\u0447\u0430\u043b\u043e \u043c\u0435\u043c\u0430 \u0438 \u0432\u0432\u0435\u0441\u0442\u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u0435 \u0444\u0440\u0430\u0437\u044b"
    15 -> "\u0420\u0430\u0437\u0433\u0430\u0434\u0430\u0442\u044c \u0437\u0430\u0433\u0430\u0434\u043a\u0443 \u0441 \u043d\u0435\u043e\u0436\u0438\u0434\u0430\u043d\u043d\u044b\u043c \u043e\u0442\u0432\u0435\u0442\u043e\u043c"
    else -> throw NoWhenBranchMatchedException()
}
