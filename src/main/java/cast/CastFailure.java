/*
 * A CheckedScope whose getValue always throws ClassCastException, whatever its argument.
 */
package cast;

import app.alarm.store.CheckedScope;

public final class CastFailure extends CheckedScope {
    @Override
    public final Object getValue(Object obj) {
        throw new ClassCastException();
    }

    public CastFailure(int i) {
        super(i);
    }
}
