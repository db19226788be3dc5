/*
 * Process-wide entry point to the transport runtime. initialize builds the component graph once
 * and stores it in the volatile instance, and getInstance reads the runtime out of that graph.
 * getInstance throws IllegalStateException until initialize has run.
 */
package transport;

import android.content.Context;

import billing.BillingRepository;

import app.news.TrustedAppBuilder;

import java.util.concurrent.Executor;

import k6.TaskRunnable;

import app.runtime.SessionCoordinator;

public final class TransportRuntime {

    public static volatile CloseableHolder instance;
    public final BillingRepository eventStore;

    public TransportRuntime(BillingRepository eventStore, SessionCoordinator uploader) {
        this.eventStore = eventStore;
        final Executor executor = (Executor) uploader.owner;
        // Construction schedules a TaskRunnable on the coordinator's owner, which must be an
        // Executor.
        executor.execute(new TaskRunnable(1, uploader));
    }

    public static TransportRuntime getInstance() {
        CloseableHolder instance = TransportRuntime.instance;
        if (instance != null) {
            return (TransportRuntime) instance.initFactory.get();
        } else {
            throw new IllegalStateException("Not initialized!");
        }
    }

    public static void initialize(Context context) {
        // The unlocked volatile read skips the lock once the graph exists. The second check under
        // the lock stops concurrent first calls from building two graphs.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TrustedAppBuilder grandPrix = new TrustedAppBuilder();
                    context.getClass();
                    grandPrix.context = context;
                    instance = grandPrix.createComponentGraph();
                }
            }
        }
    }
}
