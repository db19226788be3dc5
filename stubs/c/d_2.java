// lifecycle join: c.d_2 = androidx.lifecycle.LifecycleEventObserver as the news result player's observer is typed (PlayerCleanup detaches it).
package c;

public interface d_2 extends androidx.lifecycle.LifecycleEventObserver {
}
