/*
 * Helpers that attach the value, anchor and popup placement elements to a modifier chain, plus
 * buildHitPath, which gathers hit targets from nodes under a host keyed by
 * ActiveCamera.TRAVERSE_KEY. buildHitPath first collects targets and filter functions into a
 * StatePair, then keeps the targets that pass every filter while tidying NoHitTarget separators.
 */
package ui.node;

import app.alarm.store.ComposeLambda;

import app.camera.DispatchFunction;
import app.camera.SessionExpiredCallback;

import app.dispatch2.SwitchFunction;

import app.runtime.Serializer;

import app.ui.PositionFunction;

import collection.MultiValueMap;

import app.holder.StatePair;

import functions.Function1;

import listview.ChainedList;

import ui.hit.HitPath;
import ui.hit.HitTarget;
import ui.hit.NoHitTarget;

import ui.modifier.Modifier;

import ui.popup.AnchorHandle;
import ui.popup.PopupBoundary;

import ui.tree.MediaUtils;
import ui.tree.NodeHost;

public abstract class NodeModifiers {
    public static final Modifier withValueNode(Modifier modifier, ComposeLambda lambda) {
        return modifier.then(new ValueModifierElement(lambda));
    }

    public static final HitPath buildHitPath(NodeHost host) {
        StatePair pair = new StatePair();
        // The traversal fills pair.first with targets in visit order and pair.second with the
        // filter functions added through addFilter.
        MediaUtils.traverseNodes(host, ActiveCamera.TRAVERSE_KEY, new SwitchFunction(new SwitchFunction(5, pair), 6, new DispatchFunction(1, pair, StatePair.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 15)));
        MultiValueMap hits = new MultiValueMap();
        MultiValueMap first = pair.first;
        Object[] buffer = first.buffer;
        int size = first.size;
        boolean isFirst = true;
        HitTarget last = null;
        // Example: [sep, A, sep, sep, B, sep] yields [A, sep, B], since the leading separator is
        // skipped, the second of two adjacent separators is skipped and the trailing one is
        // removed after the loop.
        for (int i = 0; i < size; i++) {
            HitTarget hitTarget = (HitTarget) buffer[i];
            // separators before the first entry are skipped
            if (isFirst && hitTarget == NoHitTarget.INSTANCE) {
                continue;
            }
            isFirst = false;
            if (hitTarget == NoHitTarget.INSTANCE) {
                // no two separators in a row
                if (last == NoHitTarget.INSTANCE) {
                    continue;
                }
            } else {
                MultiValueMap second = pair.second;
                Object[] filters = second.buffer;
                int filterCount = second.size;
                boolean accepted = true;
                // A target is dropped as soon as any filter returns false, and with no filters
                // every target is kept. Rejected targets do not update last, so in [A, sep, X,
                // sep, B] with X rejected the second separator is skipped.
                for (int i2 = 0; i2 < filterCount; i2++) {
                    if (!((Boolean) ((Function1) filters[i2]).invoke(hitTarget)).booleanValue()) {
                        accepted = false;
                        break;
                    }
                }
                if (!accepted) {
                    continue;
                }
            }
            hits.add(hitTarget);
            last = hitTarget;
        }
        // a trailing separator is dropped
        if ((!hits.isEmpty() ? (HitTarget) hits.buffer[hits.size - 1] : null) == NoHitTarget.INSTANCE) {
            hits.removeAt(hits.size - 1);
        }
        // The list view is stored on the map, so later requests on the same map reuse it.
        ChainedList list = hits.listView;
        if (list == null) {
            list = new ChainedList(1, hits);
            hits.listView = list;
        }
        return new HitPath(list);
    }

    /**
     * Returns the element itself instead of chaining it onto an existing modifier, unlike the
     * other helpers.
     */
    public static final Modifier anchorModifier(AnchorHandle anchorHandle) {
        return new AnchorModifierElement(anchorHandle);
    }

    public static final Modifier withPopupPlacement(Modifier modifier, Serializer serializer, SessionExpiredCallback offset, PopupBoundary boundary, PositionFunction positionFunction) {
        return modifier.then(new PopupPlacementElement(serializer, offset, boundary, positionFunction));
    }
}
