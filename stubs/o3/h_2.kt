/** runtime-saveable's SaveableStateRegistry under its obfuscated name o3.h_2; c() is its performSave (app.news.CleanupTask kind 3). */
package o3

import androidx.compose.runtime.saveable.SaveableStateRegistry

interface h_2 : SaveableStateRegistry {
    fun c(): Map<String, List<Any?>> = performSave()
}
