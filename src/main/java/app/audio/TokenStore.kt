package app.audio

import android.content.Context

/**
 * Keeps the session's refresh token and user id across restarts (the access token lives in memory only).
 */
class TokenStore(context: Context) {
    private val preferences = context.getSharedPreferences("milevik_auth", Context.MODE_PRIVATE)

    /** The stored refresh token, or null when signed out. */
    fun storedToken(): String? = preferences.getString("refresh_token", null)

    fun userId(): String? = preferences.getString("user_id", null)

    fun save(userId: String, refreshToken: String) {
        preferences.edit().putString("user_id", userId).putString("refresh_token", refreshToken).commit()
    }

    fun clear() {
        preferences.edit().remove("user_id").remove("refresh_token").commit()
    }
}
