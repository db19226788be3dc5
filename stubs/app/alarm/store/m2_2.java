// Compose runtime's RememberObserver under the R8 name app.alarm.store.m2_2, with its three calls under R8 names: the
// smallest form that lets the first commit's app.core.CompositeDisposable (a runtime holder nothing in the app creates)
// compile; the real runtime dispatches remember and forget itself.
package app.alarm.store;

public interface m2_2 {
    void a();

    void b();

    void d();
}
