// Stand-in for the device's camera (this machine has none), at the seam the app's camera code calls (g0.c_2.f, R8's outline of ProcessCameraProvider.getInstance(context), hands it out): a back camera whose picture is the image file a person gives, named by the system property milevik.camera (the start command passes MILEVIK_CAMERA). Without that file the device has no camera. Bound to a lifecycle with a preview and an ImageCaptureUseCase, each picture it takes decodes that file, as the frame the camera sees at that moment, and saves it as a JPEG in the use case's output file; a file that can't be decoded fails the capture as a camera error does.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import app.imagecapture.ImageCaptureUseCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraStandIn {
    /** The system property naming the image file the camera "sees". */
    public static final String INPUT_PROPERTY = "milevik.camera";

    private final List<ImageCaptureUseCase> bound = new ArrayList<>();

    private static File input() {
        String path = System.getProperty(INPUT_PROPERTY);
        File file = path == null || path.isEmpty() ? null : new File(path);
        return file != null && file.isFile() ? file : null;
    }

    /** The stand-in has one camera, facing back, present while its image file is given. */
    public boolean hasCamera(CameraSelector selector) {
        return input() != null && selector == CameraSelector.DEFAULT_BACK_CAMERA;
    }

    public void unbindAll() {
        for (ImageCaptureUseCase useCase : bound) {
            useCase.bind(null);
        }
        bound.clear();
    }

    /** Binds the capture use case to this camera; the preview gets no frames (no surface is drawn here). */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview preview, ImageCaptureUseCase capture) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        capture.bind(this::takePicture);
        bound.add(capture);
    }

    /** The frame the camera sees now: the image file decoded, or null without one. */
    public Bitmap frame() {
        File file = input();
        if (file == null) {
            return null;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        Bitmap frame = frame();
        if (frame == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "The camera gave no frame", null)));
            return;
        }
        File output = options.getFile();
        try (OutputStream out = new FileOutputStream(output)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the picture", e)));
            return;
        } finally {
            frame.recycle();
        }
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(output))));
    }
}
