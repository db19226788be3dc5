// Compose join: v1.i1_2 = animation-core's Transition.TransitionAnimationState (final) as decompiled code types it: a State of the animated value.
package v1;

public interface i1_2<T> extends app.alarm.store.d3_2<T> {
}
