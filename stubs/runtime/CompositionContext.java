// Compose join: runtime.CompositionContext = the CompositionLocalMap (b3.x1_2) as HomeScreenContent types currentCompositionLocalMap(); app.alarm.store.CompositionLocalMap implements it.
package runtime;
public interface CompositionContext extends b3.x1_2 { }
