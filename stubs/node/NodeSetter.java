// Compose join: node.NodeSetter = the type the renamed files give ComposeUiNode.Companion's setters (a Function2 over the node and its value; r4.e_2).
package node;
public interface NodeSetter extends r4.e_2 { }
