/*
 * Runs one of four coroutine bodies chosen by [kind], each resumed step by step through [label],
 * with [state] carrying the receiver scope between suspensions. invoke builds a fresh instance
 * holding its first argument in state and starts it with a Unit result. Each resume re-enters
 * invokeSuspend, which dispatches first on kind and then on label. A return of COROUTINE_SUSPENDED
 * means the body has already stored its next label and passed itself as the continuation, so the
 * next resume continues at that label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view

import android.view.View
import android.view.ViewGroup
import geometry.TimeEvent
import camera.session.Sources
import input.loadCandidate
import kotlin.coroutines.Continuation
import app.overscroll.OverscrollController
import pointer.Candidate
import pointer.CandidateIds
import pointer.CoroutineDispatcher
import pointer.CoroutineScope
import pointer.ResultState
import pointerstate.BooleanUtils
import sequence.ViewScope
import app.ui.BooleanCallback

/**
 * Suspend lambda state machine shared by several bodies; [kind] selects the body:
 * 0 yields a view and its descendants, 1 reports a press position, 2 forwards event checks
 * to a callback, otherwise tracks the pressed pointer for an [OverscrollController].
 */
class SuspendLambda(
    val captured: Any,
    completion: Continuation<Any?>?,
    val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * Resume point: 0 on the first run, then the step to continue at; a value the chosen body does
   * not handle makes invokeSuspend throw IllegalStateException.
   */
  var label = 0
  /**
   * Receiver passed to invoke, kept across suspensions so the next step can recover its scope;
   * bodies 0 and 1 clear it before their final suspension.
   */
  var state: Any? = null

  /**
   * All four branches build the same thing: a new instance sharing captured and kind, whose state
   * is the receiver.
   */
  override fun create(
      p1: Any?,
      completion: Continuation<*>
  ): Continuation<Unit> =
      when (kind) {
        0 ->
            SuspendLambda(captured, completion as Continuation<Any?>, kind).also {
              it.state = p1
            }
        1 ->
            SuspendLambda(captured, completion as Continuation<Any?>, kind).also {
              it.state = p1
            }
        2 ->
            SuspendLambda(captured, completion as Continuation<Any?>, kind).also {
              it.state = p1
            }
        else ->
            SuspendLambda(captured, completion as Continuation<Any?>, kind).also {
              it.state = p1
            }
      }
          as Continuation<Unit>

  override fun invoke(p1: Any?, p2: Any?): Any? =
      when (kind) {
        0 -> (create(p1, p2 as Continuation<*>) as SuspendLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2 as Continuation<*>) as SuspendLambda).invokeSuspend(Result.success(Unit))
        // The body's own return value is dropped and the caller always gets COROUTINE_SUSPENDED;
        // this body either suspends or throws, because its loop has no exit.
        2 -> {
          (create(p1, p2 as Continuation<*>) as SuspendLambda).invokeSuspend(Result.success(Unit))
          kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        else -> (create(p1, p2 as Continuation<*>) as SuspendLambda).invokeSuspend(Result.success(Unit))
      }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val u = Unit
    val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    when (kind) {
      0 -> {
        val root = captured as View
        when (label) {
          0 -> {
            result.getOrThrow()
            val ws = state as ViewScope
            state = ws
            label = 1
            // The root is produced before any descendant, and label 1 resumes after the consumer
            // asks for the next value.
            ws.yieldValue(root, this)
            return COROUTINE_SUSPENDED
          }
          1 -> {
            val ws = state as ViewScope
            result.getOrThrow()
            // A plain view has no children, so the sequence ends with the root alone.
            if (root !is ViewGroup) return u
            val iterator =
                ViewTreeIterator(
                    ArrayIterator(0, root))
            // The scope is no longer read after this point, so it is not kept.
            state = null
            label = 2
            // Inlined yieldAll: hand the descendant iterator to the sequence builder
            val n =
                if (!iterator.current.hasNext()) u
                else {
                  ws.nextIterator = iterator
                  ws.state = 2
                  ws.nextStep = this
                  COROUTINE_SUSPENDED
                }
            // Without children nothing is handed over and control reaches the normal return below.
            if (n === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
          // Resumed after the descendant iterator is used up; the sequence is complete.
          2 -> {
            result.getOrThrow()
            return u
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return u
      }
      1 -> {
        val lastTime = captured as (TimeEvent) -> Unit
        val scope: CoroutineScope
        var value: Any?
        when (label) {
          0 -> {
            result.getOrThrow()
            scope = state as CoroutineScope
            state = scope
            label = 1
            // When this does not suspend, its value falls through directly to the consume step
            // below; otherwise label 1 picks it up on resume.
            value = loadCandidate(scope, this)
            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
          1 -> {
            scope = state as CoroutineScope
            value = result.getOrThrow()
          }
          // Resumed with the result of awaitRelease; a null result is skipped.
          2 -> {
            value = result.getOrThrow()
            (value as Candidate?)?.consume()
            return u
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val latest = value as Candidate
        latest.consume()
        // The captured callback receives the press position once, before the release is awaited.
        lastTime(TimeEvent(latest.position))
        state = null
        label = 2
        value = Sources.awaitRelease(scope, CoroutineDispatcher.Main, this)
        if (value === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
        (value as Candidate?)?.consume()
        return u
      }
      2 -> {
        val listener = captured as BooleanCallback
        val scope: CoroutineScope
        var value: Any?
        when (label) {
          0 -> {
            result.getOrThrow()
            scope = state as CoroutineScope
            state = scope
            label = 1
            // Label 1 handles both the first result and every later one, because the loop below
            // stores the same label each time.
            value = scope.awaitEvent(CoroutineDispatcher.Initial, this)
            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
          1 -> {
            scope = state as CoroutineScope
            value = result.getOrThrow()
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
          // The callback receives the negation of the evaluated result for each event, in arrival
          // order.
          listener.invoke(
              !BooleanUtils.evaluate(
                  value as ResultState))
          state = scope
          label = 1
          value = scope.awaitEvent(CoroutineDispatcher.Initial, this)
          // An immediate result loops straight back to the callback without suspending.
          if (value !== COROUTINE_SUSPENDED) continue
          return COROUTINE_SUSPENDED
        }
      }
      else -> {
        val controller = captured as OverscrollController
        val scope: CoroutineScope
        var value: Any?
        when (label) {
          0 -> {
            result.getOrThrow()
            scope = state as CoroutineScope
            state = scope
            label = 1
            // If this returns without suspending, the down candidate is handled here; otherwise
            // the same handling runs under label 1 after resume.
            value = Sources.awaitDown(scope, this, 2)
            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val latest = value as Candidate
            // Records the down candidate's id and position so later frames can follow that same
            // pointer.
            controller.lastSize = latest.id
            controller.pendingOffset = latest.position
            state = scope
            label = 2
            value = scope.awaitEvent(CoroutineDispatcher.Main, this)
            if (value === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
          1 -> {
            scope = state as CoroutineScope
            value = result.getOrThrow()
            val latest = value as Candidate
            controller.lastSize = latest.id
            controller.pendingOffset = latest.position
            state = scope
            label = 2
            value = scope.awaitEvent(CoroutineDispatcher.Main, this)
            if (value === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
          // Resumed with a frame of candidates; the loop below handles it.
          2 -> {
            scope = state as CoroutineScope
            value = result.getOrThrow()
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
          val frames =
              ((value
                              as
                              ResultState)
                          .candidates as
                      List<Candidate>)
          val visible = ArrayList<Candidate>(frames.size)
          // Keeps only pressed candidates, in their original order.
          for (frame in frames) if (frame.pressed) visible.add(frame)
          // Prefer the tracked pointer, otherwise fall back to another pressed one
          val target =
              visible.find { CandidateIds.matches(it.id, controller.lastSize) }
                  ?: md.n_2.N0(visible) as Candidate?
          if (target != null) {
            // The tracked id and position follow whichever candidate was chosen, so a different
            // pressed pointer can take over tracking.
            controller.lastSize = target.id
            controller.pendingOffset = target.position
          }
          if (visible.isEmpty()) {
            // Once no candidate is pressed, lastSize is set to -1L and the body completes.
            controller.lastSize = -1L
            return u
          }
          state = scope
          label = 2
          // Stays at label 2, so every later frame resumes into the same loop.
          value = scope.awaitEvent(CoroutineDispatcher.Main, this)
          if (value === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
      }
    }
  }
}
