package app.storage

import android.content.Context

/**
 * What this device keeps of the signed-in user: the session's access token in memory ([cachedSession], which
 * AuthRepository holds here) and, across restarts, the refresh token and user id in [preferences] (milevik_auth).
 * The sign-out (NavigationActions kind 7) clears both.
 */
class UserStorage(context: Context) {
    @JvmField
    @Volatile
    var cachedSession: String? = null

    @JvmField
    val preferences = Held(context.getSharedPreferences("milevik_auth", Context.MODE_PRIVATE))

    /** The preferences as the sign-out reaches them. */
    class Held(@JvmField val instance: android.content.SharedPreferences)

    /** The stored refresh token, or null when signed out. */
    fun storedToken(): String? = preferences.instance.getString("refresh_token", null)

    fun userId(): String? = preferences.instance.getString("user_id", null)

    fun save(userId: String, refreshToken: String) {
        preferences.instance.edit().putString("user_id", userId).putString("refresh_token", refreshToken).commit()
    }

    fun clear() {
        preferences.instance.edit().remove("user_id").remove("refresh_token").commit()
    }
}
