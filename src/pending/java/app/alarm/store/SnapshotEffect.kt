/*
 * Bundles several unrelated callbacks into one function object. kind picks the behavior, and
 * owner, index and extra supply its inputs, so callers must pass the types that kind casts to. One
 * kind prunes stale tracked reads from a scope, two place a measured child inside a scroller, and
 * the rest write edited values into a StateList at index.
 */
package app.alarm.store

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.Placeable
import app.photo.model.StateList
import app.ui.VerticalScrollLayout
import app.ui.cursorRectInScroller
import config.ConfigDescriptor
import editor.AlarmStepType
import editor.StepDraft
import scopes.ScopeMaps
import scroll.ScrollingNode
import textutil.limitChars

// The kind selects which of the callbacks below this instance performs.
class SnapshotEffect(val owner: Any?, val index: Int, val extra: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds a kind-1 instance with the layout as owner and the placeable as extra, passing index
     * through unchanged.
     */
    constructor(layout: VerticalScrollLayout, placeable: Placeable, index: Int) : this(layout, index, placeable, 1)

    public override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = owner as TrackingScope
                val instances = extra as MutableObjectIntMap<Any>
                // Pruning happens only if index still equals the scope's current token, extra is
                // still the scope's live instance map, and the composition is a
                // TrackedComposition. Otherwise the call does nothing.
                val composition = p1 as RecompositionTarget?
                if (scope.currentToken == index && instances == scope.trackedInstances && composition is TrackedComposition) {
                    // Drops every instance that was not read with the current token.
                    instances.removeIf { instance, token ->
                        val remove = token != index
                        if (remove) {
                            val observations = composition.observations
                            ScopeMaps.remove(observations, instance, scope)
                            // A derived state leaves the composition's derivedStates only once no
                            // observation of it remains. It is always dropped from the scope's
                            // tracked dependencies when that map exists.
                            if (instance is DerivedStateImpl<*>) {
                                if (!observations.contains(instance)) {
                                    ScopeMaps.removeScope(composition.derivedStates, instance)
                                }
                                scope.trackedDependencies?.remove(instance)
                            }
                        }
                        remove
                    }
                }
                return Unit
            }
            1 -> {
                val layout = owner as VerticalScrollLayout
                val placeable = extra as Placeable
                val scope = p1 as Placeable.PlacementScope
                val cursorOffset = layout.cursorOffset
                val scrollerPosition = layout.scrollerPosition
                val transformedText = layout.transformedText
                val textLayoutResult = layout.textLayoutResultProvider()
                val cursorRect = scope.cursorRectInScroller(cursorOffset, transformedText, textLayoutResult?.value, false, placeable.width)
                scrollerPosition.update(Orientation.Vertical, cursorRect, index, placeable.height)
                with(scope) {
                    // The child is shifted up by the rounded scroll offset, so an offset of 12.6
                    // places it at y = -13.
                    placeable.placeRelative(0, Math.round(-scrollerPosition.offsetState.floatValue))
                }
            }
            2 -> {
                val node = owner as ScrollingNode
                val placeable = extra as Placeable
                val scope = p1 as Placeable.PlacementScope
                var scroll = node.state.valueState.intValue
                if (scroll < 0) {
                    scroll = 0
                }
                val side = index
                // The scroll is clamped to 0..index before negation. With index 100, a scroll of
                // 150 gives -100, and a negative scroll gives 0.
                val absScroll = -(if (scroll > side) side else scroll)
                val isVertical = node.isVertical
                val xOffset = if (isVertical) 0 else absScroll
                val yOffset = if (!isVertical) 0 else absScroll
                scope.withMotionFrameOfReferencePlacement {
                    placeable.placeRelativeWithLayer(xOffset, yOffset)
                }
            }
            3 -> {
                val steps = owner as StateList<Any?>
                val editing = extra as MutableValue<Any?>
                val updated = p1 as StepDraft
                // The edited draft is written at index before the editing holder is cleared.
                steps.set(index, updated)
                editing.value = null
            }
            4 -> {
                val values = owner as StateList<Any?>
                val type = extra as AlarmStepType?
                val text = p1 as String
                // Only WAKE_TEXT allows 180 characters. Every other type, and a null type, is
                // capped at 32 before the value is stored.
                val maxLength: Int = if (type == AlarmStepType.WAKE_TEXT) 180 else 32
                values.set(index, limitChars(maxLength, text))
            }
            else -> {
                val options = owner as StateList<Any?>
                val descriptor = extra as ConfigDescriptor
                val text = p1 as String
                // The text is capped at 80 characters first, and the descriptor then adapts the
                // trimmed text before it replaces the entry at index.
                options.set(index, descriptor.adaptConfig(limitChars(80, text)))
            }
        }
        return Unit
    }
}
