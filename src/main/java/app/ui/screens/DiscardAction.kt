package app.ui.screens

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The own-deck editor's back button (QuizCardEditorContent's header), written from its caller: leaving without a
 * save deletes the media files copied in while editing ([imported], uris of the app's storage), then [onBack] closes
 * the editor (a function reference, as its caller keeps it). After a save ([submitted]) the files belong to the saved deck and stay.
 */
class DiscardAction(
    private val submitted: AtomicBoolean,
    private val imported: p3.q_2,
    private val onBack: zd.a_2,
    private val context: Context,
    private val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, DiscardAction::class.java, "discard", "discard()V", 0), zd.a_2, fe.f_2 {
    override fun invoke(): Any? {
        if (!submitted.get()) {
            imported.forEach { uri -> Uri.parse(uri as String).path?.let(::File)?.takeIf { it.startsWith(context.filesDir) }?.delete() }
            imported.clear()
        }
        onBack.invoke()
        return Unit
    }
}
