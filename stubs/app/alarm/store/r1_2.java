// Compose join: app.alarm.store.r1_2 = alias of b3.r1_2 (androidx MutableLongState), a subinterface so one object passes both casts.
package app.alarm.store;
public interface r1_2 extends b3.r1_2 { }
