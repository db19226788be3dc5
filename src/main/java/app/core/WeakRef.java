/*
 * Holds its target weakly, so garbage collection can clear it.
 */
package app.core;

import java.lang.ref.WeakReference;

@SuppressWarnings("rawtypes")
public final class WeakRef extends WeakReference {
    public WeakRef(Object target) {
        super(target);
    }
}
