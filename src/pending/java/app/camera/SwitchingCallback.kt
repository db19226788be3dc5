/*
 * Wraps many small one-argument function bodies in a single callable class: the `kind` given at
 * construction picks which body runs, `target` is the object that body works on, and the call
 * argument supplies the per-call value. Each branch casts `target` and the argument to the types
 * it expects, so a mismatched pairing fails with a ClassCastException only when the function is
 * invoked, not when it is built. The branches share no state with each other. Bodies with no
 * useful result return Unit, and the others return a computed value such as a flag, a consumed
 * amount, a string or a restored controller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.camera

import android.content.Context
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.view.View
import app.alarm.store.CompositionRecorder
import app.alarm.store.Producer
import app.alarm.store.RecomposerImpl
import app.alarm.store.RecomposerState
import app.alarm.store.RuntimeChecks
import app.alarm.store.SingleSubscriptionManager
import app.alarm.store.SwitchCaseFunction
import app.alarmui.CleanupTask
import app.camera.preview.CameraPreviewBinder
import processing.Preconditions
import app.collection.ObjectSet
import app.collections.Collection2
import app.collections.Map2
import app.compose.effects.ViewKeepScreenOnEffect
import app.coroutines.Completable
import app.coroutines.ResumableContinuation
import app.coroutines.channels.ContentObserverSource
import app.diagnostics.Logger2
import numeric.Processor
import app.gesture.Anchor
import app.gesture.CameraSessionController
import app.navigation.BackStackEntry
import app.navigation.BackStackItem
import app.navigation.Destination
import app.navigation.Navigator
import app.registry.Entry
import app.saveable.SaveableCheck
import app.scroll.ResourceHandle
import app.scroll.ScrollableState
import app.selection.HandleAnchor
import app.selection.Provider
import app.selection.Request
import app.selection.Selector
import app.semantics.Receiver
import app.support.BundleUtils
import app.support.ResultSource
import app.text.StringUtils
import app.text.input.CommitTextCommand
import app.text.input.DeleteAllCommand
import app.text.input.DeleteSurroundingTextCommand
import app.text.input.DeleteSurroundingTextInCodePointsCommand
import app.text.input.EditCommand
import app.text.input.FinishComposingTextCommand
import app.text.input.ImeCommand
import app.text.input.SetComposingTextCommand
import app.text.input.SetSelectionCommand
import app.ui.CursorKind
import app.ui.ScrollbarState
import app.transform.TransformRequest
import app.transform.Transformer
import app.init.ContextUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import java.util.concurrent.CancellationException

/**
 * Instances are meant to be passed wherever a `(Any?) -> Any?` is expected. `kind` is fixed for
 * the object's lifetime, so one instance always runs the same branch.
 */
class SwitchingCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {

