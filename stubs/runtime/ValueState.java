// Compose join: runtime.ValueState = androidx.compose.runtime.State as the renamed files type an animated value they read (RepeatSettingsContent kind 0).
package runtime;
public interface ValueState extends animation.StateHolder { }
