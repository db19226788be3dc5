/*
 * On d(), walks the first Z slots of the pending buffer, unwraps each n2_2 entry, drops it from
 * the caller-supplied set and then disposes it; b() and a() do nothing.
 */
package app.core;

import app.alarm.store.m2_2;
import app.alarm.store.n2_2;

import c3.e_2;

import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CompositeDisposable implements m2_2 {
    public final Set disposables;
    public final e_2 pending;

    public CompositeDisposable(Set collection) {
        this.disposables = collection;
        this.pending = new e_2(new n2_2[16]);
    }

    @Override
    public void b() {}

    @Override
    public void a() {}

    @Override
    public void d() {
        e_2 queue = this.pending;
        Object[] entries = queue.X;
        int total = queue.Z;
        int idx = 0;

        while (idx < total) {
            n2_2 wrapper = (n2_2) entries[idx];
            m2_2 disposable = wrapper.a();
            // The constructor keeps the given set itself, so this removal is visible to whoever
            // passed it in.
            this.disposables.remove(disposable);
            disposable.d();
            idx++;
        }
    }
}
