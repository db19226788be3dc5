/*
 * Serves two values from the component's lazily created camera holder, chosen by the index fixed
 * at construction.
 */
package app.di2;

import dispatch.Dispatcher;
import holder.CameraHolder;
import provider.CameraManagerProvider;

public final class LazyProvider implements CameraManagerProvider {
    public final AppComponent component;
    public final int index;

    /**
     * The index is fixed here, so each instance always serves the same one of its two values.
     */
    public LazyProvider(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        int i = this.index;
        AppComponent appComponent = this.component;
        // index 0 builds the dispatcher, anything else yields the holder's scope
        switch (i) {
            case 0:
                // getValue on the lazy holder creates it on first use and returns the same holder
                // afterwards.
                CameraHolder cameraHolder = (CameraHolder) appComponent.lazyHolder.getValue();
                // The factory is invoked again on every get call; this class keeps no result of
                // its own.
                return (Dispatcher) appComponent.dispatcherFactory.invoke(cameraHolder.context);
            default:
                return ((CameraHolder) appComponent.lazyHolder.getValue()).scope;
        }
    }
}
