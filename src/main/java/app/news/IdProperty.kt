/*
 * Reads a NewsEpisode's id for code that takes a property-reference object.
 */
package app.news

import kotlin.jvm.internal.PropertyReference1Impl

object IdProperty : PropertyReference1Impl(NewsEpisode::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as NewsEpisode).id
    }
}
