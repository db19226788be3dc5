/*
 * Runs one fixed operation on a shared j1_2 state holder, chosen by kind. Most codes write a
 * constant through setValue or Helpers.setBooleanState and return Unit: false, true, null, 0, 2 or
 * md.u_2.X, while 9 negates the stored Boolean. Others return data: 5 wraps the stored zd.c_2 in
 * e2.g_2, 6 invokes the stored Function0, 13 returns the stored Boolean, and 17 to 19 return
 * stored LayoutCoordinates or throw when it is null. Codes with no case, from 29 up or negative,
 * set true.
 */
package app.alarm.ui;

import app.util2.Helpers;
import app.vision.WakeSequenceScreenKt;

import app.alarm.store.j1_2;

import java.util.Set;

import ld.Unit;

import zd.Function0;

public final class ToggleStateAction implements functions.Action {
    public final int kind;

    public final j1_2 state;

    /**
     * kind is not checked here; any code without a case reaches the default branch.
     */
    public ToggleStateAction(int kind, j1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = Unit.a;
        j1_2 state = this.state;
        switch (kind) {
            case 0 -> {Helpers.setBooleanState(state, false);return unit;}
            case 1-> {state.setValue(md.u_2.X);return unit;}


            case 2->{Helpers.setBooleanState(state, true);return unit;}
            case 3->{Helpers.setBooleanState(state, true);return unit;}
            case 4->{Helpers.setBooleanState(state, false);return unit;}
            case 5->{return new e2.g_2((zd.c_2) state.getValue());}
            // The stored Function0 is invoked now and its result, cast to e2.j, is returned in
            // place of Unit.
            case 6->{return (e2.j)((Function0) state.getValue()).invoke();}
            case 7->{state.setValue(0);return unit;}
            case 8-> {state.setValue(2);return unit;}
            // Unboxing throws NullPointerException if the state holds null; TRUE becomes FALSE and
            // back.
            case 9-> {state.setValue(!((Boolean) state.getValue()));return unit;}
            case 10 ->{state.setValue(Boolean.FALSE);return unit;}
            case 11 ->{state.setValue(Boolean.TRUE);return unit;}
            case 12 ->{state.setValue(Boolean.FALSE);return unit;}
            case 13->{return ((Boolean) state.getValue()).booleanValue();}
            case 14->{state.setValue(Boolean.TRUE);return unit;}
            case 15 ->{state.setValue(Boolean.FALSE);return unit;}

            case 16->{
                state.setValue( Boolean.FALSE);

            return unit;}
            case 17 ->{
                // Cases 17, 18 and 19 behave identically: on null they call b2.b_2.d with the
                // message and then throw ja.c_2.
                androidx.compose.ui.layout.LayoutCoordinates selectedScenario = (androidx.compose.ui.layout.LayoutCoordinates) state.getValue();
                if (selectedScenario != null) {
                    return selectedScenario;
                }
                b2.b_2.d("Required value was null.");
                throw new ja.c_2();
            }
            case 18 ->{
                androidx.compose.ui.layout.LayoutCoordinates selectedScenario2 = (androidx.compose.ui.layout.LayoutCoordinates) this.state.getValue();
                if (selectedScenario2 != null) {
                    return selectedScenario2;
                }
                b2.b_2.d("Required value was null.");
                throw new ja.c_2();
            }
            case 19 ->{
                androidx.compose.ui.layout.LayoutCoordinates selectedScenario3 = (androidx.compose.ui.layout.LayoutCoordinates) this.state.getValue();
                if (selectedScenario3 != null) {
                    return selectedScenario3;
                }
                b2.b_2.d("Required value was null.");
                throw new ja.c_2();
            }
            case 20->{
                state.setValue(Boolean.FALSE);

                return unit;}
            case 21->{
                // Reading the static field audioTypes forces WakeSequenceScreenKt to be
                // initialized before the state is set.
                Set set = WakeSequenceScreenKt.audioTypes;
                state.setValue( Boolean.FALSE);

                return unit;}
            case 22 ->{
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 23 ->{
                // Cases 23 and 25 to 28 clear the state to null, while 24, placed among them,
                // writes FALSE.
                state.setValue(null);
                return unit;

                }
            case 25 ->{
                state.setValue(null);
                return unit;
            }
            case 24 ->{
                state.setValue( Boolean.FALSE);
                return unit;
            }
            case 26 ->{
                state.setValue(null);
                return unit;
                }
            case 27 ->{
                state.setValue(null);
                return unit;
                }
            case 28 ->{
                state.setValue( null);
                return unit;
                }
            default -> {
                state.setValue(Boolean.TRUE);
                return unit;
            }

        }
    }
}
