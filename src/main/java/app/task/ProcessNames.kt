/*
 * Returns the name of the process this code is currently running in.
 */
package app.task

import android.app.Application

object ProcessNames {
    fun currentProcessName(): String = Application.getProcessName()
}
