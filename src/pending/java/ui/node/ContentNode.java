/*
 * Node holding the content lambda that ValueModifierElement sets at creation and on each update.
 */
package ui.node;

import app.alarm.store.ComposeLambda;

import ui.tree.BaseNode;
import ui.tree.LayoutMarker;

public final class ContentNode extends BaseNode implements LayoutMarker {
    public ComposeLambda content;
}
