// Compose join: app.alarm.store.d3_2 = androidx.compose.runtime.State under the package name decompiled code gives it; its other name b3.d3_2 (b3.j1_2, MutableState, extends this one).
package app.alarm.store;

public interface d3_2<T> extends b3.d3_2<T> {
}
