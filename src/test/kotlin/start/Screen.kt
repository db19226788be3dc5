package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

// What an activity's screen shows, for the tests that start the app: its Compose roots (dialogs are
// windows of their own), their semantics nodes, and each node's texts and descriptions.

fun roots(activity: Activity): List<ViewRootForTest> {
    fun roots(view: View): List<ViewRootForTest> =
        if (view is ViewRootForTest) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
    val views = listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
    return views.flatMap { roots(it) }
}

fun nodes(activity: Activity): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
    roots(activity).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

fun label(n: SemanticsNode) =
    (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

fun texts(activity: Activity) = nodes(activity).map(::label).filter { it.isNotBlank() }

fun node(activity: Activity, text: String) = nodes(activity).firstOrNull { label(it) == text } ?: error("no '$text' in ${texts(activity)}")
