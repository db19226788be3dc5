/*
 * Node holding an anchor handle that stores each received PlayerInfo in snapshot state, which
 * ContextMenuPositionProvider reads back and casts to LayoutCoords.
 */
package ui.node;

import app.alarm.store.SnapshotMutableState;
import app.alarm.store.SnapshotPolicy;

import app.ui.SessionExpiredCallback;

import ui.popup.AnchorHandle;

import ui.scope.ScopedHelper;

import ui.tree.BaseNode;
import ui.tree.InfoReceiver;
import ui.tree.LayoutMarker;
import ui.tree.PlayerInfo;

public final class AnchorNode extends BaseNode implements LayoutMarker, InfoReceiver {
    public AnchorHandle anchor;
    /**
     * Starts null, which ContextMenuPositionProvider treats as an anchor that has not been placed
     * yet.
     */
    public final SnapshotMutableState anchorState = new SnapshotMutableState((Object) null, SnapshotPolicy.NEVER_EQUAL);

    public AnchorNode(AnchorHandle handle) {
        this.anchor = handle;
        // The delegate is added in the constructor, so every node has it from creation.
        addDelegate(ScopedHelper.wrap(new SessionExpiredCallback(1, this)));
    }

    @Override // ui.tree.InfoReceiver
    public final void applyInfo(PlayerInfo playerInfo) {
        this.anchorState.setValue(playerInfo);
    }
}
