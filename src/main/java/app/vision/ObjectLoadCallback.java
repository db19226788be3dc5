/*
 * Holds up to five untyped arguments plus a boolean and an int. On invoke it casts them back to
 * the types its variant needs and calls one composable: SequenceFooter for 0, y1.g_2.c for 1,
 * y2.c0_2.b for 2, y2.l_2.f for 3 and y2.v3_2.d otherwise. Three constructors fix variants 1, 3
 * and 2; the fourth takes the variant from its last argument, so only it can reach 0 or the
 * default. The casts in each branch must agree with where that variant's constructor stored each
 * value, or a ClassCastException follows.
 */
package app.vision;

import ah.AlarmScenario;
import ah.AlarmStep;

public final class ObjectLoadCallback implements zd.e_2 {
    // Selects which composable is restarted.
    public final int variant;
    public final Object $message;
    public final Object $modifier;
    public final boolean $enabled;
    public final Object $colors;
    public final Object $content;
    public final Object $textStyle;
    public final int $$changed$1$1;

    /**
     * Variant 1: the y1.d_2 goes to $modifier, the r3.p_2 to $content, the three-argument function
     * to $textStyle and the action to $colors.
     */
    public ObjectLoadCallback(String object, boolean bl, y1.d_2 config, r3.p_2 source, zd.f_2 function3, zd.a_2 action, int n) {
        this.variant = 1;
        this.$message = object;
        this.$enabled = bl;
        this.$modifier = config;
        this.$content = source;
        this.$textStyle = function3;
        this.$colors = action;
        this.$$changed$1$1 = n;
    }

    /**
     * Variant 3: the r3.p_2 goes to $message, the action to $colors, the y3.m0_2 to $modifier, the
     * y2.i1_2 to $content and the two-argument function to $textStyle.
     */
    public ObjectLoadCallback(r3.p_2 config, zd.a_2 action, boolean bl, y3.m0_2 target, y2.i1_2 object, zd.e_2 function2, int n6) {
        this.variant = 3;
        this.$message = config;
        this.$colors = action;
        this.$enabled = bl;
        this.$modifier = target;
        this.$content = object;
        this.$textStyle = function2;
        this.$$changed$1$1 = n6;
    }

    /**
     * object, object2, object3, provider2 and provider go to $message, $modifier, $colors,
     * $content and $textStyle. With n7 equal to 0, that branch casts $colors, $content and
     * $textStyle to zd.a_2, so the values passed must be those actions.
     */
    public ObjectLoadCallback(Object object, Object object2, boolean bl, Object object3, ld.f_2 provider2, ld.f_2 provider, int n6, int n7) {
        this.variant = n7;
        this.$message = object;
        this.$modifier = object2;
        this.$enabled = bl;
        this.$colors = object3;
        this.$content = provider2;
        this.$textStyle = provider;
        this.$$changed$1$1 = n6;
    }

    /**
     * Variant 2: the b5.a_2 goes to $message, the r3.p_2 to $modifier, the y2.z_2 to $colors, and
     * the two a4.h_2 values to $content and then $textStyle.
     */
    public ObjectLoadCallback(boolean bl, b5.a_2 config, r3.p_2 source, y2.z_2 uiState, a4.h_2 transition, a4.h_2 object, int n2) {
        this.variant = 2;
        this.$enabled = bl;
        this.$message = config;
        this.$modifier = source;
        this.$colors = uiState;
        this.$content = transition;
        this.$textStyle = object;
        this.$$changed$1$1 = n2;
    }

    @Override
    public final Object invoke(Object object, Object n2) {
        switch (this.variant) {
            case 0: {
                AlarmScenario scenario = (AlarmScenario) this.$message;
                AlarmStep step = (AlarmStep) this.$modifier;
                zd.a_2 action = (zd.a_2) this.$colors;
                zd.a_2 action2 = (zd.a_2) this.$content;
                zd.a_2 action3 = (zd.a_2) this.$textStyle;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).intValue();
                // Every branch passes b3.t_2.G of $$changed$1$1 with its low bit set as the final
                // argument.
                int n4 = b3.t_2.G(this.$$changed$1$1 | 1);
                WakeSequenceScreenKt.SequenceFooter(scenario, step, this.$enabled, action, action2, action3, composer, n4);
                return ld.e0_2.a;
            }
            case 1: {
                String message = (String) this.$message;
                y1.d_2 config = (y1.d_2) this.$modifier;
                r3.p_2 source = (r3.p_2) this.$content;
                zd.f_2 function3 = (zd.f_2) this.$textStyle;
                zd.a_2 action4 = (zd.a_2) this.$colors;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).getClass();
                int n5 = b3.t_2.G(this.$$changed$1$1 | 1);
                y1.g_2.c(message, this.$enabled, config, source, function3, action4, composer, n5);
                return ld.e0_2.a;
            }
            case 2: {
                b5.a_2 config = (b5.a_2) this.$message;
                r3.p_2 source2 = (r3.p_2) this.$modifier;
                y2.z_2 uiState = (y2.z_2) this.$colors;
                a4.h_2 transition = (a4.h_2) this.$content;
                a4.h_2 transition2 = (a4.h_2) this.$textStyle;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).getClass();
                int n7 = b3.t_2.G(this.$$changed$1$1 | 1);
                y2.c0_2.b(this.$enabled, config, source2, uiState, transition, transition2, composer, n7);
                return ld.e0_2.a;
            }
            case 3: {
                r3.p_2 source3 = (r3.p_2) this.$message;
                zd.a_2 action = (zd.a_2) this.$colors;
                y3.m0_2 target = (y3.m0_2) this.$modifier;
                y2.i1_2 options = (y2.i1_2) this.$content;
                zd.e_2 function2 = (zd.e_2) this.$textStyle;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).getClass();
                int n8 = b3.t_2.G(this.$$changed$1$1 | 1);
                y2.l_2.f(source3, action, this.$enabled, target, options, function2, composer, n8);
                return ld.e0_2.a;
            }
            // Reached for any variant other than 0 to 3. It has no return of its own and falls
            // through to the shared one below.
            default: {
                r3.p_2 source4 = (r3.p_2) this.$message;
                y2.x3_2 controller = (y2.x3_2) this.$modifier;
                a2.j renderer = (a2.j) this.$colors;
                l3.g_2 first = (l3.g_2) this.$content;
                l3.g_2 second = (l3.g_2) this.$textStyle;
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n2).getClass();
                int n9 = b3.t_2.G(this.$$changed$1$1 | 1);
                y2.v3_2.d(source4, controller, this.$enabled, renderer, first, second, composer, n9);
            }
        }
        return ld.e0_2.a;
    }
}
