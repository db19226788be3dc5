// javax.inject.Provider under the R8-merged name b0.f_2 (GUIDE "Names" rule 2): the delegate that app.di.LazyProvider (Dagger's SingleCheck) asks once.
package b0;

public interface f_2 extends javax.inject.Provider<Object> {
}
