/*
 * Handles pointer input by handing three callbacks to z1.f0_2.f. All three share pointerState and
 * touchState. The middle callback also gets the MazeBoard, the onGesture callback and a wrapped
 * isEnabled state, so gesture handling reads and updates the same two states.
 */
package app.vision;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.news.DispatchAction;
import androidx.compose.ui.input.pointer.PointerInputScope;
import ld.Unit;
import kotlin.coroutines.Continuation;
import qd.CoroutineSingletons;
import zd.Function0;

public final class PointerGestureHandler implements PointerInputEventHandler {

   public final b3.j1_2 isEnabled;
   public final MazeBoard gestureHandler;
   public final Function0 onGesture;
   public final b3.p1_2 pointerState;
   public final b3.p1_2 touchState;


   public PointerGestureHandler(b3.p1_2 pointerState, b3.p1_2 touchState, MazeBoard gestureHandler, Function0 onGesture, b3.j1_2 isEnabled) {
      this.pointerState = pointerState;
      this.touchState = touchState;
      this.gestureHandler = gestureHandler;
      this.onGesture = onGesture;
      this.isEnabled = isEnabled;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      // The trailing 4 is passed to z1.f0_2.f as given. isEnabled is wrapped through b3.j1_2.of
      // before being handed to DispatchAction.
      Object result = z1.f0_2.f(scope, new PointerStateLambda(this.pointerState, this.touchState, 0), new DispatchAction(this.pointerState, this.touchState, this.gestureHandler, (kotlin.jvm.functions.Function0) this.onGesture, b3.j1_2.of(this.isEnabled)), new b3.o0_2(this.pointerState, 16, this.touchState), continuation, 4);
      // A suspended marker is returned unchanged so that the caller suspends; any other result is
      // replaced with Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
   }
}
