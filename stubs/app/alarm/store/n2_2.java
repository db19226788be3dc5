// Compose runtime's holder of a RememberObserver under the R8 name app.alarm.store.n2_2: a() gives the observer it wraps
// (app.core.CompositeDisposable reads it).
package app.alarm.store;

public interface n2_2 {
    m2_2 a();
}
