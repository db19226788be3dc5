/*
 * Delegatable node whose value is ActiveCamera.TRAVERSE_KEY, the key buildHitPath traverses, and
 * which carries the delegate function set by ValueModifierElement.
 */
package ui.node;

import app.dispatch2.SwitchFunction;

import ui.modifier.ModifierNode;

import ui.tree.DelegatableNode;

public final class DelegatingNode extends ModifierNode implements DelegatableNode {
    public SwitchFunction delegate;

    @Override // ui.tree.DelegatableNode
    public final Object getValue() {
        return ActiveCamera.TRAVERSE_KEY;
    }
}
