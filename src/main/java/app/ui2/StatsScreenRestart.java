package app.ui2;

import ac.MediaUtilsStats;
import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import java.util.List;

/**
 * The restart of MediaUtils' StatsScreen (named so by StatsScreen): when its scope is recomposed (the run history
 * changed), it draws the screen again with the same arguments. ContentLambda kind 0 is the same restart; it is not
 * used here because ContentLambda's other kinds (deck editor, cards, actions screen) do not build yet.
 */
public final class StatsScreenRestart implements zd.e_2 {
    private final List scenarios;
    private final zd.a_2 onBack;
    private final zd.a_2 onAlarms;
    private final zd.a_2 onProfile;
    private final int changed;

    public StatsScreenRestart(List scenarios, zd.a_2 onBack, zd.a_2 onAlarms, zd.a_2 onProfile, int changed, int defaults) {
        this.scenarios = scenarios;
        this.onBack = onBack;
        this.onAlarms = onAlarms;
        this.onProfile = onProfile;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        MediaUtilsStats.StatsScreen(scenarios, onBack, onAlarms, onProfile, (m0_2) composer, t_2.G(changed | 1));
        return ld.Unit.a;
    }
}
