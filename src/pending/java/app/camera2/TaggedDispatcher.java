/*
 * Lets one object serve as any of ten single-method callback interfaces, so call sites can pass it
 * wherever one of them is expected. Methods that switch on tag cast target to whatever their
 * branch needs, and a tag outside a method's cases falls into that method's default branch.
 * onStateEvent, accept, apply, dispatchValue and receive ignore the tag. During shutdown,
 * attachCompleter builds a second instance with tag 29. That instance's default branch stores the
 * completer on the repository, which links the deinit future to the release work.
 */
package app.camera2;

import app.camera.FutureFactory;
import app.camera.RenderCallback;
import app.camera.RenderOutputs;

import android.graphics.Bitmap;

import app.alarm.store.MutableState;

import video.StreamUpdateCallback;
import video.VideoCaptureUseCase;
import video.VideoRecorder;

import app.camera4.MediaInfo;
import app.camera4.PlayerAttributes;
import app.camera4.ResultListener;
import app.camera4.ResultPayload;
import app.camera4.StateEvent;
import app.camera4.TrackState;

import arch.ValueFunction;

import audio.AudioSource;

import callbacks.VoidFunction;

import cameracore.CameraExecutors;
import cameracore.CameraRuntime;
import cameracore.CompletionListener;
import cameracore.ImageCaptureError;
import cameracore.ImageCounter;
import cameracore.ImageProxy;
import cameracore.PendingState;
import cameracore.StateHandle;

import cameraimpl.CameraRepository;
import cameraimpl.CaptureStage;
import cameraimpl.ImageReaderProxy;
import cameraimpl.OptionStore;
import cameraimpl.StateListener;
import cameraimpl.VideoCaptureStage;

import capture.CaptureError;
import capture.CaptureRequestInfo;

import concurrent.Completer;
import concurrent.CompleterResolver;

import coroutines.PendingContinuation;

import export.RenderJob;

import extractor.CueTable;
import extractor.SeiOutputs;

import functions.ValueHandler;

import futures.AsyncFunction;
import futures.ImmediateFuture;

import futureutil.FutureAdapter;

import mediautil.FrameSink;
import mediautil.LifecycleObserver;
import mediautil.MathUtils;
import mediautil.ValueCallback;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import listenable.ListenableFuture;

import media.CaptionUtil;
import media.SampleBuffer;
import media.SampleIndexMapper;
import media.StreamMetadata;

import pipeline.CaptureNode;

import player.PlayerImpl;

import media.pipeline.Callback;
import playback.FrameConsumer;
import playback.FrameData;

import rendering.RenderSession;

import results.ResultUtil;

import runnables.CancelAction;
import media.pipeline.TaskRunnable;

import scope.ScopeHolder;

import session.SessionExpiredCallback;
import session.SessionHolder;
import session.SessionListener;

import tasks.SessionTask;
import tasks.TimestampMapper;

import text.CueGroup;

import util.CoreUtil;

/**
 * Shared callback implementation; {@code tag} selects which behaviour a call performs
 * on {@code target}.
 */
public final class TaggedDispatcher implements AsyncFunction, ValueFunction, CompletionListener, CompleterResolver, SampleIndexMapper, StateListener, ScopeHolder, SessionListener, LifecycleObserver, ValueCallback {
    /**
     * Its meaning depends on the method called. For example, 9 selects image counting in
     * onImageAvailable, while 11 selects SEI captions in consume.
     */
    public final int tag;
    public final Object target;

    public TaggedDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onStateEvent(StateEvent event) {
        // Delivery is asynchronous: the event is wrapped in a SessionTask and run on the expired
        // callback's own executor.
        SessionExpiredCallback callback = ((SessionHolder) target).expiredCallback;
        callback.executor.execute(new SessionTask(callback, 8, event));
    }

    @Override
    public void accept(Object obj) {
        ((FrameConsumer) target).consume((FrameData) obj);
    }

