/*
 * Places a popup by asking its position function for bounds while attached and caching the last
 * non-null result. On attach and detach it keeps its owner's attach state and popupNode link in
 * step, and it exposes a hit path held as derived state.
 */
package ui.node;

import app.alarm.store.BitFlags;
import app.alarm.store.DerivedStateImpl;

import app.camera.SessionExpiredCallback;
import app.camera.SwitchInvoker;

import app.runtime.Serializer;

import app.ui.PositionFunction;

import coroutines.ScopeJob;

import geometry.Rect;

import ui.coords.LayoutCoords;

import ui.hit.HitPath;

import ui.popup.PopupBoundary;

import ui.position.PositionProvider;

import ui.tree.BaseNode;
import ui.tree.LayoutMarker;

public final class PopupPlacementNode extends BaseNode implements LayoutMarker, PositionProvider {
    public ScopeJob job;
    public final DerivedStateImpl hitPath;
    public PopupBoundary boundary;
    /**
     * Starts as Rect.ZERO, so any request made before a successful placement returns the zero
     * rect.
     */
    public Rect cachedBounds = Rect.ZERO;
    public SessionExpiredCallback offset;
    public Serializer owner;
    public PositionFunction positionProvider;

    public PopupPlacementNode(Serializer popup, SessionExpiredCallback callback, PopupBoundary boundary, PositionFunction lambda) {
        this.owner = popup;
        this.offset = callback;
        this.boundary = boundary;
        this.positionProvider = lambda;
        // Built once in the constructor; the SwitchInvoker wrapping this node supplies the derived
        // value.
        this.hitPath = BitFlags.derivedStateOf(new SwitchInvoker(25, this));
    }

    @Override // ui.position.PositionProvider
    public final HitPath getHitPath() {
        return (HitPath) this.hitPath.getValue();
    }

    @Override // ui.tree.BaseNode
    public final void onAttached() {
        Serializer popup = this.owner;
        popup.attachState = AttachState.Attached;
        popup.popupNode = this;
    }

    @Override // ui.tree.BaseNode
    public final void onDetached() {
        Serializer popup = this.owner;
        popup.attachState = AttachState.Detached;
        popup.popupNode = null;
    }

    @Override // ui.position.PositionProvider
    public final long calculateOffset(LayoutCoords coords) {
        // The offset is the bounds packed into a long, so asking for it while attached also
        // refreshes the cache.
        return getBounds(coords).packed();
    }

    @Override // ui.position.PositionProvider
    public final Rect getBounds(LayoutCoords coords) {
        Rect bounds;
        // A detached node does not call the position function and returns the last cached bounds.
        if (!isAttached) {
            return this.cachedBounds;
        }
        Rect invoke = (Rect) this.positionProvider.invoke(coords);
        // A null result keeps the previous bounds, so a result R followed by null returns R both
        // times; a non-null result replaces the cache.
        if (invoke != null) {
            bounds = invoke;
        } else {
            bounds = this.cachedBounds;
        }
        this.cachedBounds = bounds;
        return bounds;
    }
}
