// R8-merged lambda class app.alarm.store.x_2 (several small lambdas under one class, picked by kind): only kind 5 is called, by NavigationLambda, as the click of the tab that is already shown, which does nothing.
package app.alarm.store;

public final class x_2 implements zd.Function0 {
    public final int kind;

    public x_2(int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        return ld.Unit.a;
    }
}
