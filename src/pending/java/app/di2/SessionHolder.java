/*
 * Reaches the client through the parent binder's config, checking each step for null.
 */
package app.di2;

import camera.CameraConfig;
import client.Client;
import preview.CameraPreviewBinder;
import app.runtime.MathUtils;

public final class SessionHolder {
    public final CameraPreviewBinder parent;
    /**
     * Points back at this same instance.
     */
    public final SessionHolder self = this;

    public SessionHolder(CameraPreviewBinder cameraPreviewBinder) {
        this.parent = cameraPreviewBinder;
    }

    public final Client getClient() {
        // The cast throws if config holds some other type than CameraConfig.
        CameraConfig cameraConfig = (CameraConfig) this.parent.config;
        MathUtils.checkNotNull(cameraConfig);
        // Both the config and the client pass through MathUtils.checkNotNull before the client is
        // returned.
        Client client = cameraConfig.getClient();
        MathUtils.checkNotNull(client);
        return client;
    }
}
