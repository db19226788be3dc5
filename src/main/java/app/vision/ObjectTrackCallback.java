/*
 * Restarts either TimeHeader or y2.e4_2.b with four stored objects, two booleans and the composer.
 * It casts the untyped fields back for the variant and returns ld.e0_2.a. Each constructor fixes
 * its own variant, so the stored types always match the branch that reads them.
 */
package app.vision;

import ah.AlarmScenario;

public final class ObjectTrackCallback implements zd.e_2 {
    // Selects which composable is restarted: 0 for the time header, otherwise the library one.
    public final int variant;
    public final Object $modifier;
    public final boolean $enabled;
    public final Object $content;
    public final Object $file;
    public final boolean $hasPermission;
    public final Object $extra;
    public final int $$changed$1;

    /**
     * Variant 0: the scenario goes to $modifier, and the three actions go to $content, $file and
     * $extra.
     */
    public ObjectTrackCallback(AlarmScenario object, boolean bl, zd.a_2 object2, zd.a_2 object3, boolean bl2, zd.a_2 object4, int n) {
        this.variant = 0;
        this.$modifier = object;
        this.$enabled = bl;
        this.$content = object2;
        this.$file = object3;
        this.$hasPermission = bl2;
        this.$extra = object4;
        this.$$changed$1 = n;
    }

    @Override
    public final Object invoke(Object object, Object n2) {
        switch (this.variant) {
            case 0: {
                AlarmScenario scenario = (AlarmScenario) this.$modifier;
                zd.a_2 action = (zd.a_2) this.$content;
                zd.a_2 action2 = (zd.a_2) this.$file;
                zd.a_2 action3 = (zd.a_2) this.$extra;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).intValue();
                int n3 = b3.t_2.G(this.$$changed$1 | 1);
                // The booleans are split here: $enabled is passed second and $hasPermission fifth.
                WakeSequenceScreenKt.TimeHeader(scenario, this.$enabled, action, action2, this.$hasPermission, action3, composer, n3);
                return ld.e0_2.a;
            }
            default: {
                r3.p_2 modifier = (r3.p_2) this.$modifier;
                y2.d4_2 content = (y2.d4_2) this.$content;
                a2.i_2 file = (a2.i_2) this.$file;
                y3.m0_2 extra = (y3.m0_2) this.$extra;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).getClass();
                int n3 = b3.t_2.G(this.$$changed$1 | 1);
                // Here both booleans follow the modifier, with $enabled before $hasPermission.
                y2.e4_2.b(modifier, this.$enabled, this.$hasPermission, content, file, extra, composer, n3);
                return ld.e0_2.a;
            }
        }
    }

    /**
     * Variant 1: the first boolean is $enabled and the second $hasPermission. The y2.d4_2, a2.i_2
     * and y3.m0_2 go to $content, $file and $extra.
     */
    public ObjectTrackCallback(r3.p_2 object, boolean bl, boolean bl2, y2.d4_2 object2, a2.i_2 object3, y3.m0_2 object4, int n) {
        this.variant = 1;
        this.$modifier = object;
        this.$enabled = bl;
        this.$hasPermission = bl2;
        this.$content = object2;
        this.$file = object3;
        this.$extra = object4;
        this.$$changed$1 = n;
    }
}
