/*
 * Caches the first value from a wrapped ScopedSource. A volatile read plus a recheck under the
 * lock means threads racing on the first get share one stored value, and the delegate is released
 * after that.
 */
package app.di;

public final class ScopedProvider implements ScopedSource {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedSource delegate;
    public volatile Object instance;

    /**
     * An existing ScopedProvider comes back unchanged, so wrapping twice adds no layer; any other
     * source gets a new wrapper that starts at the marker.
     */
    public static ScopedSource wrap(ScopedSource provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = delegate.get();
                    // The lock is reentrant, so delegate.get may have reached get again on this
                    // thread and stored a value; a different stored value throws, while the same
                    // one is kept.
                    Object obj3 = instance;
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    instance = obj;
                    delegate = null;
                }
            }
            return obj;
        }
        return obj;
    }
}
