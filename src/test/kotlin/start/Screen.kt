package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

// What an activity's screen shows, for the tests that start the app: its Compose roots (dialogs are
// windows of their own), their semantics nodes, and each node's texts and descriptions; and the
// elements a test clicks or types into.

fun roots(view: View): List<ViewRootForTest> =
    if (view is ViewRootForTest) listOf(view)
    else if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()

fun roots(activity: Activity): List<ViewRootForTest> {
    val views = listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
    return views.flatMap { roots(it) }
}

fun nodes(root: ViewRootForTest): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return out
}

fun nodes(activity: Activity) = roots(activity).flatMap { nodes(it) }

/** The nodes of every window shown (an activity's, a dialog's), whichever activity opened it. */
fun windows(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.toList().flatMap { roots(it) }.flatMap { nodes(it) }
}

/** The node's own texts. */
fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun label(n: SemanticsNode) = (textOf(n) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

fun texts(activity: Activity) = nodes(activity).map(::label).filter { it.isNotBlank() }

fun node(activity: Activity, text: String) = nodes(activity).firstOrNull { label(it) == text } ?: error("no '$text' in ${texts(activity)}")

/** Whether a window shows a node whose only text is [text]. */
fun shown(text: String) = windows().any { textOf(it) == listOf(text) }

fun byText(text: String) = windows().first { textOf(it) == listOf(text) }

/** [n] or its nearest parent that takes a click. */
fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }

fun click(n: SemanticsNode) {
    clickable(n).config[SemanticsActions.OnClick].action!!.invoke()
}

fun click(activity: Activity, text: String) = click(node(activity, text))

/** The first clickable element with [text] among its texts (and of [role], where given): a button, a tab. */
fun clickableWith(activity: Activity, text: String, role: Role? = null) =
    nodes(activity).filter { text in textOf(it) }.map(::clickable).first { role == null || it.config.getOrNull(SemanticsProperties.Role) == role }

/** The bottom bar's tab [name], and the tabs selected. */
fun tab(activity: Activity, name: String) = clickable(nodes(activity).first { textOf(it) == listOf(name) })

fun selectedTabs(activity: Activity) =
    listOf("Будильники", "Статистика", "Профиль").filter { tab(activity, it).config.getOrNull(SemanticsProperties.Selected) == true }

/** The on/off switch in the row (the nearest clickable element) showing [title]. */
fun switchOf(activity: Activity, title: String): SemanticsNode {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    return all(clickable(node(activity, title))).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
}

/** The [n]th text field labelled [name]. */
fun field(activity: Activity, name: String, n: Int = 0) =
    generateSequence(nodes(activity).filter { label(it) == name }[n]) { it.parent }.first { SemanticsActions.SetText in it.config }

fun fieldText(activity: Activity, name: String, n: Int = 0) = field(activity, name, n).config[SemanticsProperties.EditableText].text

fun setText(n: SemanticsNode, value: String) {
    n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}
