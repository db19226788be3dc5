/*
 * Plain data for one episode, aliased as NewsEpisode.
 */
package app.news

data class MilevikNewsEpisode(
        val id: String,
        val title: String,
        val sentences: List<*>
)

typealias NewsEpisode = MilevikNewsEpisode
