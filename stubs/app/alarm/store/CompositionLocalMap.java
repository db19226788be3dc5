// Compose join: app.alarm.store.CompositionLocalMap = alias of b3.x1_2 (androidx CompositionLocalMap); the most-derived alias, what join.Locals implements.
package app.alarm.store;
public interface CompositionLocalMap extends runtime.LocalMap, runtime.CompositionContext { }
