/*
 * Holds an object's name and reference image URIs, also readable as photos, images and name.
 */
package app.cards

data class ObjectCardConfig(
    val objectName: String,
    val referenceUris: List<String>,
) {
    val photos: List<String> get() = referenceUris
    val images: List<String> get() = referenceUris
    val name: String get() = objectName
}
