// Compose join: app.alarm.store.LocalMap = alias of b3.x1_2 (androidx CompositionLocalMap) in the partly renamed files.
package app.alarm.store;
public interface LocalMap extends x1_2 { }
