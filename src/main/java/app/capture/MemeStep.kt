package app.capture

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The meme step ("Отгадай фразу мема"), whose screen composable is missing; written from its
 * actions: the prompt clip of a catalogue meme plays ([PlayerViewInitializer]); the typed phrase is
 * checked against the clip's accepted answers ([AnswerCheckAction]): a right one plays the answer
 * clip (stage ANSWER), a wrong one shows the player's controls to watch again and counts an error
 * ([onWrong]). In the ANSWER stage the answer clip's end, or the button, finishes the step once
 * ([AnswerRevealAction] mode 0) with [onSolved]. The check does not wait for the player: a clip
 * that cannot be decoded still leaves the phrase to be typed.
 */
@Composable
fun MemeStep(clip: MemeClip, onSolved: () -> Unit, onWrong: () -> Unit) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    @Suppress("UNCHECKED_CAST")
    val stage = remember { mutableStateOf<Any?>(CaptureStage.PROMPT) as MutableState<Any?> }
    val userAnswer = remember { mutableStateOf<Any?>("") }
    val showFeedback = remember { mutableStateOf<Any?>(false) }
    val controlsVisible = remember { mutableStateOf<Any?>(false) }
    val finished = remember { mutableStateOf<Any?>(false) }
    val player = remember { ExoPlayer.Builder(context).build() }
    val finish = remember {
        AnswerRevealAction(zd.a_2 { onSolved(); kotlin.Unit }, b3.j1_2.of(stage), b3.j1_2.of(finished), 0)
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) finish.invoke()
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    LaunchedEffect(stage.value) {
        val res = if (stage.value == CaptureStage.ANSWER) clip.answerRes else clip.promptRes
        val file = if (stage.value == CaptureStage.ANSWER) clip.answerFileUri else clip.promptFileUri
        player.setMediaItem(MediaItem.fromUri(MemeClip.resolveUri(res, context, file)))
        player.prepare()
        player.playWhenReady = true
    }
    // The controls hide again a second after they were shown.
    LaunchedEffect(controlsVisible.value) { ControlsAutoHideCoroutine(controlsVisible, 0) }

    Text("Отгадай фразу мема", style = MaterialTheme.typography.titleMedium)
    AndroidView(
        factory = { PlayerViewInitializer(player, 0).invoke(it) as PlayerView },
        update = { it.useController = controlsVisible.value == true },
        modifier = Modifier.fillMaxWidth().height(220.dp),
    )
    if (stage.value == CaptureStage.PROMPT) {
        Text("Продолжи фразу из ролика")
        OutlinedTextField(
            value = userAnswer.value as String,
            onValueChange = { userAnswer.value = it },
            label = { Text("Фраза") },
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = {
            AnswerCheckAction(clip, focusManager, keyboard, onSolved, userAnswer, showFeedback, controlsVisible, stage).invoke()
            if (stage.value != CaptureStage.ANSWER) onWrong()
        }, content = TextStyles.primaryStyle as @Composable RowScope.() -> Unit)
    } else {
        Text("Верно: ${clip.displayAnswer}")
        TextButton(onClick = { finish.invoke() }) { Text("Продолжить") }
    }
}

/** The meme step of a wake sequence: one meme of the catalogue, the next of its round (rememberSystemCard). */
@Composable
fun MemeStepTask(onSolved: () -> Unit, onWrong: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val clip = app.vision.rememberSystemCard(ah.DeckType.MEME_PHRASE, MemeCatalog.questions as List<MemeClip>) { it.id }
    if (clip != null) MemeStep(clip, onSolved, onWrong)
}
