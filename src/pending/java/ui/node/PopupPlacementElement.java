/*
 * Modifier element that creates a PopupPlacementNode from an owner, an offset callback, a boundary
 * and a position function, and on update moves the existing node over to this element's owner and
 * values. Equality compares all four fields by reference.
 */
package ui.node;

import app.camera.SessionExpiredCallback;

import app.runtime.Serializer;

import app.ui.PositionFunction;

import ui.modifier.ModifierNode;

import ui.popup.PopupBoundary;

import ui.tree.ModifierNodeElement;

final class PopupPlacementElement extends ModifierNodeElement {
    public final Serializer owner;
    public final SessionExpiredCallback offset;
    public final PopupBoundary boundary;
    public final PositionFunction positionProvider;

    public PopupPlacementElement(Serializer popup, SessionExpiredCallback callback, PopupBoundary boundary, PositionFunction lambda) {
        this.owner = popup;
        this.offset = callback;
        this.boundary = boundary;
        this.positionProvider = lambda;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof PopupPlacementElement) && this.owner == ((PopupPlacementElement) other).owner && this.offset == ((PopupPlacementElement) other).offset && this.boundary == ((PopupPlacementElement) other).boundary && this.positionProvider == ((PopupPlacementElement) other).positionProvider);
    }

    @Override
    public final int hashCode() {
        // Computed as ((owner * 31 + offset) * 31 + boundary) * 31 + positionProvider; each of the
        // four fields must be non-null, or this throws.
        return this.positionProvider.hashCode() + ((this.boundary.hashCode() + ((this.offset.hashCode() + (this.owner.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final ModifierNode create() {
        return new PopupPlacementNode(this.owner, this.offset, this.boundary, this.positionProvider);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        PopupPlacementNode popupPlacementNode = (PopupPlacementNode) modifierNode;
        // The old owner is unlinked first, so it no longer points at this node; if the owner is
        // the same object, it is relinked just below.
        popupPlacementNode.owner.popupNode = null;
        Serializer owner = this.owner;
        popupPlacementNode.owner = owner;
        owner.popupNode = popupPlacementNode;
        // Copies the node's current attached flag to the new owner, so the owner matches the node
        // without waiting for the next attach or detach.
        owner.attachState = popupPlacementNode.isAttached ? AttachState.Attached : AttachState.Detached;
        // The remaining fields are copied plainly, since only the owner holds a link back to the
        // node.
        popupPlacementNode.offset = this.offset;
        popupPlacementNode.boundary = this.boundary;
        popupPlacementNode.positionProvider = this.positionProvider;
    }
}
