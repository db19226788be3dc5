/*
 * Routes one bound function reference to one of many bodies, chosen by caseIndex, each of which
 * casts the bound receiver and the argument to the types that body expects. The camera branch
 * reorders and prunes a mutable queue of camera requests in place and closes the callbacks it
 * drops. The key branch turns a key event into a text commit or a mapped edit command and reports
 * whether it was handled. The view-model branches forward a continuation and wrap a value that is
 * returned without suspending. The last branch starts overscroll work or, when stopping, launches
 * tasks for every pending interaction and then clears them.
 */
package app.camera

import actions.UpdateState
import anchor.AnchorHolder
import anchor.AnchorKey
import android.util.Log
import android.view.KeyCharacterMap
import app.camera.coroutine.CoroutineBuilders
import app.camera.coroutine.CoroutineStart
import app.camera.coroutine.ErrorSink
import app.navigation.MainViewModel
import camera.config.CameraIdEvent
import app.billing.CameraCaptureSessionTask
import capture.SessionListener
import app.cards.CardListCodec
import editing.EditState
import events.TimeEvent
import handlers.ActionHolder
import app.access.IdentityProvider
import interaction.PendingInteraction
import keys.KeyEventHolder
import keys.KeyEvents
import lists.ListFactory
import app.crash.ValueSanitizer
import ui.node.AnchorNode
import ui.node.ContextMenuPositionProvider
import node.MediaUtils
import overscroll.OverscrollController
import overscroll.OverscrollTask
import ranges.TextRanges
import app.dispatch.QueueItem
import app.dispatch.ResultItem
import app.dispatch.SessionController
import app.dispatch.SurfaceReleaseTask
import numeric.StringUtils
import textfield.AnchorLaunch
import textfield.KeyController
import textinput.CommitTextCommand
import textinput.EditSnapshot
import util.ListUtils
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.o_2
import kotlin.jvm.internal.z_2

