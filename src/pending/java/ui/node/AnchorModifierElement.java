/*
 * Modifier element that creates an AnchorNode for its anchor handle and, on update, points the
 * existing node at this element's handle.
 */
package ui.node;

import ui.modifier.ModifierNode;

import ui.popup.AnchorHandle;

import ui.tree.ModifierNodeElement;

final class AnchorModifierElement extends ModifierNodeElement {
    public final AnchorHandle anchor;

    public AnchorModifierElement(AnchorHandle handle) {
        this.anchor = handle;
    }

    @Override
    public final boolean equals(Object other) {
        // Handles are compared by reference, while hashCode uses the handle's own hashCode; the
        // same handle object always gives matching hashes.
        return this == other || ((other instanceof AnchorModifierElement) && this.anchor == ((AnchorModifierElement) other).anchor);
    }

    @Override
    public final int hashCode() {
        return this.anchor.hashCode();
    }

    @Override
    public final ModifierNode create() {
        return new AnchorNode(this.anchor);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        AnchorNode anchorNode = (AnchorNode) modifierNode;
        AnchorHandle anchorHandle = this.anchor;
        anchorNode.anchor = anchorHandle;
    }
}
