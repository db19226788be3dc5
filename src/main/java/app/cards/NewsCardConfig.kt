/*
 * Holds one news card: a title and its text.
 */
package app.cards

data class NewsCardConfig(
    val title: String,
    val text: String,
)
