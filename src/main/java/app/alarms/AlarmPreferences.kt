package app.alarms

/**
 * The alarm preferences MainViewModel.preferencesFlow holds; no code of the app sets that flow yet, so it carries
 * nothing more.
 */
class AlarmPreferences
