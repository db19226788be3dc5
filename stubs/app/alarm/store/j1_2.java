// Compose join: app.alarm.store.j1_2 = alias of b3.j1_2 (androidx MutableState), a subinterface so one object passes both casts.
package app.alarm.store;
public interface j1_2<T> extends b3.j1_2<T> { }
