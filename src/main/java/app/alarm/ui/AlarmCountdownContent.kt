/*
 * Builds two pieces of the alarm screen from an AlarmScenario. The first is a list item with the
 * next trigger time and how long remains. The second is a centered countdown body with a label,
 * instructions and a swipe-up hint. Both return composable lambdas, so the values they show are
 * read each time the lambda composes.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ah.AlarmScenario
import app.alarm.theme.AccentColor
import app.alarm.theme.MutedTextColor
import app.alarm.ui.components.SectionCard
import app.alarm.widgets.SwipeUpHint
import java.time.Duration
import java.time.Instant

internal fun nextAlarmItem(
    alarm: AlarmScenario,
): @Composable LazyItemScope.() -> Unit = {
    Text("Следующий сигнал", color = MutedTextColor)
    SectionCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(g0.c_2.r(), contentDescription = null, tint = AccentColor)
            // Weight 1 lets the text column take all the width left after the icon, 16 dp away
            // from it.
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                // The fields are zero-padded, so hour 7 and minute 5 show as 07:05.
                Text(
                    String.format("%02d:%02d", alarm.hour, alarm.minute),
                    color = AccentColor,
                    fontSize = 32.sp,
                )
                // Time left until the next trigger, never shown as negative.
                val remaining = Duration.between(Instant.now(), alarm.nextTriggerAt).coerceAtLeast(Duration.ZERO)
                // toHours gives the total hour count, which is not capped at 24, while
                // toMinutesPart is 0 to 59 and seconds are dropped. With 26 h 30 min 40 s left
                // this reads "Через 26 ч 30 мин", and with under a minute left it reads 0 ч 0 мин.
                Text(
                    "Через ${remaining.toHours()} ч ${remaining.toMinutesPart()} мин",
                    color = MutedTextColor,
                )
            }
        }
    }
}

internal fun alarmCountdownContent(
    alarm: AlarmScenario,
): @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null musicUri shows the plain alarm-signal label; any other value shows the
        // voice-message label.
        val label = if (alarm.musicUri == null) "Сигнал будильника" else "Голосовое сообщение"
        Text(label)
        Text(
            "Прослушай сигнал и проведи вверх, чтобы отключить Milevik.",
            color = MutedTextColor,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(18.dp))
        SwipeUpHint()
    }
}
