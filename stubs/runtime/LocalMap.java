// Compose join: runtime.LocalMap = alias of b3.x1_2 (androidx CompositionLocalMap) in the partly renamed files.
package runtime;
public interface LocalMap extends app.alarm.store.LocalMap { }
