/*
 * Alarm audio entry whose init rejects a blank or overlong uri or title; stableKey joins the kind
 * name and uri.
 */
package ah

data class AlarmAudioSource(
    val uri: String,
    val kind: AudioSource,
    val title: String,
) {
    init {
        require(uri.isNotBlank())
        require(uri.length <= 2048)
        require(title.isNotBlank())
        require(title.length <= 80)
    }

    val stableKey: String get() = "${kind.name}:${uri}"
}
