/*
 * Restarts StageStartPanel with a scenario, a step, two ints, a boolean, two actions, the composer
 * and b3.t_2.G of $$changed with its low bit set, then returns ld.e0_2.a.
 */
package app.vision;

import ah.AlarmScenario;
import ah.AlarmStep;

public final class ObjectMaskCallback implements zd.e_2 {
    public final zd.a_2 $onStart;
    public final int $$changed;
    public final zd.a_2 $options;
    public final AlarmScenario $scenario;
    public final boolean $captureUri;
    public final AlarmStep $permissionsState;
    public final int $stepIndex;
    public final int $stepsCount;

    /**
     * The AlarmStep is kept as $permissionsState and the boolean as $captureUri. The first int
     * becomes $stepsCount and the second $stepIndex.
     */
    public ObjectMaskCallback(AlarmScenario alarmScenario, AlarmStep alarmStep, int n, int n2, boolean bl, zd.a_2 action, zd.a_2 action2, int n3) {
        this.$scenario = alarmScenario;
        this.$permissionsState = alarmStep;
        this.$stepsCount = n;
        this.$stepIndex = n2;
        this.$captureUri = bl;
        this.$onStart = action;
        this.$options = action2;
        this.$$changed = n3;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        b3.m0_2 object = (b3.m0_2) composer;
        ((Integer) n).intValue();
        int changed = b3.t_2.G(this.$$changed | 1);
        WakeSequenceScreenKt.StageStartPanel(this.$scenario, this.$permissionsState, this.$stepsCount, this.$stepIndex, this.$captureUri, this.$onStart, this.$options, object, changed);
        return ld.e0_2.a;
    }
}
