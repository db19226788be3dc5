/*
 * A reflective property reference whose get returns deliveryId from a MailingMessageDto receiver.
 * INSTANCE is one shared reference built with the property's name and JVM getter signature.
 */
package app.news2

import network.MailingMessageDto
import kotlin.jvm.internal.PropertyReference1Impl

class DeliveryIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MailingMessageDto).deliveryId
    }

    companion object {
        @JvmField
        val INSTANCE = DeliveryIdProperty(
            MailingMessageDto::class.java,
            "deliveryId",
            "getDeliveryId()Ljava/lang/String;",
            0,
        )
    }
}
