/*
 * Coroutine context element that carries a CameraStateObserver. Lookup, key removal and combining
 * are delegated to e7.g_2 helpers.
 */
package app.session;

import app.coroutines.base.ContextElement;
import app.coroutines.base.ContextKey;
import app.coroutines.base.ContextNode;
import app.coroutines.keys.ElementKey;

public final class ConnectionContextElement implements ContextElement {
   /**
    * getKey returns this one static key for every instance, so all instances are looked up under
    * the same key.
    */
   public static final ElementKey Key = new ElementKey();
   public final CameraStateObserver observer;

   public ConnectionContextElement(CameraStateObserver observer) {
      this.observer = observer;
   }

   @Override
   public final ContextElement get(ContextKey key) {
      return e7.g_2.r(this, key);
   }

   @Override
   public final ContextNode minusKey(ContextKey key) {
      return e7.g_2.x(this, key);
   }

   @Override
   public final Object fold(Object initial, zd.e_2 operation) {
      // fold passes the accumulated value first and this element second, as in
      // operation.invoke(initial, this).
      return operation.invoke(initial, this);
   }

   @Override
   public final ContextKey getKey() {
      return Key;
   }

   @Override
   public final ContextNode plus(ContextNode context) {
      return e7.g_2.z(this, context);
   }
}
