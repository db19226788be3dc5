// Compose join: node.KeyHashApplier = the type the renamed files give ComposeUiNode.ApplyOnDeactivatedNodeAssertion (a Function1 over the node; r4.d_2).
package node;
public interface KeyHashApplier extends r4.d_2 { }
