/*
 * Restarts StepDetail with a scenario, an r3.p_2 source, two longs and the composer. It then
 * passes b3.t_2.G of $animationProgress with its low bit set, and finally $flags, which is passed
 * unchanged after the computed value.
 */
package app.vision;

import ah.AlarmScenario;

public final class ObjectFrameCallback implements zd.e_2 {
    public final int $animationProgress;
    public final long $activePart;
    public final long $difficulty;
    public final int $flags;
    public final AlarmScenario $modifier;
    public final r3.p_2 $progress;

    public ObjectFrameCallback(AlarmScenario alarmScenario, r3.p_2 source, long l, long l2, int n, int n2) {
        this.$modifier = alarmScenario;
        this.$progress = source;
        this.$activePart = l;
        this.$difficulty = l2;
        this.$animationProgress = n;
        this.$flags = n2;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        b3.m0_2 object = (b3.m0_2) composer;
        ((Integer) n).getClass();
        int changed = b3.t_2.G(this.$animationProgress | 1);
        WakeSequenceScreenKt.StepDetail(this.$modifier, this.$progress, this.$activePart, this.$difficulty, object, changed, this.$flags);
        return ld.e0_2.a;
    }
}
