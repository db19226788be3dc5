package app.media

import ah.AlarmAudioSource
import ah.AudioSource
import android.content.Context
import app.ui.screens.AlarmAudioOption

/**
 * A track bundled in res/raw as an alarm sound the editor offers (HomeScreen's builtInAudioOptions): played as music
 * from its android.resource URI, shown with [title], [subtitle] and its [group].
 */
fun Context.bundledAudioOption(title: String, subtitle: String, group: String, resId: Int): AlarmAudioOption =
    AlarmAudioOption(AlarmAudioSource("android.resource://$packageName/$resId", AudioSource.MUSIC, title), subtitle, group)
