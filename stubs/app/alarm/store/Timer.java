// Compose join: app.alarm.store.Timer = androidx MutableLongState under the name RecordingEventHandler gives its clocks
// (update = setLongValue, in app.news) and the wake screen its stage clock; app.alarm.store.r1_2 extends it, so b3.r1_2.of makes one.
package app.alarm.store;
public interface Timer extends b3.r1_2 { }
