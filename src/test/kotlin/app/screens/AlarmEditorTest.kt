/*
 * Drives the alarm editor through its screen. Each test clears stored alarms and grants every
 * permission, opens the editor for a new alarm or from a stored alarm's row, sets fields by label,
 * and saves with "Создать будильник". Results are read from the app's alarm store (stored) and its
 * scheduled ids. Sound tests also read the default sound settings through settingsStore, clearing
 * them again afterward so no default carries into the next test. Waiting is done with settle on
 * screen texts or store state, since saves land asynchronously.
 */
package app.screens

import ah.AlarmMode
import app.billing.categoryTitle
import app.billing.saveAudioSelection
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import app.news2.DefaultAlarmAudio
import app.news2.clear
import app.news2.save
import app.news2.StoredAlarmAudioSource
import ah.AlarmAudioSource
import ah.AudioSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.*
import java.time.DayOfWeek

// The alarm editor (route builder/{mode}/{id}) as the Alarms tab opens it: "+" for a new alarm, a row for a stored one.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class AlarmEditorTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() {
        app.clearAlarms()
        // Every check PermissionChecker makes passes, so creating and enabling alarms is allowed.
        grantEverything(app)
    }

    @Test
    fun plusOpensTheEditorAndTheSavedAlarmIsListedAndScheduled() {
        // "Протестировать" is the editor's test button: once it shows, the editor is open, and
        // once it is gone after a save, the editor has closed.
        val activity = ui.openNewAlarm("Протестировать")
        // A new alarm starts titled "Мой будильник".
        assertEquals("Мой будильник", fieldText(activity, "Название"))

        ui.input(activity, "Название", "Подъём")
        ui.input(activity, "Часы", "6")
        ui.input(activity, "Минуты", "45")
        click(activity, "Повторять")
        // The day buttons appear only after "Повторять" is turned on.
        ui.settle { "Пн" in texts(activity) }
        ui.click(activity, "Пн")
        click(activity, "Пт")
        // A sound is chosen because the save refuses a draft without one, as the checks test below
        // shows.
        click(activity, "Шторм")
        ui.frame()
        click(activity, "Создать будильник")
        // The save is done once the new title is listed, the editor has closed and an alarm is
        // scheduled.
        ui.settle { "Подъём" in texts(activity) && "Протестировать" !in texts(activity) && app.scheduledIds().isNotEmpty() }

        val saved = app.stored().single()
        // Without steps the alarm is an ordinary one (buildCardDraft).
        assertEquals(listOf("Подъём", 6, 45, setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), true, AlarmMode.ORDINARY), listOf(saved.title, saved.hour, saved.minute, saved.repeatDays, saved.enabled, saved.mode))
        assertEquals(listOf(saved.id), app.scheduledIds())
        // The list row shows the time zero-padded and the days abbreviated: 6 and 45 become 06:45,
        // and Monday and Friday become "Пн, Пт".
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Подъём", "06:45", "Пн, Пт")))
    }

    @Test
    fun scheduleButtonsChooseEveryDayOrNone() {
        // The buttons under the days (ScenarioSelectionSlots kind 1 over DeckListReset kinds 0 and 1), then one day off.
        val activity = ui.openNewAlarm("Протестировать")
        click(activity, "Повторять")
        ui.settle { "Выбрать все" in texts(activity) }
        // Monday on, then all cleared, then all selected leaves every day; the last press turns
        // Sunday off, so six days are saved.
        ui.click(activity, "Пн")
        ui.click(activity, "Снять все")
        ui.click(activity, "Выбрать все")
        ui.click(activity, "Вс")
        click(activity, "Шторм")
        ui.frame()
        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) }
        assertEquals(DayOfWeek.entries.toSet() - DayOfWeek.SUNDAY, app.stored().single().repeatDays)
    }

    @Test
    fun aStoredAlarmOpensFromItsRowAndIsChangedToOnce() {
        // Stored disabled, repeating on Tuesday at 08:10; the test switches it to once.
        val id = app.save(newScenario("MORNING").copy(title = "Будни", hour = 8, minute = 10, enabled = false,
            repeatDays = setOf(DayOfWeek.TUESDAY), mode = AlarmMode.ORDINARY))
        val activity = ui.open()
        ui.settle { "Будни" in texts(activity) }
        click(activity, "Будни")
        // runCatching covers the moment before the "Название" field exists; settle waits until it
        // holds the stored title.
        ui.settle { "Протестировать" in texts(activity) && runCatching { fieldText(activity, "Название") }.getOrNull() == "Будни" }
        assertEquals("08", fieldText(activity, "Часы"))
        assertEquals("10", fieldText(activity, "Минуты"))

        ui.input(activity, "Минуты", "20")
        // Choosing once is expected to clear the repeat days, while the save enables the alarm and
        // schedules the same id again.
        click(activity, "Одноразово")
        ui.settle { "Сработает один раз в ближайшее выбранное время." in texts(activity) }
        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().single().minute == 20 && app.scheduledIds() == listOf(id) && "08:20" in texts(activity) }

        val saved = app.stored().single()
        assertEquals(listOf(id, 8, 20, emptySet<DayOfWeek>(), AlarmMode.ORDINARY, true), listOf(saved.id, saved.hour, saved.minute, saved.repeatDays, saved.mode, saved.enabled))
        assertEquals(listOf(id), app.scheduledIds())
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("08:20", "Будни", "Один раз")))
    }

    @Test
    fun theClockPickerSetsTheTimeFields() {
        val activity = ui.openNewAlarm("Протестировать")
        click(activity, "Выбрать время на часах")
        ui.settle { "Выбери время" in texts(activity) }
        // "Готово" is pressed without moving the hands.
        click(activity, "Готово")
        ui.settle { "Выбери время" !in texts(activity) }
        // The picker opened at the fields' 07:30 and gives it back zero-padded.
        assertEquals(listOf("07", "30"), listOf(fieldText(activity, "Часы"), fieldText(activity, "Минуты")))
    }

    @Test
    fun aBundledTrackAndTheVolumeSettingsAreSavedWithTheAlarm() {
        // Waiting on the track name ensures the sound list has loaded before its group titles are
        // checked.
        val activity = ui.openNewAlarm("Рассвет")
        // The 18 tracks of res/raw by group, after the system signal.
        assertTrue(texts(activity).containsAll(listOf("Агрессивные", "Шторм", "Средние", "Focus", "Спокойные", "Soft Light")))
        click(activity, "Рассвет")
        click(switchAfter(activity, "Постепенно увеличивать громкость"))
        ui.frame()
        click(switchAfter(activity, "Повторять до отключения"))
        ui.frame()
        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() && app.scheduledIds().isNotEmpty() }

        val saved = app.stored().single()
        // A bundled track is saved as an android.resource URI built from the package name and the
        // raw resource id; it is both the single audio source and musicUri.
        val dawn = "android.resource://${app.packageName}/${ru.milevik.app.R.raw.milevik_dawn}"
        assertEquals(listOf(dawn), saved.audioSources.map { it.uri })
        assertEquals(listOf(dawn, true, true), listOf(saved.musicUri, saved.gradualVolume, saved.repeatUntilDismissed))
        assertEquals(listOf(saved.id), app.scheduledIds())
    }

    @Test
    fun theGradualVolumeSwitchSavesTheChosenSoundAsTheDefault() {
        val activity = ui.openNewAlarm("Рассвет")
        click(activity, "Рассвет")
        ui.frame()
        // Choosing the sound saves it as the default too (updateCards); that save lands before the switch is turned.
        var saved: DefaultAlarmAudio? = null
        // settle polls loadMusicTracks off the main thread until the default appears. The store is
        // then cleared, so the next wait sees only the switch's save.
        ui.settle { offMain { saved = app.settingsStore.loadMusicTracks() }; saved != null }
        offMain { app.settingsStore.clear() }
        saved = null
        click(switchAfter(activity, "Постепенно увеличивать громкость"))
        ui.settle { offMain { saved = app.settingsStore.loadMusicTracks() }; saved != null }
        offMain { app.settingsStore.clear() }

        val dawn = "android.resource://${app.packageName}/${ru.milevik.app.R.raw.milevik_dawn}"
        // The default holds the one track, no random order, music volume 1, and the gradual flag
        // that was just turned on.
        assertEquals(listOf(listOf(dawn), false, 1f, true), saved!!.let { listOf(it.sources.map { s -> s.uri }, it.randomize, it.musicVolume, it.gradualVolume) })
    }

    @Test
    fun aNewAlarmStartsWithTheDefaultSound() {
        val dawn = AlarmAudioSource("android.resource://${app.packageName}/${ru.milevik.app.R.raw.milevik_dawn}", AudioSource.MUSIC, "Рассвет")
        // The default of the dawn track at music volume 0.5 with gradual volume on is saved before
        // the editor opens; finally removes it even when a wait fails.
        offMain { app.settingsStore.save(listOf(StoredAlarmAudioSource(dawn.uri, "MUSIC", dawn.title)), DefaultAlarmAudio(listOf(dawn), false, 0.5f, 1f, true), listOf(dawn)) }
        try {
            val activity = ui.openNewAlarm("Рассвет")
            // clickable finds the track row's clickable node; its Selected state shows the default
            // was applied to the new draft.
            ui.settle { clickable(node(activity, "Рассвет")).config.getOrNull(SemanticsProperties.Selected) == true }
            click(activity, "Создать будильник")
            ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() }
        } finally {
            offMain { app.settingsStore.clear() }
        }
        val saved = app.stored().single()
        // The saved alarm takes the default's single source, its 0.5 volume and its gradual flag.
        assertEquals(listOf(listOf(dawn.uri), 0.5f, true), listOf(saved.audioSources.map { it.uri }, saved.musicVolume, saved.gradualVolume))
    }

    @Test
    fun theMusicVolumeSliderSavesItsValueAsTheDefault() {
        // StageEditorCallback kind 0: the slider's value is the music's gain and the default sound settings' music volume.
        val activity = ui.openNewAlarm("Рассвет")
        click(activity, "Рассвет")
        ui.frame()
        // The slider is the first node after the "Громкость" label that has a SetProgress action;
        // invoking that action sets 0.4 directly.
        val slider = nodes(activity).dropWhile { label(it) != "Громкость" }.first { androidx.compose.ui.semantics.SemanticsActions.SetProgress in it.config }
        offMain { app.settingsStore.clear() }
        var saved: DefaultAlarmAudio? = null
        slider.config[androidx.compose.ui.semantics.SemanticsActions.SetProgress].action!!(0.4f)
        ui.settle { offMain { saved = app.settingsStore.loadMusicTracks() }; saved != null }
        offMain { app.settingsStore.clear() }
        // The 0.01 tolerance allows for float rounding of the stored value.
        assertEquals(0.4f, saved!!.musicVolume, 0.01f)
    }

    @Test
    fun aSoundChosenAfterTheGradualSwitchIsSavedAsTheDefaultWithIt() {
        // updateCards' save of the default takes the gradual switch as it stands.
        val activity = ui.openNewAlarm("Рассвет")
        // The switch is turned before any sound is chosen, and the store is then cleared, so the
        // wait sees only the save made by the sound click.
        click(switchAfter(activity, "Постепенно увеличивать громкость"))
        ui.frame()
        offMain { app.settingsStore.clear() }
        var saved: DefaultAlarmAudio? = null
        click(activity, "Рассвет")
        ui.settle { offMain { saved = app.settingsStore.loadMusicTracks() }; saved != null }
        offMain { app.settingsStore.clear() }
        assertEquals(true, saved!!.gradualVolume)
    }

    @Test
    fun aDefaultSoundChosenTwiceIsStoredWithoutRandomOrder() {
        // saveAudioSelection keeps each URI once: one sound left, nothing to shuffle between.
        val dawn = AlarmAudioSource("android.resource://${app.packageName}/${ru.milevik.app.R.raw.milevik_dawn}", AudioSource.MUSIC, "Рассвет")
        var shuffle: Boolean? = null
        offMain {
            // The same source is passed twice with random order requested; it is kept once, so
            // soundShuffle is read back false.
            saveAudioSelection(app, listOf(dawn, dawn), true, 1f, 1f, false)
            shuffle = CaptureSequencer.store(app).data.first()[AppPreferenceKeys.soundShuffle]
            app.settingsStore.clear()
        }
        assertEquals(false, shuffle)
    }

    /** The switch of the volume settings' row [title] (LabeledTextRow: the label, then its switch). */
    private fun switchAfter(activity: android.app.Activity, title: String) =
        nodes(activity).dropWhile { label(it) != title }.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    @Test
    fun theSaveRefusesADraftItsChecksFindWrongWithTheirMessage() {
        // buildCardDraft, its checks in order: an hour past 23, no sound, one sound in random order, a step of own cards that has none.
        val activity = ui.openNewAlarm("Протестировать")
        // Hour 25 fails the first check; each later step fixes one fault and meets the next
        // message.
        ui.input(activity, "Часы", "25")
        click(activity, "Создать будильник")
        ui.settle { "Проверь название и время" in texts(activity) }
        ui.input(activity, "Часы", "7")
        click(activity, "Создать будильник")
        ui.settle { "Выбери мелодию или запиши голосовое сообщение" in texts(activity) }
        click(activity, "Шторм")
        // One sound in random order fails the check that asks for at least two.
        click(activity, "Случайный порядок")
        ui.frame()
        click(activity, "Создать будильник")
        ui.settle { "Для рандомизации выбери минимум два аудио" in texts(activity) }
        // A PROVE_QR step with no settings is stored under an alarm. Reopened from its row, its
        // save must be refused with the message that names the step.
        val qr = ah.AlarmStep(0L, 0L, 0, ah.DeckType.PROVE_QR, categoryTitle(ah.DeckType.PROVE_QR), emptyMap(), false)
        val id = app.save(newScenario("MORNING").copy(title = "Без карточек", steps = listOf(qr)))
        val stored = ui.open()
        ui.settle { "Без карточек" in texts(stored) }
        click(stored, "Без карточек")
        // The editor is open once the stored draft fills it (its title).
        ui.settle { "Протестировать" in texts(stored) && "Без карточек" in texts(stored) }
        click(stored, "Создать будильник")
        val message = "В этапе «${categoryTitle(ah.DeckType.PROVE_QR)}» добавь хотя бы одну готовую карточку."
        ui.settle { message in texts(stored) }
        assertTrue(texts(stored).toString(), message in texts(stored) && "Протестировать" in texts(stored))
        // The refused save leaves the stored alarm as the only one, with its id unchanged.
        assertEquals(listOf(id), app.stored().map { it.id })
    }

    @Test
    fun aTwentyFirstSoundIsRefused() {
        // A stored alarm with 20 sounds: choosing "Шторм" too gives updateCards' message and keeps the 20.
        val twenty = (1..20).map { AlarmAudioSource("file:///sounds/$it.ogg", AudioSource.MUSIC, "Звук $it") }
        app.save(newScenario("MORNING").copy(title = "Много звуков", audioSources = twenty, musicUri = twenty[0].uri))
        val activity = ui.open()
        ui.settle { "Много звуков" in texts(activity) }
        click(activity, "Много звуков")
        ui.settle { "Протестировать" in texts(activity) }
        click(activity, "Шторм")
        // The refusal comes on choosing the sound, and saving afterward keeps the 20 URIs in their
        // order.
        ui.settle { "Нельзя выбрать больше 20 аудио" in texts(activity) }
        click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) }
        assertEquals(twenty.map { it.uri }, app.stored().single().audioSources.map { it.uri })
    }
}
