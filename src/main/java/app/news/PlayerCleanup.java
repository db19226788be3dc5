package app.news;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerCleanup implements b3.e0_2 {
    public final ExoPlayer player;
    public final c.d_2 observer;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final FlagHolder flag;

    public PlayerCleanup(androidx.lifecycle.LifecycleOwner lifecycleOwner, c.d_2 observer, FlagHolder flag, ExoPlayer player) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.flag = flag;
        this.player = player;
    }

    @Override
    public final void a() {
        // The observer is detached from the owner's g() first, then the flag is cleared, then o0()
        // is called. player must be an l7.b0_2 or the cast throws.
        lifecycleOwner.getLifecycle().removeObserver(observer);

        flag.enabled = false;

        ((l7.b0_2) player).o0();
    }
}
