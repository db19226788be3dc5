// Compose join: node.NodeFactory = the type the renamed files give ComposeUiNode.Constructor (a node factory, Function0; r4.y_2).
package node;
public interface NodeFactory extends r4.y_2 { }
