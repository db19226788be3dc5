package app.news

import android.content.Context

/**
 * A factory that hands a view made beforehand to the AndroidView that asks for one with its context
 * (CaptureScreenContent's camera preview: kind 1 gives the PreviewView the camera was bound to).
 */
class ContextValueFunction(private val value: Any?, private val kind: Int) : zd.Function1 {
    override fun invoke(context: Any?): Any? {
        check(kind == 1) { "Unknown kind $kind" }
        return value as androidx.camera.view.PreviewView
    }
}
