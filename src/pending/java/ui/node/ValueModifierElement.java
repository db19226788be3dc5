/*
 * Modifier element that builds a ContentNode holding the given lambda, with a DelegatingNode added
 * as its delegate, and on update swaps the lambda on the existing node.
 */
package ui.node;

import app.alarm.store.ComposeLambda;

import app.dispatch2.SwitchFunction;

import ui.modifier.ModifierNode;

import ui.tree.ModifierNodeElement;

final class ValueModifierElement extends ModifierNodeElement {
    public final ComposeLambda value;

    public ValueModifierElement(ComposeLambda lambda) {
        this.value = lambda;
    }

    @Override // ui.tree.ModifierNodeElement
    public final boolean equals(Object other) {
        // Compares lambdas by reference, so a new lambda instance makes the elements unequal even
        // when it behaves the same.
        return this == other || ((other instanceof ValueModifierElement) && this.value == ((ValueModifierElement) other).value);
    }

    @Override // ui.tree.ModifierNodeElement
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // ui.tree.ModifierNodeElement
    public final ModifierNode create() {
        ContentNode contentNode = new ContentNode();
        contentNode.content = this.value;
        // The switch function captures the content node, so the delegate refers back to the node
        // it is added to.
        SwitchFunction switchFunction = new SwitchFunction(4, contentNode);
        DelegatingNode node = new DelegatingNode();
        node.delegate = switchFunction;
        contentNode.addDelegate(node);
        return contentNode;
    }

    @Override // ui.tree.ModifierNodeElement
    public final void update(ModifierNode modifierNode) {
        ((ContentNode) modifierNode).content = this.value;
    }
}