    @Override
    public ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((FutureFactory) target).invoke(obj);
    }

    @Override
    public void consume(long time, FrameSink frameSink) {
        // Tag 11 routes SEI data and any other tag routes closed-caption data. Each reads the
        // output buffers of its own target type.
        switch (tag) {
            case 11:
                CaptionUtil.consumeSei(time, frameSink, (SampleBuffer[]) ((SeiOutputs) target).outputs);
                return;
            default:
                CaptionUtil.consumeCcData(time, frameSink, (SampleBuffer[]) ((CueTable) target).outputs);
                return;
        }
    }

    /**
     * Reads the state's current value on every call, so replacing the stored handler redirects all
     * later values.
     */
    public void dispatchValue(Object obj) {
        ((ValueHandler) ((MutableState) target).getValue()).invoke(obj);
    }

    /**
     * Stores the handle on the recorder, replacing any earlier one.
     */
    @Override
    public void receive(StateHandle handle) {
        ((VideoRecorder) target).handle = handle;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (tag) {
            case 9:
                {
                    // The pending count is raised under the counter lock before onImage runs
                    // outside it, so the image is already counted when processing starts.
                    ImageCounter counter = (ImageCounter) target;
                    synchronized (counter.lock) {
                        counter.pendingImages++;
                    }
                    counter.onImage(reader);
                    return;
                }
            default:
                {
                    CaptureNode node = (CaptureNode) target;
                    try {
                        // acquireLatestImage can return null or throw IllegalStateException. Both
                        // cases are reported to the current request as error code 2, and only the
                        // exception case keeps the cause.
                        ImageProxy image = reader.acquireLatestImage();
                        StringBuilder builder = new StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ");
                        CaptureRequestInfo request = (CaptureRequestInfo) node.currentRequest;
                        CoreUtil.debug("CaptureNode",
                                builder.append(request == null ? null : Integer.valueOf(request.requestId)).append(", image.isNull = ")
                                .append(image == null).toString());
                        if (image != null) {
                            node.onImageProxy(image);
                        } else {
                            CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
                            // With no current request there is no one to notify, so the missing
                            // image is dropped.
                            if (current != null) {
                                int requestId = current.requestId;
                                ImageCaptureError error = new ImageCaptureError(2, "Failed to acquire latest image", null);
                                node.sendCaptureError(new CaptureError(requestId, error));
                            }
                        }
                    } catch (IllegalStateException e) {
                        CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
                        if (current != null) {
                            int requestId = current.requestId;
                            ImageCaptureError error = new ImageCaptureError(2, "Failed to acquire latest image", e);
                            node.sendCaptureError(new CaptureError(requestId, error));
                        }
                    }
                    return;
                }
        }
    }

    // Maps a time in microseconds to a sample index within the stream.
    @Override
    public long getSampleIndex(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) target;
        // Example: 500000 us at 48000 samples per second gives 24000. With 10000 total samples
        // that is clamped to 9999, and negative times clamp to 0.
        return MathUtils.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public void invoke(Object obj) {
        switch (tag) {
            case 16:
                {
                    RenderCallback callback = (RenderCallback) target;
                    RenderJob job = (RenderJob) obj;
                    callback.getClass();
                    job.getClass();
                    return;
                }
            case 18:
                {
                    RenderSession session = (RenderSession) target;
                    RenderJob job = (RenderJob) obj;
                    ((Callback) session.callback).renderer.getClass();
                    File workFile = job.workFile;
                    Bitmap thumbnail = job.thumbnail;
                    PendingContinuation continuation = job.continuation;
                    File videoFile = job.videoFile;
                    // compareAndSet makes this block run at most once per job, even if completion
                    // is signalled again.
                    if (job.finished.compareAndSet(false, true)) {
                        // A missing or zero-length video file counts as failure. The outputs are
                        // cleaned up with the flag set, and the continuation resumes with an
                        // IllegalStateException result instead of the file.
                        if (videoFile.isFile() && videoFile.length() > 0L) {
                            RenderOutputs.cleanup(thumbnail, workFile, videoFile, false);
                            // Only an active continuation is resumed; an inactive one is skipped.
                            if (continuation.isActive()) {
                                continuation.resumeWith(videoFile);
                            }
                        } else {
                            RenderOutputs.cleanup(thumbnail, workFile, videoFile, true);
                            if (continuation.isActive()) {
                                continuation.resumeWith(ResultUtil.failure(new IllegalStateException("Rendered video is empty")));
                            }
                        }
                    }
                    return;
                }
            // Tags 21 to 26 and the default each pass target to the matching ResultListener
            // method. Tag 25 passes the player's current payload instead, and the default treats
            // target as a list of cues.
            case 21:
                {
                    ResultPayload payload = (ResultPayload) target;
                    ((ResultListener) obj).onPayloadChanged(payload);
                    return;
                }
            case 22:
                {
                    PlayerAttributes attributes = (PlayerAttributes) target;
                    ((ResultListener) obj).onAttributesChanged(attributes);
                    return;
                }
            case 23:
                {
                    TrackState trackState = (TrackState) target;
                    ((ResultListener) obj).onTrackStateChanged(trackState);
                    return;
                }
            case 24:
                {
                    CueGroup cueGroup = (CueGroup) target;
                    ((ResultListener) obj).onCueGroup(cueGroup);
                    return;
                }
            case 25:
                {
                    PlayerImpl player = (PlayerImpl) target;
                    ((ResultListener) obj).onPayloadChanged(player.state.payload);
                    return;
                }
            case 26:
                {
                    MediaInfo mediaInfo = (MediaInfo) target;
                    ((ResultListener) obj).onMediaInfoChanged(mediaInfo);
                    return;
                }
            default:
                {
                    List list = (List) target;
                    ((ResultListener) obj).onCues(list);
                    return;
                }
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        switch (tag) {
            case 6:
                {
                    // Registers a capture callback that reports stream updates for this completer.
                    // The completer's hash code is stored in the session tags under the
                    // streamUpdate key.
                    VideoCaptureStage stage = (VideoCaptureStage) target;
                    Integer integer = completer.hashCode();
                    ((OptionStore) stage.sessionBuilder.tags).values.put("androidx.camera.video.VideoCapture.streamUpdate", integer);
                    // The same flag object goes to both the callback and the cancellation action,
                    // which runs on the direct executor if the completer is cancelled.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    StreamUpdateCallback callback = new StreamUpdateCallback(cancelled, completer, stage);
                    completer.addCancellationListener(new CancelAction(cancelled, stage, callback, 2), CameraExecutors.direct());
                    stage.sessionBuilder.addCaptureCallback(callback);
                    // The returned string is a debug label. For example, hash code 31 gives the
                    // key followed by [0x1f].
                    return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                            Integer.valueOf(completer.hashCode()));
                }
            case 8:
                {
                    CameraRuntime runtime = (CameraRuntime) target;
                    // Shutdown runs in this order: the controller, then the orientation listener,
                    // then the camera repository. The completer is finished only by the runnable
                    // chained on the repository's future.
                    runtime.controller.shutdown();
                    // The orientation state is touched only if it already exists, so shutdown
                    // never creates it. Its listener is disabled, its listeners cleared and the
                    // rotation reset to -1 under its lock.
                    if (runtime.orientationState.isInitialized()) {
                        PendingState value = (PendingState) runtime.orientationState.getValue();
                        synchronized (value.lock) {
                            value.orientationListener.disable();
                            value.listeners.clear();
                            value.lastRotation = -1;
                        }
                    }
                    CameraRepository repository = runtime.repository;
                    Object lock;
                    lock = repository.lock;
                    ListenableFuture future;
                    synchronized (lock) {
                        // With no cameras there is nothing to release. An existing deinit future
                        // is reused; otherwise an already-completed empty future stands in.
                        if (repository.cameras.isEmpty()) {
                            future = repository.deinitFuture;
                            if (future == null) {
                                future = ImmediateFuture.EMPTY;
                            }
                        } else {
                            future = repository.deinitFuture;
                            // The deinit future is created once and cached, so repeated shutdowns
                            // share it. The tag 29 instance falls to the default branch of this
                            // method, which stores its completer on the repository.
                            if (future == null) {
                                future = FutureAdapter.getFuture(new TaggedDispatcher(29, repository));
                                repository.deinitFuture = future;
                            }
                            // Cameras move into the releasing set before their release calls
                            // start, and each release's listener runs on the direct executor. The
                            // map is then cleared, so later reads find no cameras.
                            repository.releasingCameras.addAll(repository.cameras.values());
                            for (CaptureStage camera : (Collection<CaptureStage>) repository.cameras.values()) {
                                camera.release().addListener(new SessionTask(repository, 25, camera), CameraExecutors.direct());
                            }
                            repository.cameras.clear();
                        }
                    }
                    // Once the repository future completes, the caller's completer is handed to a
                    // runnable on the runtime executor.
                    future.addListener(new TaskRunnable(runtime, 10, completer), runtime.executor);
                    return "CameraX shutdownInternal";
                }
            case 10:
                {
                    AudioSource source = (AudioSource) target;
                    // Release work is posted to the audio source's own executor, along with the
                    // completer it is to finish.
                    source.executor.execute(new TaskRunnable(source, 15, completer));
                    return "AudioSource-release";
                }
            default:
                {
                    CameraRepository repository = (CameraRepository) target;
                    synchronized (repository.lock) {
                        // Only records the completer under the repository lock; nothing in this
                        // branch completes it.
                        repository.deinitCompleter = completer;
                    }
                    return "CameraRepository-deinit";
                }
        }
    }

    /**
     * Fixes the tag at 6, the stream-update branch of attachCompleter; only the stage is kept as
     * target.
     */
    public TaggedDispatcher(VideoCaptureUseCase useCase, VideoCaptureStage stage) {
        this.tag = 6;
        this.target = stage;
    }

    @Override
    public Object transform(Object obj) {
        switch (tag) {
            case 3:
                // Tag 3 runs a VoidFunction and returns its result as Void. Any other tag maps the
                // value through a TimestampMapper, so obj must be a Long.
                return (Void) ((VoidFunction) target).invoke(obj);
            default:
                return ((TimestampMapper) target).map((Long) obj);
        }
    }

    public TaggedDispatcher(Object target, int tag, Object unused) {
        this.tag = tag;
        this.target = target;
    }
}
