/*
 * Stores the ten arguments of a step composable. When invoked with a composer, it calls StepCard,
 * SequenceStepRow or SequenceCard with them in the same order, choosing by $$default (0, 1, or
 * anything else). In every branch the last argument is b3.t_2.G applied to $$changed with its low
 * bit set, and the result is ld.e0_2.a.
 */
package app.vision;

import ah.AlarmScenario;
import ah.AlarmStep;

public final class ObjectCallback implements zd.e_2 {
    public final zd.a_2 $onBack;
    public final int $$changed;
    // Selects which step composable is restarted.
    public final int $$default;
    public final zd.a_2 $onDelete;
    public final zd.a_2 $onUpdate;
    public final zd.a_2 $onExtraAction;
    public final boolean $requestSwipeFocus;
    /**
     * Despite its name, this field holds the AlarmScenario argument and is passed first; $scenario
     * holds the AlarmStep and is passed second.
     */
    public final AlarmScenario $step;
    public final AlarmStep $scenario;
    public final int $stepPosition;
    public final int $stepsCount;
    public final boolean $useFrontCamera;

    /**
     * The first two ints go to $stepsCount and $stepPosition. n12 becomes $$changed and n13 the
     * branch selector.
     */
    public ObjectCallback(AlarmScenario object, AlarmStep alarmStep, int n, int n11, boolean bl, zd.a_2 action, zd.a_2 action2, zd.a_2 action3, boolean bl11, zd.a_2 action4, int n12, int n13) {
        int n14 = n13;
        this.$step = object;
        this.$scenario = alarmStep;
        this.$stepsCount = n;
        this.$stepPosition = n11;
        this.$requestSwipeFocus = bl;
        this.$onUpdate = action;
        this.$onDelete = action2;
        this.$onBack = action3;
        this.$useFrontCamera = bl11;
        this.$onExtraAction = action4;
        this.$$changed = n12;
        this.$$default = n14;
    }

    @Override
    public final Object invoke(Object object, Object n3) {
        switch (this.$$default) {
            case 0: {
                b3.m0_2 composer = (b3.m0_2) object;
                // The incoming Integer is unboxed, which throws on null, and the variable is then
                // overwritten by the value actually passed on.
                int n2 = (Integer) n3;
                n2 = b3.t_2.G(this.$$changed | 1);
                WakeSequenceScreenKt.StepCard(this.$step, this.$scenario, this.$stepsCount, this.$stepPosition, this.$requestSwipeFocus, this.$onUpdate, this.$onDelete, this.$onBack, this.$useFrontCamera, this.$onExtraAction, composer, n2);
                return ld.e0_2.a;
            }
            case 1: {
                b3.m0_2 composer = (b3.m0_2) object;
                int n4 = (Integer) n3;
                n4 = b3.t_2.G(this.$$changed | 1);
                WakeSequenceScreenKt.SequenceStepRow(this.$step, this.$scenario, this.$stepsCount, this.$stepPosition, this.$requestSwipeFocus, this.$onUpdate, this.$onDelete, this.$onBack, this.$useFrontCamera, this.$onExtraAction, composer, n4);
                return ld.e0_2.a;
            }
            default: {
                b3.m0_2 composer = (b3.m0_2) object;
                int n5 = (Integer) n3;
                n5 = b3.t_2.G(this.$$changed | 1);
                WakeSequenceScreenKt.SequenceCard(this.$step, this.$scenario, this.$stepsCount, this.$stepPosition, this.$requestSwipeFocus, this.$onUpdate, this.$onDelete, this.$onBack, this.$useFrontCamera, this.$onExtraAction, composer, n5);
                return ld.e0_2.a;
            }
        }
    }
}
