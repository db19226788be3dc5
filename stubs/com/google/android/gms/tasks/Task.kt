/** Stand-in for Google Play services' Task (not served by the registry), with only what app.vision.PhotoVerifier calls: a result or failure set once, and the success, failure and cancel listeners, called at once when it is already complete. */
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(error: Exception)
}

fun interface OnCanceledListener {
    fun onCanceled()
}

class Task<T> private constructor(private val result: T?, private val error: Exception?) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (error != null) listener.onFailure(error)
        return this
    }

    /** A task here is never cancelled: its work ran before it was handed out. */
    fun addOnCanceledListener(listener: OnCanceledListener): Task<T> = this

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
        fun <T> forException(error: Exception): Task<T> = Task(null, error)
    }
}
