// Declaration: the first commit's app.imagecapture.ImageCaptureUseCase (SetupActions kind 6 takes the object photo through it) is CameraX's ImageCapture use case: a holder of the real ImageCapture that forwards takePicture to it. A camera that binds it may take the pictures itself (bind): the camera stand-in (standin.camera.CameraStandIn) does, as this machine has no camera.
package app.imagecapture;

import androidx.camera.core.ImageCapture;

import java.util.concurrent.Executor;

public class ImageCaptureUseCase {
    /** What takes the pictures of a use case bound to a camera that is not CameraX's own. */
    public interface Shooter {
        void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback);
    }

    public final ImageCapture useCase;
    private Shooter shooter;

    public ImageCaptureUseCase(ImageCapture useCase) {
        this.useCase = useCase;
    }

    public final void bind(Shooter shooter) {
        this.shooter = shooter;
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        if (shooter != null) {
            shooter.takePicture(options, executor, callback);
        } else {
            useCase.takePicture(options, executor, callback);
        }
    }
}
