package settings

/**
 * The app's settings store as MilevikApplication names it (settingsStore): the DataStore store of
 * app.news2.NewsRepository.
 */
typealias PreferenceStore = app.news2.NewsRepository
