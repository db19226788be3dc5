/*
 * Function-style accessor returning an audio source's stableKey, the kind-and-uri string.
 */
package ah

object StableKeyProperty {
    fun get(source: AlarmAudioSource): String = source.stableKey
}
