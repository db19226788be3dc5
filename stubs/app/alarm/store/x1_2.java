// Compose join: app.alarm.store.x1_2 = alias of b3.x1_2 (androidx CompositionLocalMap).
package app.alarm.store;
public interface x1_2 extends b3.x1_2 { }
