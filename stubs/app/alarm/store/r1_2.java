// Compose join: app.alarm.store.r1_2 = alias of b3.r1_2 (androidx MutableLongState) through Timer, a subinterface so one object passes every cast.
package app.alarm.store;
public interface r1_2 extends Timer { }
