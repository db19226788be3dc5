/*
 * Shared singleton holder exposing one eagerly created static instance.
 */
package media.pipeline;

import android.graphics.Bitmap;

/**
 * A {@link MediaLoader} that feeds a raw audio stream and/or a single opaque black image into an
 * {@link AssetSequence}, depending on which track types the sequence asks for.
 */
public final class SilentAudioSource implements MediaLoader {

    public final AssetSequence pipeline;
    public final long startPositionUs;
    /**
     * hasAudio is true when the sequence forces audio or its track types contain 1; hasSilence
     * uses forceVideo and track type 2 in the same way.
     */
    public final boolean hasAudio;
    public final boolean hasSilence;
    public final formats.TrackFormat audioFormat;
    public final formats.TrackFormat silenceFormat;
    public boolean audioWritten;
    public boolean silenceWritten;

    public SilentAudioSource(final AssetSequence pipeline, final long startPositionUs) {
        this.pipeline = pipeline;
        this.startPositionUs = startPositionUs;
        this.hasAudio =
                pipeline.forceAudio || pipeline.trackTypes.contains(1);
        this.hasSilence =
                pipeline.forceVideo || pipeline.trackTypes.contains(2);

        // At least one output must exist, because feedSamples() and start() both assume there is
        // something to deliver.
        checks.Checks.checkState(this.hasAudio || this.hasSilence);

        final formats.TrackFormatBuilder audioFmtBuilder = new formats.TrackFormatBuilder();
        audioFmtBuilder.sampleMimeType = formats.MimeTypes.normalizeMimeType("audio/raw");
        this.audioFormat = new formats.TrackFormat(audioFmtBuilder);

        // silenceFormat is the format feedSamples() passes when it asks the sequence for the audio
        // consumer.
        final formats.TrackFormatBuilder silenceFmtBuilder = new formats.TrackFormatBuilder();
        silenceFmtBuilder.sampleMimeType = formats.MimeTypes.normalizeMimeType("audio/raw");
        silenceFmtBuilder.sampleRate = 44100;
        silenceFmtBuilder.channelCount = 2;
        silenceFmtBuilder.pcmEncoding = 2;
        this.silenceFormat = new formats.TrackFormat(silenceFmtBuilder);
    }

    /** Hands the pending outputs to the sequence, retrying later while a consumer isn't ready. */
    public void feedSamples() {
        final boolean needsAudio = this.hasAudio && !this.audioWritten;
        final boolean needsSilence = this.hasSilence && !this.silenceWritten;
        // There must still be an output pending, so a further call after both outputs are written
        // fails this state check.
        checks.Checks.checkState(needsAudio || needsSilence);

        final AssetSequence sequence = this.pipeline;
        try {
            boolean isLoading = false;

            // Hand over the raw audio stream once its consumer is available
            if (needsAudio) {
                // A null consumer means it is not ready yet; isLoading then causes a retry instead
                // of an error.
                final ItemConsumer writer = sequence.getSampleConsumer(this.silenceFormat);
                if (writer == null) {
                    isLoading = true;
                } else {
                    final AssetSequence owner = writer.sequence;
                    // Once the sequence's pending track count drops to zero and the sequence has
                    // not ended, TaskRunnable kind 0 is posted to advance the sequence to its next
                    // item.
                    final int prev = owner.pendingTrackCount.decrementAndGet();
                    if (prev == 0 && !owner.hasEnded()) {
                        final int cmd = 0;
                        owner.handler.post(new TaskRunnable(cmd, writer));
                    }
                    this.audioWritten = true;
                }
            }

            // Queue a single opaque black 1x1 image once its consumer is available
            if (needsSilence) {
                if (sequence.getSampleConsumer(AssetSequence.IMAGE_FORMAT) != null) {
                    final Bitmap silenceBitmap = Bitmap.createBitmap(
                            new int[]{ -16777216 }, 1, 1, Bitmap.Config.ARGB_8888);
                    sequence.queueImage(silenceBitmap);
                    this.silenceWritten = true;
                } else {
                    isLoading = true;
                }
            }

            // The retry re-enters this loader after 10 ms and repeats until every pending output
            // has been written.
            if (isLoading) {
                // Schedule retry if a consumer isn't ready yet
                final common.HandlerWrapper retryHandler = sequence.handler;
                final app.camera.IndexedTask retryTask = new app.camera.IndexedTask(29, this);
                retryHandler.handler.postDelayed(retryTask, 10L);
            }
        } catch (ProcessingException e) {
            sequence.onError(e);
        } catch (RuntimeException e) {
            // Unexpected runtime failures are reported as a ProcessingException with code 1000
            // rather than escaping to the handler.
            sequence.onError(ProcessingException.wrap(1000, e));
        }
    }

    @Override
    public collect.ReadOnlyMap getCapabilities() {
        return collect.SimpleReadOnlyMap.EMPTY;
    }

    @Override
    public int configureRequest(progress.ProgressHolder request) {
        // Progress is 0 when both outputs are pending, 50 when exactly one is pending, and 99 when
        // none is pending; for example, audio written but the image still pending gives 50.
        boolean hasLoadingComponents = this.hasAudio && !this.audioWritten;
        boolean hasVideoComponents = this.hasSilence && !this.silenceWritten;

        if (hasLoadingComponents && hasVideoComponents) {
            request.value = 0;
        } else if (!hasLoadingComponents && !hasVideoComponents) {
            request.value = 99;
        } else {
            request.value = 50;
        }
        return 2;
    }

    @Override
    public void release() {
        // Nothing to release
    }

    @Override
    public void start() {
        final long startPositionUs = this.startPositionUs;
        final AssetSequence sequence = this.pipeline;
        // The start position is reported to the sequence as this item's duration.
        sequence.onDurationUs(startPositionUs);

        // The track count equals the number of outputs present: 2 when both audio and image exist,
        // 1 otherwise.
        final int clockType = (this.hasAudio && this.hasSilence) ? 2 : 1;
        sequence.setTrackCount(clockType);

        if (this.hasAudio) {
            sequence.onTrackAdded(2, this.audioFormat);
        }

        if (this.hasSilence) {
            sequence.onTrackAdded(2, AssetSequence.IMAGE_FORMAT);
        }

        // The first delivery attempt happens right away; any output whose consumer is missing is
        // retried through the delayed task.
        this.feedSamples();
    }
}
