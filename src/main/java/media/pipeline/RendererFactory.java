package media.pipeline;

import android.media.metrics.LogSessionId;
import android.view.Surface;

/**
 * Factory for creating {@link Renderer} instances for audio and video formats.
 */
public interface RendererFactory {

	/**
	 * Creates a {@link Renderer} for the given audio format.
	 *
	 * @param format      the audio track's {@link formats.TrackFormat}
	 * @param log_session a logging session ID
	 * @return the created {@link Renderer}
	 * @throws ProcessingException if the renderer cannot be created
	 */
	Renderer createAudioRenderer(
			formats.TrackFormat format,
			LogSessionId log_session) throws ProcessingException;

	/**
	 * Creates a {@link Renderer} for the given video format.
	 *
	 * @param format      the video track's {@link formats.TrackFormat}
	 * @param surface     the {@link Surface} for video frame output
	 * @param allow_hwa   flag passed on to the renderer
	 * @param log_session a logging session ID
	 * @return the created {@link Renderer}
	 * @throws ProcessingException if the renderer cannot be created
	 */
	Renderer createVideoRenderer(
			formats.TrackFormat format,
			Surface surface,
			boolean allow_hwa,
			LogSessionId log_session) throws ProcessingException;
}
