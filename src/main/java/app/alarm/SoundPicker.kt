/*
 * Picks one audio source for an alarm scenario, building default sources from its music and voice
 * URIs when it lists none. Sources are deduplicated by stable key and capped at twenty. Without
 * randomization the first source is picked; otherwise one is drawn at random, skipping the
 * previous pick when another source exists. With save set, a randomized pick is stored as a
 * name-based UUID of its stable key.
 */
package app.alarm

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.news2.dataStore
import app.news2.NewsRepository
import audio.defaultSources
import audio.toSourceList
import ah.AlarmAudioSource
import ah.AlarmScenario
import java.util.UUID
import kotlin.random.Random

// Выбор первого или случайного источника звука

object SoundPicker {
    suspend fun chooseSound(scenario: AlarmScenario, repo: NewsRepository, save: Boolean): AlarmAudioSource? {
        val sources = (if (scenario.audioSources.isEmpty()) defaultSources(
            scenario.musicUri,
            scenario.voiceUri
        ) else scenario.audioSources).toSourceList()
        if (sources.isEmpty()) return null
        val key = "alarm_audio_${scenario.id}"
        val last = if (scenario.randomizeAudio) repo.readLastRandomValue(key) else null
        // Stays null when nothing was stored or no current source hashes to the stored value, so
        // any candidate may then be drawn.
        val lastId = sources.firstOrNull {
            UUID.nameUUIDFromBytes(it.stableKey.toByteArray()).toString() == last
        }?.stableKey
        val candidates = sources.asSequence().distinctBy { it.stableKey }.take(20).toList()
        val picked = when {
            candidates.isEmpty() -> null
            // A single candidate leaves nothing to vary, so it falls through to the first.
            scenario.randomizeAudio && candidates.size != 1 -> {
                // по возможности не повторять предыдущий выбор
                val others = candidates.filter { it.stableKey != lastId }
                val pool = if (others.isNotEmpty()) others else candidates
                pool[Random.nextInt(pool.size)]
            }
            else -> candidates.first()
        }
        if (save && scenario.randomizeAudio && picked != null) {
            val hashedKey = UUID.nameUUIDFromBytes(picked.stableKey.toByteArray()).toString().trim().take(64)
            if (hashedKey.isNotBlank()) repo.application.dataStore.edit {
                it[stringPreferencesKey("last_random_" + NewsRepository.sanitizeId(key).take(32))] = hashedKey
            }
        }
        return picked
    }
}
