// javax.inject.Provider under its obfuscated name kd.a_2 (GUIDE "Names" rule 2): Dagger's providers in app.di implement it.
package kd;

public interface a_2 extends javax.inject.Provider<Object> {
}
