/*
 * Restarts SequenceStepCard with the nine stored values and the composer it receives, then returns
 * ld.e0_2.a.
 */
package app.vision;

import ah.AlarmScenario;
import ah.AlarmStep;

public final class ObjectDetectCallback implements zd.e_2 {
    public final zd.a_2 $onBack;
    public final zd.a_2 $onAction;
    public final zd.a_2 $onExtraAction;
    public final AlarmScenario $scenario;
    public final boolean $useFrontCamera;
    public final AlarmStep $videoUri;
    public final int $videoUriAttached;
    /**
     * Fed to b3.t_2.G with its low bit set to form the final argument. The similarly named
     * $videoUriAttached is passed third instead.
     */
    public final int $videoUriAttached$inlined;
    public final boolean $volumeKeysEnabled;
    public final int $volumeKeysToCycleContent;

    /**
     * Values are stored in call order except n3, the last parameter, which is kept as
     * $videoUriAttached$inlined.
     */
    public ObjectDetectCallback(AlarmStep alarmStep, AlarmScenario alarmScenario, int n, int n2, boolean bl, zd.a_2 action, zd.a_2 action2, boolean bl2, zd.a_2 action3, int n3) {
        this.$videoUri = alarmStep;
        this.$scenario = alarmScenario;
        this.$videoUriAttached = n;
        this.$volumeKeysToCycleContent = n2;
        this.$volumeKeysEnabled = bl;
        this.$onBack = action;
        this.$onAction = action2;
        this.$useFrontCamera = bl2;
        this.$onExtraAction = action3;
        this.$videoUriAttached$inlined = n3;
    }

    @Override
    public final Object invoke(Object composer, Object n) {
        b3.m0_2 object = (b3.m0_2) composer;
        ((Integer) n).intValue();
        int changed = b3.t_2.G(this.$videoUriAttached$inlined | 1);
        WakeSequenceScreenKt.SequenceStepCard(this.$videoUri, this.$scenario, this.$videoUriAttached, this.$volumeKeysToCycleContent, this.$volumeKeysEnabled, this.$onBack, this.$onAction, this.$useFrontCamera, this.$onExtraAction, object, changed);
        return ld.e0_2.a;
    }
}
