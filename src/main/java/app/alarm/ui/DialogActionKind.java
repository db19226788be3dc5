/*
 * Draws one of five dialog action contents, picked by kind: codes 0 to 3 pass an icon and a
 * Russian label string to m1_2.b, while 4 and any other code pass a title string to k4_2.b. The
 * five public constants are the shared instances that ComposableLambdaCache wraps. Kind 2 builds
 * its icon vector only on first use and keeps it in the static e7.g_2.b.
 */
package app.alarm.ui;

import app.billing.AppUtilsKt;
import app.ui.theme.AppTheme;

import app.alarm.store.m0_2;

import e4.i0_2;

import ld.Unit;

import app.slider.k4_2;
import app.slider.m1_2;

import zd.Function2;

public final class DialogActionKind implements Function2 {
    public static final DialogActionKind PROFILE = new DialogActionKind(0);
    public static final DialogActionKind CANCEL_SELECTION = new DialogActionKind(1);
    public static final DialogActionKind CREATE_ALARM = new DialogActionKind(2);
    public static final DialogActionKind DELETE_SELECTED = new DialogActionKind(3);
    public static final DialogActionKind DELETE_ALARM = new DialogActionKind(4);

    public final int kind;

    public DialogActionKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m0_2 it = (m0_2) o;
        // Low two bits of o2 equal to 2 with B() returning true means only S() runs and nothing is
        // drawn.
        if ((((Number) o2).intValue() & 3) == 2 && it.B()) {
            it.S();
            return Unit.a;
        } else switch(kind) {
            case 0->
                m1_2.b(gf.g_2.C(), "Профиль", null, 0L, it, 48, 12);

            case 1 ->m1_2.b(ra.s_2.q(), "Отменить выбор", null, 0L, it, 48, 12);
            case 2-> {
                // Builds the "add" icon once and caches it.
                androidx.compose.ui.graphics.vector.ImageVector addIcon = e7.g_2.b;
                // The path commands run only while e7.g_2.b is null; the result is written back
                // below, so later calls reuse it.
                if (addIcon == null) {
                    e4.e_2 builder = new e4.e_2("Rounded.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = i0_2.a;
                    androidx.compose.ui.graphics.SolidColor fill = y3.BrushAliasesKt.o0_2(y3.s_2.b);
                    e4.g_2 path = new e4.g_2(0);
                    path.r(18.0F, 13.0F);
                    path.o(-5.0F);
                    path.w(5.0F);
                    path.l(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                    path.t(-1.0F, -0.45F, -1.0F, -1.0F);
                    path.w(-5.0F);
                    path.n(6.0F);
                    path.l(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                    path.t(0.45F, -1.0F, 1.0F, -1.0F);
                    path.o(5.0F);
                    path.v(6.0F);
                    path.l(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                    path.t(1.0F, 0.45F, 1.0F, 1.0F);
                    path.w(5.0F);
                    path.o(5.0F);
                    path.l(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                    path.t(-0.45F, 1.0F, -1.0F, 1.0F);
                    path.j();
                    // path.a and a SolidColor built from y3.s_2.b go to e4.e_2.a with the builder;
                    // the ImageVector that builder.b() returns is then cached.
                    e4.e_2.a(builder, path.a, fill);
                    addIcon = builder.b();
                    e7.g_2.b = addIcon;
                }
                m1_2.b(addIcon, "Создать будильник", null, 0L, it, 48, 12);
            }
            // Kind 3 passes AppTheme.infoColor in the slot the other icons leave as 0L, and 4
            // rather than 12 as the final int.
            case 3->
                m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить выбранные", null, AppTheme.infoColor, it, 48, 4);
            default -> {
                k4_2.b("Удалить будильники?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                return Unit.a;
            }
        }
        return Unit.a;
    }
}
