// Compose join: app.alarm.store.CameraTimeoutTimer = androidx MutableIntState (the wake screen's and the quiz's int states);
// app.alarm.store.q1_2 extends it, so b3.q1_2.of makes one.
package app.alarm.store;
public interface CameraTimeoutTimer extends b3.q1_2 { }
