/*
 * Packs many unrelated callbacks into one Runnable type: the integer kind picks a branch in run(),
 * which casts target to the type that branch expects and acts on it. Branches cover several areas,
 * including advancing a media sequence, muxer timeouts, capture state, audio session ids, player
 * messages, flush counting, accessibility and content-capture change checks, emoji font loading,
 * and releasing resources. Instances are immutable once built. Each branch assumes it runs on the
 * thread its target expects, for example the main thread for kind 2 and the listener set's thread
 * for kind 11.
 */
package media.pipeline;

import app.camera.CameraRestartAction;
import app.camera2.TaggedDispatcher;
import app.camera2.CaptureCallbackDispatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Trace;
import android.view.ActionMode;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Reusable {@link Runnable} for posting callbacks to Handlers and similar mechanisms.
 * {@link #kind} selects the action that is performed on {@link #target}.
 */
public final class TaskRunnable implements Runnable {
	/**
	 * Values 0 through 28 select a named branch, and any other value falls to the default branch,
	 * which treats target as a FrameAnimator.
	 */
	public final int kind;
	/**
	 * The target must match the type the chosen branch casts to, or run() throws
	 * ClassCastException.
	 */
	public final Object target;

	public TaskRunnable(int kind, Object target) {

		this.kind = kind;
		this.target = target;
	}

	/**
	 * Loads emoji font metadata and reports the result to the loader's callback; every outcome
	 * after the initial check ends in cleanUp().
	 */
	private void loadEmojiFont() {
		emoji.FontMetadataLoader loader = (emoji.FontMetadataLoader) this.target;
		synchronized (loader.lock) {
			// A null callback means nobody is waiting, so the load is skipped entirely without
			// cleanUp().
			if (loader.callback == null) {
				return;
			}
		}
		try {
			fonts.FontInfo fetchFontsResult = loader.fetchFonts();

			int result = fetchFontsResult.resultCode;

			if (result == 2) {
				Object object;
				object = loader.lock;
				synchronized (object) {
				}
			}

			// Any non-zero fetch result is thrown here and caught below, so it reaches onFailed
			// instead of onLoaded.
			if (result != 0) {
				throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
			}

			shared.DataHolder emojiCompatMetadataRepo;
			try {
				int trace = tracing.TraceState.flags;
				Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
				provider.FontProviderHelper helper = loader.fontProviderHelper;
				Context context = loader.context;
				helper.getClass();
				fonts.FontInfo[] fetchInfoArray = {fetchFontsResult};
				compat.TypefaceImpl typefaceImpl = typefaces.TypefaceFactory.IMPL;

				compat.TypefaceImpl.beginSection("TypefaceCompat.createFromFontInfo");
				Typeface typeFace;
				try {
					typeFace = typefaceImpl.createFromFontInfo(context, fetchInfoArray, 0);
				} finally {
					Trace.endSection();
				}

				MappedByteBuffer metaDataMap = files.FileMapper.mapFile(loader.context, fetchFontsResult.uri);

				// Both the typeface and the mapped metadata are required; if either is null,
				// loading fails through the outer catch.
				if (metaDataMap != null && typeFace != null) {
					Trace.beginSection("EmojiCompat.MetadataRepo.create");
					try {
						emojiCompatMetadataRepo = new shared.DataHolder(typeFace, emojimeta.MetadataReader.read(metaDataMap));
					} finally {
						Trace.endSection();
					}
				} else {
					throw new RuntimeException("Unable to open file.");
				}
			} finally {
				Trace.endSection();
			}

			// The callback is read and invoked under the lock, so it cannot be swapped between the
			// null check and the call.
			synchronized (loader.lock) {
				callbacks.LoadCallback callback = loader.callback;
				if (callback != null) {
					callback.onLoaded(emojiCompatMetadataRepo);
				}
			}

			loader.cleanUp();
		} catch (Throwable throwable) {
			synchronized (loader.lock) {
				callbacks.LoadCallback callback = loader.callback;

				if (callback != null) {
					callback.onFailed(throwable);
				}
			}
			loader.cleanUp();
		}
	}

	@Override
	public void run() {
		switch (this.kind) {
			// Ends the current item and starts the next one; it is posted by
			// SilentAudioSource.feedSamples once the pending track count reaches zero.
			case 0: {
				ItemConsumer consumer = (ItemConsumer) this.target;

				try {

					// A released sequence is left untouched, so a late post cannot restart
					// playback.
					if (!consumer.sequence.released) {
						consumer.sequence.onItemEnded();
						// The offset grows by each finished item's duration, so later items are
						// placed after everything already played.
						consumer.offsetUs = consumer.offsetUs + consumer.sequence.currentDurationUs;

						// The old loader is released before the replacement is created and
						// started.
						consumer.sequence.currentLoader.release();

						// Advance to the next item, wrapping around after the last one
						consumer.sequence.started = false;

						consumer.sequence.currentIndex++;
						collect.ReadOnlyList items = consumer.sequence.items;
						// For example, with 3 items and index 2, the increment gives 3, which
						// equals the length, so the index wraps to 0 and loopCount increases by
						// one.
						if (consumer.sequence.currentIndex == items.length) {
							consumer.sequence.currentIndex = 0;
							consumer.sequence.loopCount++;
						}
						MediaItemEntry nextHandler = (MediaItemEntry) items.get(consumer.sequence.currentIndex);
						// The new loader is bound to the current thread's Looper; running this on
						// a thread without a Looper throws NullPointerException, which is reported
						// with code 1000.
						consumer.sequence.currentLoader = consumer.sequence.loaderFactory.createLoader(nextHandler, Objects.requireNonNull(Looper.myLooper()), consumer.sequence, consumer.sequence.settings);

						consumer.sequence.currentLoader.start();
					}

				}
				catch (RuntimeException e) {
					consumer.sequence.onError(ProcessingException.wrap(1000, e));
				}

				break;
			}
			// Reports a muxer timeout as a ProcessingException with code 7002, built from the
			// muxer's maxDelayMs.
			case 1: {
				MuxerController muxer = (MuxerController) ((TaggedDispatcher) this.target).target;
				long ms = muxer.maxDelayMs;

				LinkedHashMap events = debug.DebugTraceLog.events;

				synchronized (debug.DebugTraceLog.class) {
				}
				String hint = "Abort: no output sample written in the last " + ms + " milliseconds. DebugTrace: \"Tracing disabled\"";
				IllegalStateException cause = new IllegalStateException(hint);
				ProcessingException error = new ProcessingException("Muxer error", cause, 7002, 0);

				ExportSession muxerLock = muxer.session;
				// With a session present, the error goes to the session's error listener;
				// otherwise it goes to the muxer's listener together with a freshly built result.
				if (muxerLock != null) {
					ErrorListener rendererHost = muxerLock.errorListener;
					rendererHost.getClass();
					rendererHost.onError(error);
				} else {
					results.ResultBuilder publisher = new results.ResultBuilder();
					muxer.listener.onError(publisher.build(), error);
				}

				break;
			}
			// Marks capture as started at most once, and never after the capture has been aborted.
			case 2: {
				imagecapture.ProcessingRequest request = (imagecapture.ProcessingRequest) ((refs.ValueRef) ((CaptureCallbackDispatcher) this.target).delegate).value;

				if (request != null) {
					checks.Checks.logDebug("ProcessingRequest", "onCaptureStarted: request ID = " + request.requestId);
					imagecapture.CaptureState state = request.captureState;
					checks.Checks.checkMainThread();
					if (!state.aborted && !state.captureStarted) {
						state.captureStarted = true;
					}
				}

				break;
			}
			// Generates a new audio session id and pushes it to the renderers when it differs from
			// the stored value.
			case 3: {
				player.PlayerCore playerCore = (player.PlayerCore) this.target;
				common.ThreadedValue audioSessionController = playerCore.audioSessionState;
				Context context = playerCore.context;
				String hint = common.SystemInfo.DEVICE;
				android.media.AudioManager audioManager = audio.AudioManagerCompat.getAudioManager(context);
				int sessionId = audioManager.generateAudioSessionId();
				// generateAudioSessionId returns -1 on failure, and that value is stored as 0
				// instead.
				if (sessionId == -1) {
					sessionId = 0;
				}

				Looper looper = Looper.myLooper();
				Object description;
				// The stored value is read from the copy that belongs to the running thread; any
				// thread other than the app or playback looper fails the state check.
				if (looper == ((common.HandlerWrapper) audioSessionController.appHandler).handler.getLooper()) {
					description = audioSessionController.appValue;
				} else {
					checks.Checks.checkState(looper == ((common.HandlerWrapper) audioSessionController.playbackHandler).handler.getLooper());
					description = audioSessionController.playbackValue;
				}

				int id = ((Integer) description).intValue();

				if (id != sessionId) {
					Integer integer = sessionId;
					audioSessionController.playbackValue = integer;

					common.ValueUpdate update = new common.ValueUpdate(audioSessionController, integer, 0);

					common.HandlerWrapper appHandler = (common.HandlerWrapper) audioSessionController.appHandler;
					// The update is posted only while the app thread is alive, so a dead looper
					// does not receive posts.
					if (appHandler.handler.getLooper().getThread().isAlive()) {
						appHandler.post(update);
					}

					// The same new id is sent as message 10 to renderer targets 1 and 2.
					playerCore.sendRendererMessage(1, 10, sessionId);
					playerCore.sendRendererMessage(2, 10, sessionId);
				}

				break;
			}
			case 4: {
				analytics.AnalyticsCollector collector = ((player.PlayerInternal) this.target).analyticsCollector;

				collector.sendEvent(collector.currentEventTime(), 1034, new player.ListenerEvent(16));

				break;
			}
			case 5: {

				player.PlayerMessage message = (player.PlayerMessage) this.target;

				try {

					boolean b = false;

					if (b) {
						throw (player.PlaybackException) null;
					}

					synchronized (message) {

					}

					// The message is marked processed even when the handler throws, so waiters are
					// not left blocked.
					try {
						message.target.handleMessage(message.type, message.payload);
					} finally {
						message.markAsProcessed(true);
					}

				} catch (player.PlaybackException e) {
					common.Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
					throw new RuntimeException(e);
				}

				break;
			}
			case 6:

				((controls.ControlsManager) this.target).setShown(false);

				break;

			case 7:

				((controls.ControlPanel) this.target).updateViews();

				break;

			case 8: {

				controls.TimeBarView timeBar = (controls.TimeBarView) this.target;
				timeBar.invalidate();
				break;
			}
			case 9: {

				analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.target;

				collector.sendEvent(collector.currentEventTime(), 1028, new player.ListenerEvent(24));
				collector.listeners.release();

				break;
			}
			case 10: {

				render.FrameScheduler scheduler = (render.FrameScheduler) this.target;

				scheduler.onFrame();

				break;
			}
			case 11: {

				common.ListenerSet listenerSet = (common.ListenerSet) this.target;

				// The event is sent only on the listener set's own thread; on any other thread
				// this run does nothing.
				if (Thread.currentThread() == listenerSet.thread) {

					int timeMs = -1;
					listenerSet.sendEvent(timeMs, new analytics.ListenerCall(23));
				}

				break;
			}
			case 12: {

				render.RenderController controller = (render.RenderController) this.target;

				// The threshold is 300000 µs, that is 300 ms; for example, an idle time of 350000
				// flags the renderer for reset and sets the idle time back to 0.
				if (controller.idleTimeUs >= 300000L) {

					render.MediaRenderer renderer = (render.MediaRenderer) controller.rendererRef.value;
					renderer.resetPending = true;

					controller.idleTimeUs = 0L;
				}

				break;
			}
			case 14:
				((layout.LayoutScheduler) this.target).remeasure();
				break;
			case 13: {
				session.SessionProcessor processor = (session.SessionProcessor) this.target;
				processor.close();

				break;
			}
			case 15: {
				text.TextToolbar toolbar = (text.TextToolbar) this.target;
				ActionMode actionMode = toolbar.actionMode;
				if (actionMode != null) {
					actionMode.finish();
				}
				break;
			}
			case 16: {
				codec.FlushTracker tracker = (codec.FlushTracker) this.target;

				Object lock = tracker.lock;
				synchronized (lock) {
					// After shutdown, completions are ignored.
					if (!tracker.shutDown) {
						tracker.pendingFlushCount--;
						// Each run counts one flush as done; for example, with 2 pending, the
						// first run leaves 1 and the second reaches 0 and calls onFlushCompleted.
						// An extra run drops the count below zero and records an
						// IllegalStateException instead.
						if (tracker.pendingFlushCount <= 0) {
							if (tracker.pendingFlushCount < 0) {
								tracker.pendingException =
										new IllegalStateException();
							} else {
								tracker.onFlushCompleted();
							}
						}
					}
				}

				break;
			}
			case 17: {

				final concurrent.CancellableTask task = (concurrent.CancellableTask) this.target;
				if (task != null) {

					task.cancel(null);

				}

				break;
			}
			case 18:

				((platform.ViewUpdater) this.target).update();

				break;
			case 19: {

				platform.AccessibilityBridge bridge = (platform.AccessibilityBridge) this.target;

				final String MEASURE_AND_LAYOUT_SECTION_NAME = "measureAndLayout";

				// Layout is brought up to date before semantics are compared, so the check sees
				// the current tree.
				android.os.Trace.beginSection(MEASURE_AND_LAYOUT_SECTION_NAME);
				try {
					bridge.hostView.measureAndLayout(true);
				} finally {
					android.os.Trace.endSection();
				}
				final String CHECK_FOR_SEMANTIC_CHANGES_SECTION_NAME = "checkForSemanticsChanges";
				android.os.Trace.beginSection(CHECK_FOR_SEMANTIC_CHANGES_SECTION_NAME);
				try {
					bridge.checkForSemanticsChanges();
				} finally {
					android.os.Trace.endSection();
				}

				// Clearing the flag allows the next change check to be scheduled.
				bridge.changeCheckScheduled = false;
				break;
			}
			case 20:
				this.loadEmojiFont();
				break;
			case 21: {
				contentcapture.ContentCaptureManager semanticsOwner = (contentcapture.ContentCaptureManager) this.target;
				// When content capture is disabled, nothing is measured or sent.
				if (semanticsOwner.isEnabled()) {

					Trace.beginSection("ContentCapture:changeChecker");
					try {
						platform.HostView owner = semanticsOwner.view;
						owner.measureAndLayout(true);
						collection.IntSet set = semanticsOwner.previousIds;
						int[] elements = set.elements;
						long[] metadata = set.metadata;

						// metadata holds one word per group of 8 slots, and last is the index of
						// the final group the loop visits.
						int last = metadata.length - 2;

						// Report a disappear event for every previously seen id that is no longer present
						if (last >= 0) {
							int k = 0;
							do {
								long l = metadata[k];

								// A group is skipped only when every control byte has its high bit
								// set and its low bit clear.
								if (((~l << 7) & l & 0x8080808080808080L) != -9187201950435737472L) {
									// A full group holds 8 slots; the last group may hold fewer
									int slots = 8 - (~(k - last) >>> 31);
									for (int i = 0; i < slots; i++) {
										// A control byte below 128 marks an occupied slot, whose
										// id sits at elements[group * 8 + slot].
										if ((l & 0xFFL) < 128L) {
											int childId = elements[(k << 3) + i];
											if (!semanticsOwner.getCurrentNodes().contains(childId)) {
												ArrayList pendingEvents = semanticsOwner.pendingEvents;
												long timeMs = semanticsOwner.currentTimeMs;

												contentcapture.ContentCaptureEvent event = new contentcapture.ContentCaptureEvent(
														childId, timeMs, contentcapture.ContentCaptureEventType.VIEW_DISAPPEAR, null);
												pendingEvents.add(event);
												// Each queued disappear event also sends a signal on
												// the event channel.
												semanticsOwner.eventChannel.trySend(kotlin.Unit.INSTANCE);
											}
										}
										// The shift moves the next slot's control byte into the
										// low 8 bits.
										l = l >> 8;
									}
									if (slots != 8) {
										break;
									}
								}
								if (k == last) {
									break;
								}
								k = k + 1;
							} while (true);
						}

						Trace.beginSection("ContentCapture:sendAppearEvents");

						try {

							platform.HostView owner2 = semanticsOwner.view;
							// Appear events are computed from the root node against rootSnapshot,
							// before the snapshots are replaced below.
							semanticsOwner.sendAppearEvents(owner2.getSemanticsOwner().getRootNode(), semanticsOwner.rootSnapshot);
						} finally {
							Trace.endSection();

						}

						semanticsOwner.updateSnapshots(semanticsOwner.getCurrentNodes());
						semanticsOwner.notifyEvents();
						// The flag is cleared only after events are sent and snapshots updated, so
						// another check can be scheduled afterwards.
						semanticsOwner.checkScheduled = false;
					} finally {
						Trace.endSection();
					}

				}

				break;
			}
			case 22: {
				loading.LoadTask loadable = (loading.LoadTask) this.target;
				loadable.continueLoading();
				break;
			}
			case 23: {
				snapshot.SnapshotRequest runnable = (snapshot.SnapshotRequest) this.target;

				Exception cause = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
				runnable.fail(cause);

				break;
			}
			case 24:

				((resources.ResourceHandle) this.target).close();

				break;
			case 25: {

				resources.ResourceTracker tracker = (resources.ResourceTracker) this.target;
				tracker.closed = true;
				tracker.update();

				break;
			}
			case 26: {
				// Every entry in the map is released; a null map is skipped.
				AbstractMap map = (resources.ResourceMap) ((shared.DataHolder) this.target).resources;
				if (map != null) {
					for (resources.ResourceEntry entry : (Collection<resources.ResourceEntry>) map.values()) {
						entry.release();
					}
				}
				break;
			}
			case 27: {

				display.DisplayTracker displayTracker = (display.DisplayTracker) this.target;
				displayTracker.closed = true;
				displayTracker.update();

				break;
			}
			case 28: {
				AbstractMap values = (resources.ResourceMap) ((CameraRestartAction) this.target).resourceMap;
				if (values != null) {
					for (resources.ResourceEntry entry : (Collection<resources.ResourceEntry>) values.values()) {
						entry.release();
					}
				}
				break;
			}
			// Kinds with no case of their own, including values above 28, run a frame of the
			// FrameAnimator target.
			default:
				anim.FrameAnimator.runFrame((anim.FrameAnimator) this.target);

				break;
		}
	}

	/**
	 * Always builds kind 4 with the player as target; the marker argument is not stored.
	 */
	public TaskRunnable(player.PlayerInternal playerInternal, int marker) {
		this.kind = 4;
		this.target = playerInternal;
	}

	/**
	 * Builds kind 5; only the message is stored as target, not the player.
	 */
	public TaskRunnable(player.PlayerInternal playerInternal, player.PlayerMessage message) {
		this.kind = 5;
		this.target = message;
	}
}