	// The third argument is not used.
	constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target)

	// Runs one of several small function bodies, selected by [kind], on [target] and the argument.
	override fun invoke(arg: Any?): Any? {
		// Any kind outside 0 to 28, including negative values, falls through to the final `else`
		// branch that restores navigation state.
		return when (kind) {

			// Completes the continuation with Unit and ignores the argument.
			0 -> {
				val job: Completable = target as ResumableContinuation<*>
				job.complete(Unit)
				Unit
			}

			1 -> {
				val handle = target as ContinuationOwner
				handle.job.complete(Unit)
				Unit
			}

			// Wraps the newly reported camera in an event and posts it to the preview binder's
			// event source. The `events` field must actually be a ContentObserverSource, or the
			// cast fails.
			2 -> {
				val owner = target as CameraController
				val camera = arg as ActiveCamera
				val binderRef = owner.previewBinder
				val chEv = ActiveCameraEvent(camera)
				val ho = binderRef.events as ContentObserverSource
				ho.post(chEv)
				Unit
			}

			3 -> {
				val recorder = target as CompositionRecorder
				recorder.record(arg)
				Unit
			}

			// Runs when the effect job finishes. `arg` is its completion cause, which may be null.
			4 -> {
				val recomposer = target as RecomposerImpl
				val cause = arg as Throwable?
				val effectCancelled = CancellationException("Recomposer effect job completed")
				// The original cause is chained under the cancellation, so anyone inspecting the
				// shutdown can see why the effect ended.
				effectCancelled.initCause(cause)
				// The whole transition happens under `stateLock`, so no other thread sees a
				// half-updated state between the state change and the job cancellation.
				synchronized(recomposer.stateLock) {
					val ej = recomposer.runnerJob
					// With a runner job, the recomposer only goes to ShuttingDown, and the
					// completion handler registered below runs after the job ends. Without one, it
					// goes straight to ShutDown and keeps the cancellation as its close cause.
					if (ej != null) {
						recomposer.state.updateState(null, RecomposerState.ShuttingDown)
						ej.cancel(effectCancelled)
						recomposer.pendingWork = null
						val newCause = SwitchCaseFunction(recomposer, 3, cause)
						ej.onCompletion(newCause)
					} else {
						recomposer.closeCause = effectCancelled
						recomposer.state.updateState(null, RecomposerState.ShutDown)
					}
				}
				Unit
			}

			// Records one object read during a snapshot. It keeps a single object in
			// `workingSoleWatchedObject` and only allocates a set when a second object arrives. At
			// most one of the two fields is non-null at a time.
			5 -> {
				val ssm4 = target as SingleSubscriptionManager
				val mflow = ssm4.subscription!!
				if (ssm4.subscription != mflow) RuntimeChecks.reportIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
				val ws = ssm4.workingWatchSet
				val sos = ssm4.workingSoleWatchedObject
				if (ws != null) {
					if (sos != null) {
						RuntimeChecks.reportIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null")
					}
					ws.add(arg)
				} else if (sos == null) {
					ssm4.workingSoleWatchedObject = arg
				} else {
					// Promotion case: the sole object and the new one move into a fresh set, and
					// the sole slot is cleared to keep the one-field-at-a-time rule.
					val newWs = ObjectSet<Any?>()
					newWs.add(sos)
					newWs.add(arg)
					ssm4.workingWatchSet = newWs
					ssm4.workingSoleWatchedObject = null
				}
				Unit
			}

			// Queues the argument at the tail, so pending requests are handled in arrival order.
			6 -> {
				((target as RequestCloseHolder).pendingRequests as ArrayDeque<Any?>).addLast(arg)
				Unit
			}

			7 -> {
				((target as CameraPreviewBinder).pendingCameras as ArrayDeque<Any?>).addLast(arg)
				Unit
			}

			8 -> {
				val source = target as ResultSource
				source.result
			}

			// Returns true only if, for every awaited key, the frame's value for that key is one
			// of the listed acceptable values. An empty map matches any frame, and the loop stops
			// at the first mismatch.
			9 -> {
				val mask = arg as FrameMetadata
				val awaited = target as Map<CaptureResult.Key<*>, List<Any?>>
				var matched = true
				for ((metaKey, metaValue) in awaited) {
					if (!metaValue.contains(mask.get(metaKey))) {
						matched = false
						break
					}
				}
				matched
			}

			// Applies a drag delta to the session and returns how much of it was consumed, with
			// the same sign as the argument. The delta is negated on entry and again on return. If
			// movement in that direction is blocked, nothing is consumed and 0 is returned.
			10 -> {
				val csc = target as CameraSessionController
				var delta = -(arg as Float)
				if (!(delta < 0.0f) || csc.canMoveNegative()) {
					if (!(delta > 0.0f) || csc.canMovePositive()) {
						if (!(Math.abs(csc.pendingScroll) <= 0.5f)) {
							Logger2.reportIllegalState("entered drag with non-zero pending scroll")
						}
						csc.dragging = true
						csc.pendingScroll = csc.pendingScroll + delta
						// Whole steps are only taken once the accumulated scroll passes half a
						// unit. For example, an argument of -2.3 gives delta 2.3 and pendingScroll
						// 2.3, which rounds to an offset of 2.
						if (Math.abs(csc.pendingScroll) > 0.5f) {
							val pending = csc.pendingScroll
							val offset = Math.round(pending)
							// When a secondary anchor exists, it must also be able to shift by the
							// same offset. Otherwise the move is abandoned and the layout is asked
							// to remeasure instead.
							var newAnchor = (csc.anchors.value as Anchor).offsetBy(offset, !csc.reversed)
							if (newAnchor != null) {
								val rhs = csc.secondaryAnchor
								if (rhs != null) {
									val shifted = rhs.offsetBy(offset, true)
									if (shifted == null) {
										newAnchor = null
									} else {
										csc.secondaryAnchor = shifted
									}
								}
							}
							if (newAnchor != null) {
								csc.updateAnchors(newAnchor, csc.reversed, true)
								csc.changeSignal.value = Unit
								csc.dispatch(pending - csc.pendingScroll, newAnchor)
							} else {
								csc.remeasurement?.forceRemeasure()
								csc.dispatch(pending - csc.pendingScroll, csc.currentAnchor())
							}
						}
						// If more than half a unit is still pending after dispatch, that remainder
						// is taken off the consumed delta and discarded, so the next drag starts
						// from zero.
						if (!(Math.abs(csc.pendingScroll) <= 0.5f)) {
							delta = delta - csc.pendingScroll
							csc.pendingScroll = 0.0f
						}
					} else {
						delta = 0.0f
					}
				} else {
					delta = 0.0f
				}
				-delta
			}

			// Turns keepScreenOn on and returns an effect object that is given the view's previous
			// setting.
			11 -> {
				val view2 = target as View
				val prev = view2.keepScreenOn
				view2.keepScreenOn = true
				ViewKeepScreenOnEffect(view2, prev)
			}

			12 -> {
				val state = target as ScrollableState
				CleanupTask(1, state)
			}

			13 -> {
				val state2 = target as ResourceHandle
				CleanupTask(3, state2)
			}

			14 -> {
				// A missing check means every value is treated as saveable.
				val check = target as SaveableCheck?
				check?.canBeSaved(arg) ?: true
			}

			// Sends a copy of the request to the transformer with its first field set to null and
			// every other field kept, and returns the value of the result.
			15 -> {
				val operator2 = target as Transformer
				val request6 = arg as TransformRequest
				val spec = request6.spec
				val offset = request6.offset
				val length = request6.length
				val payload = request6.payload
				val signalsProvider2 = TransformRequest(null, spec, offset, length, payload)
				operator2.transform(signalsProvider2).value
			}

			16 -> {
				val producer2 = target as Producer<Any>
				producer2.invoke()
			}

			// Builds a one-line debug description of an edit command. The line starts with " > "
			// when the command is the same instance as `target`, otherwise with three spaces.
			17 -> {
				val inputConnectionCommand = arg as EditCommand?
				val currentCommand2 = target as EditCommand?
				val mark = if (currentCommand2 === inputConnectionCommand) " > " else "   "
				val activity = StringBuilder().append(mark)
				// The commit and composing commands print only the text length and the cursor
				// position, never the text itself.
				val editingBufferInternalState2: String = if (inputConnectionCommand is CommitTextCommand) {
					val send = StringBuilder("CommitTextCommand(text.length=")
					send.append(inputConnectionCommand.annotatedText.text.length)
					send.append(", newCursorPosition=")
					val cursorPosition = inputConnectionCommand.newCursorPosition
					StringUtils.appendEnd(send, cursorPosition, ')')
				} else if (inputConnectionCommand is SetComposingTextCommand) {
					val send = StringBuilder("SetComposingTextCommand(text.length=")
					send.append(inputConnectionCommand.annotatedText.text.length)
					send.append(", newCursorPosition=")
					val cursorPosition = inputConnectionCommand.newCursorPosition
					StringUtils.appendEnd(send, cursorPosition, ')')
				} else if (inputConnectionCommand is DeleteSurroundingTextCommand) {
					inputConnectionCommand.toString()
				} else if (inputConnectionCommand is DeleteSurroundingTextInCodePointsCommand) {
					inputConnectionCommand.toString()
				} else if (inputConnectionCommand is SetSelectionCommand) {
					inputConnectionCommand.toString()
				} else if (inputConnectionCommand is ImeCommand) {
					inputConnectionCommand.toString()
				} else if (inputConnectionCommand is FinishComposingTextCommand) {
					"FinishComposingTextCommand()"
				} else if (inputConnectionCommand is DeleteAllCommand) {
					"DeleteAllCommand()"
				} else {
					// Any other EditCommand is labelled by its class's simple name. Anonymous
					// classes have no simple name and get a fixed placeholder instead.
					val simpleName = inputConnectionCommand!!::class.simpleName
					if (simpleName == null) {
						"Unknown EditCommand: {anonymous EditCommand}"
					} else {
						"Unknown EditCommand: $simpleName"
					}
				}
				activity.append(editingBufferInternalState2).toString()
			}

			18 -> {
				val processor = target as Processor<Any?, Any>
				val provide2 = arg as Int?
				processor.process(provide2)
			}

			// Asks the selection provider for its current position and publishes a middle-anchored
			// cursor handle request at that position under `Selector.handleInfo`.
			19 -> {
				val tes = target as Provider
				val receiver = arg as Receiver
				val tek = tes.position()
				val request16 = Request(CursorKind.Cursor, tek, HandleAnchor.Middle, true)
				val newClient2 = Selector.handleInfo
				receiver.set(newClient2, request16)
				Unit
			}

			// Adds the requested delta to the scrollbar offset, clamped to the range from 0 to
			// maxOffset, and returns the amount actually applied.
			20 -> {
				val mutableStateFlow2 = target as ScrollbarState
				val id2 = arg as Float
				val limit2 = mutableStateFlow2.offset.get()
				val computedNewValue = id2 + limit2
				val layout2 = mutableStateFlow2.maxOffset
				// Example: with offset 10 and maxOffset 50, a delta of 45 applies 40 and leaves
				// offset 50. A delta of -15 applies -10 and leaves offset 0.
				val computedNewValue2 = if (computedNewValue > layout2.get()) {
					layout2.get() - limit2
				} else {
					if (computedNewValue < 0.0f) -limit2 else id2
				}
				mutableStateFlow2.offset.set(limit2 + computedNewValue2)
				computedNewValue2
			}

			21 -> {
				ObjectSerializer.a(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
			}

			22 -> {
				val builder3 = target as SerialDescriptor
				val builder4 = arg as Int?
				PluginGeneratedSerialDescriptorKt.a(builder3, builder4)
			}

			23 -> {
				TripleSerializer.a(target as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
			}

			24 -> {
				val typaram = target as KSerializer<Nothing>
				val lisser = arg as List<KSerializer<Any>>
				SerializersModuleCollector.a(typaram, lisser)
			}

			25 -> {
				// Serves as a predicate that is true for the registry entry whose key equals
				// `target`.
				val builder8 = target as Key2<*, *>
				val entry = arg as Entry<*, *>
				entry.key == builder8
			}

			// Returns the back-stack entry to use after navigating, or null if the entry has no
			// destination or the navigator returns none.
			26 -> {
				@Suppress("UNCHECKED_CAST")
				val navigator4 = target as Navigator<Destination>
				val navBackStackEntry9 = arg as BackStackEntry
				val entryState = navBackStackEntry9.entryState
				val destination2 = navBackStackEntry9.destination
				if (destination2 != null) {
					entryState.arguments()
					val navigated = navigator4.navigate(destination2)
					if (navigated != null) {
						// When the navigator returns the same destination, the existing entry is
						// reused. Otherwise a new entry is created for the returned destination,
						// with default arguments applied to the entry's arguments.
						return if (navigated == destination2) navBackStackEntry9 else navigator4.state().createBackStackEntry(navigated, navigated.withDefaultArgs(entryState.arguments()))
					}
				}
				null
			}

			// When the collection contains itself, a placeholder is substituted, so printing it
			// does not recurse without end.
			27 -> {
				(if (arg === target as Collection2<*>) "(this Collection)" else arg).toString()
			}

			28 -> {
				val quarks = target as Map2<Any?, Any?>
				@Suppress("UNCHECKED_CAST")
				val entryArg = arg as Map.Entry<Any?, Any?>
				// Both the key and the value are checked for the map itself, for the same reason
				// as with the collection above.
				StringBuilder().run {
					append(if (entryArg.key === quarks) "(this Map)" else entryArg.key.toString())
					append('=')
					append(if (entryArg.value === quarks) "(this Map)" else entryArg.value.toString())
					toString()
				}
			}

			else -> {
				// Restores the navigation controller for `context` from saved state and returns
				// it. A null bundle leaves the restore fields untouched and only returns the
				// controller.
				val context = target as Context
				val bundle = arg as Bundle?
				val navController = ContextUtils.navControllerFor(context)
				// The class loader is set before any nested bundles are read, so saved values can
				// be loaded with the app's own classes.
				bundle?.setClassLoader(navController.context.classLoader)
				val controllerState = navController.state
				val backStackStates = controllerState.backStackStates
				if (bundle != null) {
					controllerState.navigatorStateToRestore = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
						BundleUtils.requireBundle("android-support-nav:controller:navigatorState", bundle)
					} else {
						null
					}
					controllerState.backStackToRestore = if (bundle.containsKey("android-support-nav:controller:backStack")) {
						BundleUtils.requireBundleList("android-support-nav:controller:backStack", bundle).toTypedArray()
					} else {
						null
					}
					// Previously saved back-stack states are cleared before the restore, so states
					// that were not saved do not survive it.
					backStackStates.clear()
					if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
						&& bundle.containsKey("android-support-nav:controller:backStackIds")) {
						val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
						if (intArray == null) {
							Preconditions.missingKey("android-support-nav:controller:backStackDestIds")
							throw NullPointerException()
						}
						val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
						if (stringArrayList == null) {
							Preconditions.missingKey("android-support-nav:controller:backStackIds")
							throw NullPointerException()
						}
						var index = 0
						// Destination ids and back-stack ids are paired by position. For example,
						// ids [5, 7] with ["a", ""] map 5 to "a" and 7 to null, because an empty
						// string stands for no id.
						for (destId in intArray) {
							controllerState.backStackMap[destId] =
								if (stringArrayList[index] != "") stringArrayList[index] else null
							index++
						}
					}
					if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
						val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
						if (stateIds == null) {
							Preconditions.missingKey("android-support-nav:controller:backStackStates")
							throw NullPointerException()
						}
						// A state id is skipped when its own key is absent, so it gets no entry in
						// `backStackStates`.
						for (stateId in stateIds) {
							val stateKey = "android-support-nav:controller:backStackStates:" + stateId
							if (bundle.containsKey(stateKey)) {
								val list = BundleUtils.requireBundleList("android-support-nav:controller:backStackStates:" + stateId, bundle)
								val deque = ArrayDeque<BackStackItem>(list.size)
								for (item in list) {
									deque.addLast(BackStackItem(item as Bundle))
								}
								backStackStates[stateId] = deque
							}
						}
					}
				}
				if (bundle != null) {
					// Reading the flag with both false and true as defaults tells an absent key
					// apart from a stored false. Both cases end up as false below.
					val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
					// null when the key is absent from the bundle
					val handledOrNull: Boolean? = if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
						null
					} else {
						handled
					}
					navController.deepLinkHandled = handledOrNull ?: false
				}
				navController
			}
		}
	}
}
