/*
 * Resolves the back-dispatcher owner for the current composition in up to three steps. It first
 * takes an explicitly provided local, then looks for a tag on the current view and its ancestors,
 * then unwraps the Context chain. Each step is wrapped in startGroup/endGroup with its own key, so
 * the composer records which branch ran. It returns null when no step finds an owner.
 */
package app.alarmui

import activity.BackDispatcherOwner
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import platform.Locals
import ru.milevik.app.R
import runtime.DefaultValueFactory
import runtime.GroupComposer
import runtime.LocalKey
import viewutil.ViewParents

val localDispatcherOwner = LocalKey(DefaultValueFactory(7))

fun findDispatcherOwner(composer: GroupComposer): BackDispatcherOwner? {
    var local = composer.consume(localDispatcherOwner) as BackDispatcherOwner?
    if (local == null) {
        composer.startGroup(1208426157)
        // Walk up the view tree looking for a tagged owner.
        var view: View? = composer.consume(Locals.view) as View
        while (view != null) {
            local = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackDispatcherOwner
            if (local != null) break
            view = ViewParents.parentOf(view) as? View
        }
        composer.endGroup(false)
    } else {
        composer.startGroup(1208423708)
        composer.endGroup(false)
    }

    if (local == null) {
        composer.startGroup(1208428160)
        var context = composer.consume(Locals.context) as Context?
        var found: BackDispatcherOwner? = null
        // Only ContextWrapper instances are inspected, so a base Context that is not a wrapper
        // ends the search even if it implements the owner type.
        while (context is ContextWrapper) {
            if (context is BackDispatcherOwner) {
                found = context
                break
            }
            context = context.baseContext
        }
        composer.endGroup(false)
        return found
    }

    composer.startGroup(1208423789)
    composer.endGroup(false)
    return local
}
