// Compose join: node.ComposeFactory = the type the renamed files give ComposeUiNode.Constructor (a node factory, Function0; r4.y_2).
package node;
public interface ComposeFactory extends r4.y_2 { }
