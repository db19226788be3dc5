// Compose join: app.alarm.store.q1_2 = alias of b3.q1_2 (androidx MutableIntState), a subinterface so one object passes both casts.
package app.alarm.store;
public interface q1_2 extends b3.q1_2 { }
