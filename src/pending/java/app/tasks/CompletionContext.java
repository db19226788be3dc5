/*
 * Bundles an Executor with an e_2 callback and its own lock object; all three are fixed at
 * construction.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.runtime.e_2;

public final class CompletionContext {
    public final Object lock = new Object();
    public final Executor executor;
    public final e_2 callback;

    public CompletionContext(Executor executor, e_2 callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
