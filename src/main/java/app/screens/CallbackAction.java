/*
 * Wraps a one-argument callback and an AlarmScenario so the pair can run later as a no-argument
 * action. Invoking it passes the stored scenario to the callback and returns Unit. Kind 0 and
 * every other kind do exactly the same thing.
 */
package app.screens;

import core.Unit;

import functions.Function0;
import functions.Function1;

import ah.AlarmScenario;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final AlarmScenario $this_run;
    public final Function1 $writeName;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$writeName.invoke(this.$this_run);
                break;
            default:
                this.$writeName.invoke(this.$this_run);
                break;
        }
        return Unit.INSTANCE;
    }

    public CallbackAction(Function1 writeName, AlarmScenario alarmScenario, int kind) {
        this.kind = kind;
        this.$writeName = writeName;
        this.$this_run = alarmScenario;
    }
}
