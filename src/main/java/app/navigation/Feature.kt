package app.navigation

/**
 * The actions MainViewModel.isFeatureAvailable gates. It reads the ordinal: the first three need granted permissions
 * or an active subscription, so these three come first.
 */
enum class Feature {
    CREATE_ALARM,
    EDIT_ALARM,
    ENABLE_ALARM,
}

/** The names the Kotlin callers give [Feature]. */
typealias AppFeature = Feature
typealias GatedFeature = Feature
typealias FeatureFlag = Feature
