package app.cards

data class ObjectCardConfig(
    val objectName: String,
    val referenceUris: List<String>,
)
