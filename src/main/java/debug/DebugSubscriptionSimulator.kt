package debug

import android.content.SharedPreferences

/**
 * The preferences of the debug subscription simulation. Nothing reads a simulated state from them: the server's
 * subscription answer is the only one the app uses.
 */
class DebugSubscriptionSimulator(val preferences: SharedPreferences)
