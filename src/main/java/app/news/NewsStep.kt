package app.news

import ah.AlarmStep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.CardMode
import cards.DeckCodec

/**
 * The "Записать выпуск Milevik News" step of a ringing alarm's wake sequence (the first commit's SequenceScreen that
 * hosts it is missing): the news episode screen (ac.MediaUtilsNews.RecordEpisodeScreen) over the step's episodes; the
 * episode done (its result closed or deleted, or every episode already done) solves the step, an error of the
 * recording counts as a wrong try.
 */
@Composable
fun NewsStepTask(step: AlarmStep, onSolved: () -> Unit, onWrong: () -> Unit) {
    val episodes = remember(step) { newsEpisodes(step) }
    val onComplete = remember { zd.a_2 { onSolved(); Unit } }
    val onError = remember { zd.a_2 { onWrong(); Unit } }
    Box(Modifier.fillMaxWidth().height(640.dp)) {
        ac.MediaUtilsNews.RecordEpisodeScreen(episodes, onComplete, onError, b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
    }
}

/**
 * The episodes of a news step: the releases of its own deck ("deckNews", when it plays its own cards), each read as
 * its sentences (the text split after . ! ? … and at line breaks), numbered news_001, news_002... in deck order. The
 * built-in deck's episodes are not in the first commit, so a step on it has none.
 */
fun newsEpisodes(step: AlarmStep): List<MilevikNewsEpisode> {
    if (CardMode.fromConfig(step.config) != CardMode.CUSTOM) return emptyList()
    return DeckCodec.decodeNews(step.config["deckNews"] as? String).take(999).mapIndexed { index, release ->
        val sentences = release.text.split(Regex("(?<=[.!?…])\\s+|\\n+")).map { it.trim() }.filter { it.isNotEmpty() }
        MilevikNewsEpisode("news_%03d".format(index + 1), release.title, sentences)
    }
}