class DispatchFunction(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val caseIndex: Int,
) : o_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

  /**
   * Each branch casts without checking, so a caseIndex paired with a receiver of another type
   * fails with ClassCastException.
   */
  override fun invoke(arg: Any?): Any? = when (caseIndex) {
    0 -> {
      val requests = arg as MutableList<CameraRequest>
      this.receiver as CameraController
      // Moves every ActiveCameraEvent to the front and keeps their relative order: for [A, X, B]
      // with A and B active, removal leaves [X], and inserting the reversed [B, A] at index 0
      // gives [A, B, X].
      val activeMap = ArrayList<CameraRequest>()
      val iterator = requests.iterator()
      while (iterator.hasNext()) {
        val next = iterator.next()
        if (next is ActiveCameraEvent) {
          activeMap.add(next)
        }
      }
      requests.removeAll(activeMap)
      for (item in ListUtils.reversed(activeMap)) {
        requests.add(0, item)
      }
      // Scans from the end to find the last RequestCloseAll; after previous(), nextIndex() is the
      // index of the element just returned.
      val mIt2 = requests.listIterator(requests.size)
      var closeAllIndex = -1
      loop@ while (mIt2.hasPrevious()) {
        val el = mIt2.previous()
        if (el is RequestCloseAll) {
          closeAllIndex = mIt2.nextIndex()
          break@loop
        }
      }
      // A close-all at index 0 has nothing ahead of it, so only a positive index triggers the drop
      // below.
      if (closeAllIndex > 0) {
        val closeAllEl = requests[closeAllIndex] as RequestCloseAll
        var iter = 0
        while (iter < closeAllIndex) {
          // Removing from the front closeAllIndex times leaves the close-all at index 0, which is
          // why closeAllEl is read before the loop.
          val removed = requests.removeAt(0)
          if (removed is RequestCloseById || removed is RequestCloseAll) {
            val lock = when (removed) {
              is RequestCloseAll -> removed.scope
              is RequestCloseById -> removed.mutex
              else -> null
            }
            if (lock != null) {
              // The scope or mutex of each dropped close request is handed to a callback on the
              // surviving close-all's scope.
              closeAllEl.scope.invokeOnCompletion(SwitchingCallback(0, lock))
            }
          }
          if (removed is RequestCloseByTag) {
            removed.callback.close(null)
          }
          iter++
        }
      }
      // Holds the indices of requests that a later request supersedes; the set keeps each index
      // once.
      val hs = LinkedHashSet<Int>()
      val iter2 = requests.iterator()
      var ind = 0
      while (iter2.hasNext()) {
        val el = iter2.next()
        val maybeIndex = when (el) {
          is RequestCloseById -> {
            var foundIndex: Int? = null
            // Only requests after the current one are checked, so the earlier request is the one
            // pruned.
            for (next in ind + 1 until requests.size) {
              val next2 = requests[next]
              if (next2 is RequestCloseById && next2.cameraId == el.cameraId) {
                foundIndex = next
                break
              }
            }
            foundIndex
          }
          is RequestCloseByTag -> {
            var foundIndex: Int? = null
            val tag = el.callback.cameraId
            // The tag request's camera set is its targets plus its own camera id.
            val cameraSet = ListUtils.toSet(ListUtils.plus(el.targets, CameraIdEvent(tag)))
            for (next in ind + 1 until requests.size) {
              val next2 = requests[next]
              val changed = when (next2) {
                is RequestCloseById -> CameraIdEvent(next2.cameraId) in cameraSet
                is RequestCloseByTag -> {
                  val nextTag = next2.callback.cameraId
                  val nextSet = ListUtils.toSet(ListUtils.plus(next2.targets, CameraIdEvent(nextTag)))
                  // A later tag request matches when it has the same tag or a camera set that
                  // differs.
                  val changed = tag == nextTag || cameraSet != nextSet
                  changed
                }
                else -> false
              }
              if (changed) {
                foundIndex = next
                break
              }
            }
            foundIndex
          }
          else -> null
        }
        if (maybeIndex != null) {
          val current = requests[maybeIndex]
          Log.d("CXCP", "$el is pruned by $current")
          hs.add(ind)
          if (el is RequestCloseById && current is RequestCloseById) {
            // When both requests close by id, the pruned one is handed to a callback on the later
            // one's mutex.
            current.mutex.invokeOnCompletion(SwitchingCallback(1, el))
          }
        }
        ind++
      }
      val removed = ArrayList<CameraRequest>()
      for (i in ListUtils.sorted(hs)) {
        // Indices come out ascending and each removal shifts later items left, so removed.size is
        // subtracted: for {1, 3}, removeAt(1) and then removeAt(2).
        removed.add(requests.removeAt(i.toInt() - removed.size))
      }
      // Pruned tag requests have their callbacks closed only after every removal is done.
      for (item in removed) {
        if (item is RequestCloseByTag) {
          item.callback.close(null)
        }
      }
      Unit
    }
    1 -> {
      ((receiver as Set<*>).contains(arg as String))
    }
    2 -> {
      ((receiver as Set<*>).contains(arg as String))
    }
    3 -> {
      val events = arg as List<QueueItem>
      val self = this.receiver as SessionController
      // Items are handled in list order; item types other than the two below are ignored.
      for (event in events as Iterable<QueueItem>) {
        when (event) {
          is ResultItem -> {
            self.handleResult(event.result)
          }
          is SurfaceReleaseTask -> {
            CoroutineBuilders.launch(self.scope, null, CoroutineStart.UNDISPATCHED, SurfaceReleaseBlock(event, null, 8), 1)
          }
        }
      }
      Unit
    }
    4 -> {
      val event = (arg as KeyEventHolder).keyEvent
      val controller = this.receiver as KeyController
      val f = controller.selectionState
      val d = controller.editable
      var handled = true
      // Only a key-down with a printable character can produce a text commit.
      val c = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
        val s = controller.deadKeyCombiner
        val uc = event.unicodeChar
        // A combining-accent key stores its accent and commits nothing yet.
        val combined: Int? = if (uc and KeyCharacterMap.COMBINING_ACCENT != 0) {
          s.deadChar = uc and KeyCharacterMap.COMBINING_ACCENT_MASK
          null
        } else {
          // The next key consumes the stored accent; if getDeadChar returns 0, the plain character
          // is used and the accent is dropped.
          val dead = s.deadChar
          if (dead != null) {
            s.deadChar = null
            val r = KeyCharacterMap.getDeadChar(dead, uc)
            (if (r != 0) r else null) ?: uc
          } else uc
        }
        combined?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
      } else null
      if (c != null) {
        // The character is applied only when the field is editable; otherwise the event is
        // reported as unhandled.
        if (d) {
          controller.applyCommands(ListFactory.listOf(c))
          f.cachedValue = null
        } else {
          handled = false
        }
      } else if (KeyEvents.type(event) == 2) {
        val s = controller.keyMapping.map(event)
        // A mapped command runs if it does not edit text, or if the field is editable.
        if (s != null && (!s.editsText || d)) {
          // The flag starts true and is passed into the update, which may change it; its final
          // value becomes the result.
          val ref = z_2()
          ref.X = true
          val uf = UpdateState(s, controller, ref, 10)
          val snapshot = controller.currentValue
          val l = EditState(snapshot, controller.mapping, controller.layoutState.layoutResult(), f)
          uf.invoke(l)
          // onValueChange is called only when the text or the selection actually changed.
          if (!TextRanges.equal(l.selection, snapshot.selection) || l.text != snapshot.text) {
            val onValueChange = controller.onValueChange
            val selection = l.selection
            onValueChange.invoke(EditSnapshot.copy(snapshot, l.text, selection, 4))
          }
          controller.tracker?.changed = true
          handled = ref.X
        } else {
          handled = false
        }
      } else {
        handled = false
      }
      handled
    }
    5 -> {
      (receiver as ErrorSink).handleError(arg as Throwable?)
      Unit
    }
    6 -> {
      val value = (receiver as MainViewModel).fetch(arg as Continuation<Any?>?)
      // A value returned without suspending is wrapped in Result.success, while
      // COROUTINE_SUSPENDED is passed through so the caller suspends; branches 7 to 13 follow the
      // same pattern.
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    7 -> {
      val value = (receiver as MainViewModel).fetchSerializable(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    8 -> {
      val value = (receiver as MainViewModel).refresh(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    9 -> {
      val value = (receiver as MainViewModel).refresh(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    10 -> {
      val value = (receiver as MainViewModel).reload(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    11 -> {
      val value = (receiver as MainViewModel).load(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    12 -> {
      val value = (receiver as MainViewModel).submit(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    13 -> {
      val value = (receiver as MainViewModel).sync(arg as Continuation<Any?>?)
      if (value !== COROUTINE_SUSPENDED) Result.success(value) else value
    }
    14 -> {
      val event = (arg as TimeEvent).value
      val self = this.receiver as AnchorNode
      // Nothing is launched unless an AnchorHolder is found under AnchorKey.KEY.
      val holder = MediaUtils.lookup(self, AnchorKey.KEY) as AnchorHolder?
      if (holder != null) {
        val self2 = ContextMenuPositionProvider(self, event)
        CoroutineBuilders.launch(self.coroutineScope(), null, null, AnchorLaunch(self, event, holder, self2, null), 3)
      }
      Unit
    }
    15 -> {
      (receiver as ActionHolder).listeners.register(arg as Function1<Any?, Any?>?)
      Unit
    }
    // Unlike branches 6 to 13, this result is returned without being wrapped.
    16 -> {
      ((receiver as IdentityProvider).fetchIdentity(arg as Continuation<Any?>?))
    }
    17 -> {
      CardListCodec.decode(receiver as CardListCodec, arg as String)
    }
    18 -> {
      CardListCodec.decode(receiver as CardListCodec, arg as String)
    }
    19 -> {
      CardListCodec.decode(receiver as CardListCodec, arg as String)
    }
    20 -> {
      val self = this.receiver as CameraCaptureSessionTask
      val lock = self.lock
      // The task values are copied while the lock is held, so iteration happens after it is
      // released.
      lock.lock()
      try {
        ListUtils.toList(self.tasks.values)
      } finally {
        lock.unlock()
      }.iterator().let { iter ->
        if (iter.hasNext()) {
          iter.next() as SessionListener
          throw NullPointerException()
        }
      }
      Unit
    }
    21 -> {
      val element = arg as StackTraceElement
      this.receiver as ValueSanitizer
      val className = ValueSanitizer.sanitize(element.className)
      val methodName = ValueSanitizer.sanitize(element.methodName)
      // A negative line number prints as "?", so a frame could render as "Foo#bar:?"; the result
      // is cut to 160 characters.
      val lineNumber = element.lineNumber.takeIf { it >= 0 }
      StringUtils.truncate(160, "$className#$methodName:${lineNumber ?: "?"}")
    }
    22 -> {
      val value = arg as String?
      this.receiver as ValueSanitizer
      (ValueSanitizer.sanitize(value))
    }
    else -> {
      val isStarting = arg as Boolean
      val self = this.receiver as OverscrollController
      val scheduler = self.pendingInteractions
      if (isStarting) {
        self.start()
      } else {
        // Tasks are launched only when an owner is set, but the pending set is cleared and the
        // controller reset in either case.
        if (self.owner != null) {
          val elements = scheduler.elements
          val metadata = scheduler.metadata
          // Each Long in metadata covers a group of eight slots, and groups are scanned up to size
          // - 2.
          val lastIndex = metadata.size - 2
          if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
              var word = metadata[groupIndex]
              // each metadata byte describes one slot; a byte below 0x80 marks a full slot
              if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                // For groups before lastIndex, the difference is negative, the inverted value is
                // non-negative, and the shift gives 0, so 8 slots are scanned; at lastIndex the
                // difference is 0, the inverted value is -1, and the shift gives 1, so 7 slots are
                // scanned.
                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                  if ((0xffL and word) < 128L) {
                    // The element index is group * 8 + slot, so slot 3 of group 2 is element 19.
                    val pendingInteraction = elements[(groupIndex shl 3) + slot] as PendingInteraction
                    CoroutineBuilders.launch(self.coroutineScope(), null, null, OverscrollTask(self, pendingInteraction, null, 0), 3)
                  }
                  word = word shr 8
                }
                // Only the last group scans fewer than 8 slots, so this ends the scan there.
                if (slotCount != 8) {
                  break
                }
              }
              if (groupIndex == lastIndex) {
                break
              }
              groupIndex++
            }
          }
          val pending = self.currentInteraction
          if (pending != null) {
            // The current interaction gets its own task, launched with 1 instead of the 0 used for
            // pending ones.
            CoroutineBuilders.launch(self.coroutineScope(), null, null, OverscrollTask(self, pending, null, 1), 3)
          }
        }
        // Clearing happens after all launches, because the loop above reads the elements being
        // cleared.
        scheduler.clear()
        self.currentInteraction = null
        self.reset()
      }
      Unit
    }
  }
}
