/*
 * Builds the body of one of three two-argument callbacks, chosen by kind. Kinds 0 and 1 cast
 * policy to ManufacturerAutostartPolicy, pick one of two message texts by flag, and pass it to
 * k4_2.b with the muted theme color. Kind 2 casts policy to y2.k_2 and calls f5_2.d once per index
 * below f5_2.j_2.b. Every branch calls only composer.S() when its skip test holds, and every
 * branch returns e0_2.a.
 */
package app.autostart;

import app.alarm.store.m0_2;

import e2.q_2;

import ld.e0_2;

import s9.HashHelper;

import app.slider.f5_2;
import app.slider.k4_2;

import app.ui.theme.AppTheme;

public final class AutostartComposable implements zd.e_2 {
    /**
     * Selects the branch in invoke. Values 0 and 1 need a ManufacturerAutostartPolicy in policy,
     * and any other value needs a y2.k_2. The second constructor always sets 2.
     */
    public final int kind;
    /**
     * Typed as Object because it holds either the policy or the progress sink; each branch casts
     * it, so a value that does not match kind throws ClassCastException.
     */
    public final Object policy;
    public final boolean flag;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                m0_2 composer = (m0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // The body runs unless the low two bits of the mask equal 2 and composer.B()
                // returns true. For example, a mask of 6 has low bits 2, so B() alone decides.
                if ((intValue & 3) != 2 || !composer.B()) {
                    // With flag set, the text places manufacturerName inside a fixed prompt to
                    // confirm only after checking that vendor's settings. Otherwise it appends
                    // fixed advice to confirmationIntro.
                    k4_2.b(this.flag ? HashHelper.concat("Подтверждай только если ты реально проверил настройки ", ((ManufacturerAutostartPolicy) this.policy).manufacturerName, " и включил Milevik в автозапуске, фоновой работе или аналогичном списке. Это важно, чтобы будильник не был остановлен оболочкой телефона.") : ((ManufacturerAutostartPolicy) this.policy).confirmationIntro.concat(" Если такого пункта нет, проверь настройки приложений и батареи. Milevik не может автоматически доказать этот статус на этой модели."), null, AppTheme.mutedColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    break;
                } else {
                    composer.S();
                    break;
                }
            case 1:
                m0_2 composer2 = (m0_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer2.B()) {
                    // This is the reverse of case 0: a set flag gives a fixed all-done sentence,
                    // while a clear flag inserts manufacturerName into a sentence that asks for
                    // manual confirmation. This branch also passes bd.a_2.y(13) with changed value
                    // 24576.
                    k4_2.b(this.flag ? "Все проверяемые Android-требования готовы. Ручное требование производителя тоже закрыто." : HashHelper.concat("Все проверяемые Android-требования готовы. Остался автозапуск производителя: Android не может проверить этот тумблер на ", ((ManufacturerAutostartPolicy) this.policy).manufacturerName, ", поэтому перед продолжением нужно ручное подтверждение."), null, AppTheme.mutedColor, bd.a_2.y(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 24576, 0, 262122);
                    break;
                } else {
                    composer2.S();
                    break;
                }
            default:
                m0_2 composer3 = (m0_2) composerObj;
                int intValue2 = ((Number) changedObj).intValue();
                // Both the low bit and the low-two-bits test go to composer.P, which alone decides
                // whether the loop runs.
                if (composer3.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    int count = f5_2.j_2.b;
                    y2.k_2 progressSink = (y2.k_2) this.policy;
                    for (int i = 0; i < count; i++) {
                        int id = f5_2.j_2.b(i);
                        boolean changed = composer3.d(i);
                        Object cached = composer3.M();
                        // q_2(i, 3) is rebuilt and stored only when composer.d(i) reports a change
                        // or the slot holds the b3.m_2.a sentinel. For a count of 3, this gives
                        // three f5_2.d calls for indices 0, 1 and 2, all sharing progressSink and
                        // flag.
                        if (changed || cached == b3.m_2.a) {
                            cached = new q_2(i, 3);
                            composer3.h0(cached);
                        }
                        f5_2.d(z4.o_2.a(r3.m_2.a, false, (zd.c_2) cached), progressSink, id, this.flag, composer3, 0);
                    }
                    break;
                } else {
                    composer3.S();
                    break;
                }
        }
        return e0_2.a;
    }

    /**
     * Pass only 0 or 1 as kind here, since any other value reaches the default branch and fails
     * the cast to y2.k_2.
     */
    public AutostartComposable(boolean flag, ManufacturerAutostartPolicy policy, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.policy = policy;
    }

    public AutostartComposable(y2.k_2 progressSink, boolean flag) {
        this.kind = 2;
        this.policy = progressSink;
        this.flag = flag;
    }
}
