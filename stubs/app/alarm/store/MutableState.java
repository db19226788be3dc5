// Compose join: app.alarm.store.MutableState = alias of b3.j1_2 (androidx MutableState); the most-derived alias, what b3.j1_2.of makes.
package app.alarm.store;
public interface MutableState<T> extends j1_2<T> { }
