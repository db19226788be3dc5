/*
 * Resolves an IME action code to either a custom callback or a default keyboard behaviour, and
 * reports whether anything handled it. Code 7 is the only code that takes a custom action
 * (onDone). Codes 2 to 7 read keyboardActions, so it must be assigned before they arrive, while
 * codes 0 and 1 do not touch it. Any code outside 0 to 7 throws IllegalStateException.
 */
package app.ui

import app.camera.coroutine.OpenCameraCoroutine
import app.camera.coroutine.OpenCameraCoroutineImpl
import app.focus.FocusController
import app.focus.FocusControllerImpl

class KeyboardActionHandler(@JvmField val softwareKeyboard: OpenCameraCoroutine?) {

    lateinit var keyboardActions: MimeTypes

    /**
     * Used only for codes 6 and 5, where it must be a FocusControllerImpl for the cast to succeed.
     */
    lateinit var focusManager: FocusController

    /**
     * Returns true once a custom action or a default behaviour ran. Codes 0 to 4 return false, and
     * so does 7 when onDone is null and there is no keyboard.
     */
    fun runImeAction(imeAction: Int): Boolean {
        val action: ((KeyboardActionHandler) -> Unit)?
        if (imeAction == 7) {
            action = keyboardActions.onDone
        } else {
            if (imeAction == 2) {
                keyboardActions
            } else if (imeAction == 6) {
                keyboardActions
            } else if (imeAction == 5) {
                keyboardActions
            } else if (imeAction == 3) {
                keyboardActions
            } else if (imeAction == 4) {
                keyboardActions
            } else if (imeAction != 1 && imeAction != 0) {
                throw IllegalStateException("invalid ImeAction")
            }
            action = null
        }
        if (action != null) {
            action.invoke(this)
            return true
        }
        // Without a custom action: 6 and 5 move focus, 7 hides the keyboard
        if (imeAction == 6) {
            (focusManager as FocusControllerImpl).moveFocus(1, true)
            return true
        }
        if (imeAction == 5) {
            (focusManager as FocusControllerImpl).moveFocus(2, true)
            return true
        }
        if (imeAction == 7) {
            val keyboard = softwareKeyboard
            if (keyboard != null) {
                (keyboard as OpenCameraCoroutineImpl).hide()
                return true
            }
        }
        return false
    }
}
