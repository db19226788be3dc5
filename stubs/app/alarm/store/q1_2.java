// Compose join: app.alarm.store.q1_2 = alias of b3.q1_2 (androidx MutableIntState) through CameraTimeoutTimer, a subinterface so one object passes every cast.
package app.alarm.store;
public interface q1_2 extends CameraTimeoutTimer { }
