// Compose join: app.text.IntId = typography.IntId (FontWeight constants) under RiddleFormLambda's name: emphasis = EMPHASIS.
package app.text

object IntId {
    val emphasis = typography.IntId.EMPHASIS
}
