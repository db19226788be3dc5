/*
 * Rebuilds a stream-sharing use case's capture pipeline when its session reports an error. It
 * keeps the camera ids, the config and the two stream specs that were used to build the pipeline,
 * so onError can rebuild from the same inputs. After rebuilding it publishes the new session
 * config, signals a reset and resets each child of the shared virtual camera.
 */
package app.camera2;

import cameracore.UseCase;

import cameraimpl.ErrorListener;
import cameraimpl.SessionConfig;
import cameraimpl.StreamSpec;
import cameraimpl.UseCaseConfig;

import java.util.HashSet;

import util.CoreUtil;

public final class SessionReconfigurer implements ErrorListener {
    public final StreamSharingUseCase camera;
    public final String cameraId;
    public final String physicalCameraId;
    public final UseCaseConfig sessionConfig;
    public final StreamSpec surfaceA;
    public final StreamSpec surfaceB;

    public SessionReconfigurer(StreamSharingUseCase camera, String cameraId, String physicalCameraId, UseCaseConfig sessionConfig, StreamSpec surfaceA, StreamSpec surfaceB) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.physicalCameraId = physicalCameraId;
        this.sessionConfig = sessionConfig;
        this.surfaceA = surfaceA;
        this.surfaceB = surfaceB;
    }

    @Override
    public final void onError(SessionConfig config) {
        StreamSharingUseCase sharing = this.camera;
        // A use case that is no longer bound to a camera has nothing to rebuild, so the error is
        // ignored.
        if (sharing.getCamera() == null) {
            return;
        }
        // The old pipeline is cleared before the new one is created. The SessionConfig argument is
        // never consulted.
        sharing.clearPipeline();
        sharing.updateSessionConfig(sharing.createPipeline(this.cameraId, this.physicalCameraId, this.sessionConfig, this.surfaceA, this.surfaceB));
        sharing.notifyReset();
        VirtualCamera virtualCamera = sharing.virtualCamera;
        virtualCamera.getClass();
        // Resetting the children must happen on the main thread. The getClass call above throws
        // NullPointerException early if no virtual camera is set.
        CoreUtil.checkMainThread();
        for (UseCase child : (HashSet<UseCase>) virtualCamera.children) {
            virtualCamera.resetChild(child);
        }
    }
}
