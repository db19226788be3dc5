package ac

import app.overscroll.n_2
import b3.m0_2
import c2.c_2
import java.time.LocalTime
import photo.ui.o1_2
import photo.ui.q_2
import photo.ui.v_2
import r3.p_2

/**
 * The analog clock face of the clock task (called by ClockChallengeContent; ComposableCallWrapper kind 1 restarts it),
 * moved out of MediaUtils' companion (ac/MediaUtils.kt, where it is TimeDisplay) so that the clock task builds while
 * the rest of MediaUtils does not: a square Box whose Canvas draws with ClockFaceDrawer's clock kind (6), [showSeconds]
 * drawing the title under the pivot.
 */
fun TimeSetting(time: LocalTime, modifier: p_2, showSeconds: Boolean, composer: m0_2, changed: Int, defaults: Int) {
  var showSecondsValue = showSeconds
  composer.Y(-1928630834)
  var dirty = (if (composer.h(time)) 4 else 2) or changed
  val defaultShowSeconds = defaults and 4
  // When bit 4 of defaults is set, showSeconds is treated as omitted and becomes true even if
  // false was passed.
  if (defaultShowSeconds != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.g(showSecondsValue)) 256 else 128)
  }
  // The body is skipped only when the dirty bits show no parameter change and composer.B()
  // allows it. The restart scope below is registered either way.
  if ((dirty and 0x93) == 146 && composer.B()) {
    composer.S()
  } else {
    if (defaultShowSeconds != 0) {
      showSecondsValue = true
    }
    val boxModifier = c2.c_2.e(o1_2.c(modifier, 1.0f), 1.0f)
    val measurePolicy = q_2.d(r3.b_2.d0, false)
    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
    val localMap = composer.l()
    val materialized = r3.a_2.c(composer, boxModifier)
    val constructor = r4.f_2.b
    composer.a0()
    if (composer.S) {
      composer.k(constructor)
    } else {
      composer.k0()
    }
    b3.t_2.F(composer, measurePolicy, r4.f_2.e)
    b3.t_2.F(composer, localMap, r4.f_2.d)
    b3.t_2.F(composer, compositeKeyHash, r4.f_2.f)
    b3.t_2.B(composer, r4.f_2.g)
    b3.t_2.F(composer, materialized, r4.f_2.c)
    val alignedModifier = v_2.a.b()
    composer.X(-1633490746)
    // The draw callback is rebuilt when the showSeconds slot or time changes; otherwise the
    // remembered one is reused.
    val invalid = ((dirty and 0x380) == 256) or composer.h(time)
    var drawValue = composer.M()
    if (invalid || drawValue === b3.m_2.a) {
      drawValue = app.alarmui.ClockFaceDrawer(time, showSecondsValue, 6)
      composer.h0(drawValue)
    }
    val onDraw = drawValue as zd.c_2
    composer.p(false)
    n_2.b(alignedModifier, onDraw, composer, 0)
    composer.p(true)
  }
  val restartScope = composer.s()
  if (restartScope != null) {
    restartScope.d = app.vision.ComposableCallWrapper(time, modifier, showSecondsValue, changed, defaults)
  }
}
