/*
 * Single-argument callback that dispatches on kind to one of nine small tasks, using primary and
 * secondary as two captured values whose types depend on the kind. Four of the tasks forward the
 * argument to a stored function: a selection flag with a scenario, or an index with its list
 * element. Of the rest, one unregisters a listener, two decide whether a key event is handled and
 * return a Boolean, one creates a photo item with a fresh id, and one clears a pending
 * continuation.
 */
package app.alarm.ui;

import ah.AlarmScenario;

import android.view.InputDevice;
import android.view.KeyEvent;

import base.Unit;

import app.camera.ValueDecoder;

import components.IndexedItemAction;

import coroutines.Listener;
import coroutines.ResumableContinuation;

import functions.Function1;
import functions.Function2;

import input.InputMode;
import input.KeyEvents;
import input.Question;

import java.util.ArrayList;
import java.util.List;

import keys.KeyEventHolder;
import keys.KeyEventUtils;

import navigation.Navigator;
import navigation.NavigatorImpl;

import photo.IdGenerator;
import photo.PhotoItem;
import photo.PhotoSource;

import platform.Cancellable;
import platform.OpenCameraCoroutine;

import runtime.ListenerRegistry;

import session.SessionExpiredCallback;

import tracks.TrackController;

public final class DispatchLambda implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * The arguments come in the order primary, kind, secondary, which differs from the field
     * order.
     */
    public DispatchLambda(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((Function2) this.primary).invoke((AlarmScenario) this.secondary, Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Number) obj).intValue();
                return ((ValueDecoder) this.primary).invoke(((List) this.secondary).get(intValue));
            case 2:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.primary;
                // The removal happens while holding the registry's lock, so it cannot interleave
                // with other code that holds the same lock on the list.
                synchronized (listenerRegistry.lock) {
                    ((ArrayList) listenerRegistry.listeners).remove((Listener) this.secondary);
                }
                return Unit.INSTANCE;
            case 3:
                KeyEvent keyEvent = ((KeyEventHolder) obj).event;
                Question question = (Question) this.primary;
                // The event is consumed, and the track selection cleared, only when the question
                // is in Selection mode, the key code is 4 and the classifier returns 1. Any other
                // event gets false.
                if (question.mode() != InputMode.Selection || keyEvent.getKeyCode() != 4 || KeyEventUtils.classify(keyEvent) != 1) {
                    return Boolean.FALSE;
                }
                ((TrackController) this.secondary).select(null);
                return Boolean.TRUE;
            case 4:
                KeyEvent keyEvent2 = ((KeyEventHolder) obj).event;
                Navigator navigator = (Navigator) this.primary;
                InputDevice device = keyEvent2.getDevice();
                // Only events from a device that exists, supports source 513 and is either
                // non-virtual or reports source 33554433 are considered. After that, the
                // classifier must return 2 and the source must not be 257, or false is returned.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || keyEvent2.getSource() == 33554433)) {
                    if (KeyEventUtils.classify(keyEvent2) != 2 || keyEvent2.getSource() == 257) {
                        return Boolean.FALSE;
                    }
                    // Four key codes map to navigator moves, 19 to 5, 20 to 6, 21 to 3 and 22 to
                    // 4, and each move's own result is returned as the handled flag.
                    if (KeyEvents.matchesKey(19, keyEvent2)) {
                        return Boolean.valueOf(((NavigatorImpl) navigator).move(5, true));
                    }
                    if (KeyEvents.matchesKey(20, keyEvent2)) {
                        return Boolean.valueOf(((NavigatorImpl) navigator).move(6, true));
                    }
                    if (KeyEvents.matchesKey(21, keyEvent2)) {
                        return Boolean.valueOf(((NavigatorImpl) navigator).move(3, true));
                    }
                    if (KeyEvents.matchesKey(22, keyEvent2)) {
                        return Boolean.valueOf(((NavigatorImpl) navigator).move(4, true));
                    }
                    // Key code 23 cancels the question's camera coroutine if one is set, and
                    // reports the event as handled even when there is none.
                    if (KeyEvents.matchesKey(23, keyEvent2)) {
                        Question question2 = (Question) this.secondary;
                        OpenCameraCoroutine openCameraCoroutine = question2.coroutine;
                        if (openCameraCoroutine != null) {
                            ((Cancellable) openCameraCoroutine).cancel();
                        }
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            case 5:
                PhotoSource photoSource = (PhotoSource) obj;
                long id;
                // take the next id under the shared lock
                synchronized (IdGenerator.lock) {
                    // The read and the increment happen together under the lock, so concurrent
                    // callers each get a distinct id. For example, with nextId 7 this call takes 7
                    // and leaves 8.
                    id = IdGenerator.nextId;
                    IdGenerator.nextId = 1 + id;
                }
                return new PhotoItem(id, photoSource, (Function1) this.primary, (Function1) this.secondary);
            case 6:
                Throwable th = (Throwable) obj;
                ResumableContinuation resumableContinuation = (ResumableContinuation) this.primary;
                SessionExpiredCallback session = (SessionExpiredCallback) this.secondary;
                // The pending continuation is cleared only if it is the one this callback was
                // built for; one stored after it stays in place. The throwable itself is not used.
                if (resumableContinuation.equals(session.pending)) {
                    session.pending = null;
                }
                return Unit.INSTANCE;
            case 7:
                int intValue2 = ((Number) obj).intValue();
                IndexedItemAction indexedItemAction = (IndexedItemAction) this.primary;
                // Passes the index and the list element at that index to the stored action; the
                // default kind does the same but casts the list to ArrayList.
                return indexedItemAction.invoke(intValue2, ((List) this.secondary).get(intValue2));
            default:
                int intValue3 = ((Number) obj).intValue();
                IndexedItemAction indexedItemAction2 = (IndexedItemAction) this.primary;
                return indexedItemAction2.invoke(intValue3, ((ArrayList) this.secondary).get(intValue3));
        }
    }
}
