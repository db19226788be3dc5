/*
 * Returns a value built once by a delegate: while instance holds the UNINITIALIZED marker, get
 * asks the delegate, stores its result and then drops the delegate, so later calls return the
 * stored value.
 */
package app.di;

import b0.f_2;

public final class LazyProvider implements ScopedSource {
    public static final Object UNINITIALIZED = new Object();
    public volatile f_2 delegate;
    public volatile Object instance;

    @Override
    public final Object get() {
        Object obj = instance;
        if (obj == UNINITIALIZED) {
            f_2 delegate = this.delegate;
            if (delegate == null) {
                return instance;
            }
            obj = delegate.get();
            instance = obj;
            this.delegate = null;
        }
        return obj;
    }
}
