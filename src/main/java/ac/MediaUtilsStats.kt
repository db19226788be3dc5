package ac

import android.content.Context
import app.alarm.store.m0_2
import app.camera.coroutine.k0_2
import app.slider.a3_2
import ru.milevik.app.MilevikApplication

/**
 * StatsScreen, moved out of MediaUtils' companion (ac/MediaUtils.kt) so that the Statistics tab builds while the rest
 * of MediaUtils does not: the Statistics screen, its Scaffold with the bottom bar (NavigationLambda kind 2) and its
 * content (app.ui2.StatsContent) over the run history.
 */
object MediaUtilsStats {
    @JvmStatic
    fun StatsScreen(
      scenarios: List<*>,
      onBack: zd.a_2,
      onAlarms: zd.a_2,
      onProfile: zd.a_2,
      composer: m0_2,
      changed: Int
    ) {
      composer.Y(-334624726)
      if (((changed or (if (composer.h(scenarios)) 4 else 2) or (if (composer.h(onBack)) 32 else 16) or
              (if (composer.h(onAlarms)) 256 else 128) or (if (composer.h(onProfile)) 2048 else 1024)) and 0x493) == 1170 &&
          composer.B()
      ) {
        composer.S()
      } else {
        val application = (composer.j(k0_2.b) as Context).applicationContext as MilevikApplication
        val historyFlow = a.a_2.k<List<app.alarm.db.RunHistoryEntity>>(
          application.database, arrayOf("run_history"), app.alarm.db.EntityQueries(0)
        )
        val lifecycleOwner = composer.j(y6.d_2.a) as androidx.lifecycle.v_2
        val minActiveState = androidx.lifecycle.p_2.STARTED
        val lifecycle = lifecycleOwner.lifecycle
        // The history flow is collected with the lifecycle and STARTED as the minimum state.
        val history = gf.g_2.s(historyFlow, md.s_2.X, lifecycle, minActiveState, pd.i_2.X, composer, 48)
        // Completed counts finished runs that were not skipped; skipped counts every skipped run,
        // finished or not.
        val completedCount = (history.value as List<app.alarm.db.RunHistoryEntity>).count { it.completedAtEpochMillis != null && !it.emergencyStop }
        val skippedCount = (history.value as List<app.alarm.db.RunHistoryEntity>).count { it.emergencyStop }
        // Only runs with a duration count. With none, average() gives NaN, which becomes 0.
        // Example: 60000, null and 120000 average to 90000.
        val averageDuration = (history.value as List<app.alarm.db.RunHistoryEntity>)
          .mapNotNull { it.durationSeconds }
          .average()
          .takeIf { !it.isNaN() }
          ?.toLong() ?: 0L
        // Every run's score counts, skipped ones included; an empty history gives 0.0.
        val averageScore = (history.value as List<app.alarm.db.RunHistoryEntity>)
          .map { it.errors }
          .average()
          .takeIf { !it.isNaN() } ?: 0.0
        a3_2.a(
          null, null, l3.l_2.d(-809582609, app.alarm.ui.NavigationLambda(onAlarms, onProfile, 2), composer), null, null, 0, 0L, 0L,
          null,
          l3.l_2.d(
            -589612359,
            app.ui2.StatsContent(onBack, completedCount, skippedCount, history, averageDuration, averageScore, scenarios),
            composer
          ),
          composer, 805306752, 507
        )
      }
      val restartScope = composer.s()
      if (restartScope != null) {
        restartScope.d = app.ui2.StatsScreenRestart(scenarios, onBack, onAlarms, onProfile, changed, 0)
      }
    }
}
