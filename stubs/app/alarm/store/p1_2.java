// Compose join: app.alarm.store.p1_2 = alias of b3.p1_2 (androidx MutableFloatState), a subinterface so one object passes both casts.
package app.alarm.store;
public interface p1_2 extends b3.p1_2 { }
