// Compose join: animation.StateHolder = androidx.compose.runtime.State<Float> as the renamed files type an animation's value (RepeatSettingsContent kind 0's constructor).
package animation;
public interface StateHolder extends androidx.compose.runtime.State<Float> { }
