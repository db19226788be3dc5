package app.news

/** The episode the screen records, as MediaUtils names it: MilevikNewsEpisode (its lines are the sentences). */
typealias EpisodeScript = MilevikNewsEpisode
