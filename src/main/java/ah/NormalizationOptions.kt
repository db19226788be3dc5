package ah

/** The options TextMatcher.normalize takes; matchesNormalized uses the defaults on both sides. */
class NormalizationOptions
