// Compose join: node.NodeConstructor = another renamed files' name of the ComposeUiNode.Constructor type (node.NodeFactory, r4.y_2).
package node;
public interface NodeConstructor extends NodeFactory { }
