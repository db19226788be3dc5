package app.ui.screens

import ah.AlarmAudioSource
import ah.AudioSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.Player
import app.audio.UserAudioAsset
import app.sound.AlarmSoundPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication

/**
 * The sound card's voice messages, the host of the first commit's section (RecordingScreenContent, VoiceRecorderScreen):
 * the own voice messages among [assets], each chosen among the alarm's [chosen] sounds by [select] or deleted; the record
 * button ([onRecord]); the player plays the chosen message (else the newest), shows its position and seeks, and the
 * voice volume slider ([voiceVolume]) calls [onVoiceVolumeChange] (the sound card's StageEditorCallback kind 1 sets it on that player).
 */
@Composable
fun VoiceMessagesSection(
    app: MilevikApplication, assets: List<UserAudioAsset>, chosen: SnapshotStateList<AlarmAudioSource>, player: AlarmSoundPlayer,
    isRecording: Boolean, onRecord: () -> Unit, select: (AlarmAudioSource) -> Unit, voiceVolume: Float, onVoiceVolumeChange: (Float) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(true) }
    var playing by remember { mutableStateOf(false) }
    var progress by remember { mutableStateOf(0f) }
    val voicePlayer = player.secondaryPlayer.player
    // The voice player's position while it plays; it stops at the end.
    LaunchedEffect(playing) {
        while (playing) {
            progress = if (voicePlayer.duration > 0) (voicePlayer.currentPosition.toFloat() / voicePlayer.duration).coerceIn(0f, 1f) else 0f
            if (voicePlayer.playbackState == Player.STATE_ENDED) playing = false
            delay(200)
        }
    }
    val voices = assets.filter { it.source.kind == AudioSource.VOICE }.map { it.source }
    RecordingScreenContent(expanded, voices, isRecording, playing, chosen.toList(), emptyList<String>(), progress, voiceVolume,
        action { expanded = !expanded },
        function { position -> if (voicePlayer.duration > 0) voicePlayer.seekTo(((position as Float) * voicePlayer.duration).toLong()) },
        function { level -> onVoiceVolumeChange(level as Float) },
        action { onRecord() },
        action {
            val voice = chosen.lastOrNull { it.kind == AudioSource.VOICE } ?: voices.firstOrNull()
            if (playing) player.pause() else if (voice != null) player.play(null, voice.uri, voiceVolume, 1f, false, false, false, false)
            playing = !playing && voice != null
        },
        function { voice ->
            chosen.removeAll { it.uri == (voice as AlarmAudioSource).uri }
            scope.launch { app.audioLibraryRepository.deleteAsset(voice as AlarmAudioSource) }
        },
        function { voice -> select(voice as AlarmAudioSource) }, 0,
    ).invoke(b3.m0_2.wrap(currentComposer), 0)
}

/** A click handler under the name the decompiled section takes. */
private fun action(block: () -> Unit) = object : zd.Function0 { override fun invoke(): Any? { block(); return Unit } }

/** A one-argument handler under the name the decompiled section takes. */
private fun function(block: (Any?) -> Unit) = object : zd.Function1 { override fun invoke(value: Any?): Any? { block(value); return Unit } }
