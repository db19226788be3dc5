/*
 * Maps a view parent to its own parent, one level further up the hierarchy.
 */
package app.view

import android.view.ViewParent

object ViewParentGetter : (ViewParent) -> ViewParent? {
  override fun invoke(view: ViewParent): ViewParent? = view.parent
}
