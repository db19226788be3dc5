/**
 * Declaration: an R8-merged library base class under the made-up name app.alarm.store.CheckedScope
 * (its library is not identified): the constructor's int and the getValue(Object) its subclass
 * cast.CastFailure overrides, the smallest code that lets that subclass compile.
 */
package app.alarm.store;

public abstract class CheckedScope {
    protected CheckedScope(int kind) {
    }

    public abstract Object getValue(Object obj);
}
