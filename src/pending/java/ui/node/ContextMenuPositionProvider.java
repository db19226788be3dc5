/*
 * Positions a context menu relative to the anchor node's recorded coordinates, shifted by a fixed
 * packed offset. The hit path comes from traversing the anchor node, and the bounds are a
 * zero-size rect at the computed offset.
 */
package ui.node;

import app.startup.StartupException;

import app.util.OffsetUtils;

import diagnostics.Logger2;

import geometry.Rect;

import ui.coords.LayoutCoords;

import ui.hit.HitPath;

import ui.position.PositionProvider;

public final class ContextMenuPositionProvider implements PositionProvider {
    public final AnchorNode anchorNode;
    public final long offset;

    public ContextMenuPositionProvider(AnchorNode anchorNode, long offset) {
        this.anchorNode = anchorNode;
        this.offset = offset;
    }

    @Override // ui.position.PositionProvider
    public final HitPath getHitPath() {
        return NodeModifiers.buildHitPath(this.anchorNode);
    }

    @Override // ui.position.PositionProvider
    public final long calculateOffset(LayoutCoords layoutCoords) {
        LayoutCoords anchorCoords = (LayoutCoords) this.anchorNode.anchorState.getValue();
        if (anchorCoords != null) {
            // Converts the offset from the anchor's coordinate space into the coordinates passed
            // in.
            return layoutCoords.localPositionOf(anchorCoords, this.offset);
        }
        // A null state means no coordinates have been recorded yet, so the call logs and throws
        // instead of returning a position.
        Logger2.log("Tried to open context menu before the anchor was placed.");
        throw new StartupException();
    }

    @Override // ui.position.PositionProvider
    public final Rect getBounds(LayoutCoords layoutCoords) {
        // A size of zero makes the rect mark a point rather than an area.
        return OffsetUtils.fromOffset(calculateOffset(layoutCoords), 0L);
    }
}
