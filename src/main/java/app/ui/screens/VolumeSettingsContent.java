/*
 * Composable content that emits a column with two AppUtilsKt.LabeledTextRow rows. One is bound to
 * $gradualVolume with a PhotoToggle handler, the other to $repeatUntilOff with a j2.h1_2 handler.
 * Each row reads its Boolean from a state holder during composition and gets a callback kept in a
 * composer slot.
 */
package app.ui.screens;

import app.billing.AppUtilsKt;
import ru.milevik.app.MilevikApplication;

public final class VolumeSettingsContent implements zd.e_2 {
    public final le.a0_2 $scope;
    public final MilevikApplication $application;
    public final b3.j1_2 $gradualVolume;
    public final androidx.compose.runtime.snapshots.SnapshotStateList $options;
    public final b3.j1_2 $volumeState;
    public final b3.j1_2 $stepState;
    public final b3.j1_2 $lightState;
    public final b3.j1_2 $repeatUntilOff;

    public VolumeSettingsContent(le.a0_2 coroutineScope, MilevikApplication milevikApplication, b3.j1_2 mutableState, androidx.compose.runtime.snapshots.SnapshotStateList deckRepository, b3.j1_2 mutableState2, b3.j1_2 mutableState3, b3.j1_2 mutableState4, b3.j1_2 mutableState5) {
        this.$scope = coroutineScope;
        this.$application = milevikApplication;
        this.$gradualVolume = mutableState;
        this.$options = deckRepository;
        this.$volumeState = mutableState2;
        this.$stepState = mutableState3;
        this.$lightState = mutableState4;
        this.$repeatUntilOff = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b3.m0_2 composer = (b3.m0_2) obj;
        // When the low two bits of obj2 equal 2 and composer.B() returns true, only composer.S()
        // runs and no rows are emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            c2.a0_2 columnPolicy = c2.y_2.a(c2.i_2.g(4), r3.b_2.l0, composer, 6);
            int iHashCode = Long.hashCode(composer.T);
            b3.x1_2 localMap = composer.l();
            r3.p_2 modifierMaterialize = r3.a_2.c(composer, r3.m_2.a);
            r4.y_2 constructor = r4.f_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.k0();
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e);
            b3.t_2.F(composer, localMap, r4.f_2.d);
            b3.t_2.F(composer, Integer.valueOf(iHashCode), r4.f_2.f);
            b3.t_2.B(composer, r4.f_2.g);
            b3.t_2.F(composer, modifierMaterialize, r4.f_2.c);
            b3.j1_2 gradualVolume = this.$gradualVolume;
            // Unboxing throws NullPointerException if the holder contains null.
            boolean z = (Boolean) gradualVolume.getValue();
            composer.X(-1224400529);
            le.a0_2 coroutineScope = this.$scope;
            // The PhotoToggle is rebuilt only when composer.h returns true for the scope or for
            // the application, or when the slot holds the b3.m_2.a sentinel. $gradualVolume,
            // $options and the three other holders are not checked, so replacing only one of them
            // keeps the earlier PhotoToggle.
            boolean zChanged = composer.h(coroutineScope);
            MilevikApplication application = this.$application;
            zChanged = zChanged | composer.h(application);
            Object objRememberedValue = composer.M();
            b3.f_2 empty = b3.m_2.a;
            if (zChanged || objRememberedValue == empty) {
                PhotoToggle photoToggle = new PhotoToggle(gradualVolume, this.$options, coroutineScope, this.$volumeState, this.$stepState, this.$lightState, application);
                composer.h0(photoToggle);
                objRememberedValue = photoToggle;
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) objRememberedValue;
            composer.p(false);
            AppUtilsKt.LabeledTextRow(6, composer, "Постепенно увеличивать громкость", function1, z);
            b3.j1_2 mutableState = this.$repeatUntilOff;
            boolean repeat = (Boolean) mutableState.getValue();
            composer.X(5004770);
            Object objRememberedValue2 = composer.M();
            // Created once, while the slot holds the sentinel, and no key is checked. It therefore
            // stays bound to the first $repeatUntilOff holder it saw.
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = new j2.h1_2(13, mutableState);
                composer.h0(objRememberedValue2);
            }
            zd.c_2 function12 = (zd.c_2) objRememberedValue2;
            composer.p(false);
            AppUtilsKt.LabeledTextRow(390, composer, "Повторять до отключения", function12, repeat);
            // Closes the column node opened at the top.
            composer.p(true);
        }
        return ld.e0_2.a;
    }
}
