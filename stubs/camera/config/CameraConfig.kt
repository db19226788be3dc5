/**
 * camera-core's Config.Option (the real type, under the name camera.config.ConfigOption), and its default camera config's
 * interface and option bundle under the names camera.config.CameraConfig and ConfigOptions, with the members the first
 * commit's app.camera5.DefaultCameraConfig implements under their made-up names (camera-core's own CameraConfigs serve
 * the app; nothing creates DefaultCameraConfig).
 */
package camera.config

import kotlin.reflect.KClass

typealias ConfigOption<T> = androidx.camera.core.impl.Config.Option<T>

class ConfigOptions(@JvmField val options: List<ConfigOption<*>>)

interface CameraConfig {
    fun getIds(): Long
    fun findValue(typeClass: KClass<*>): Any?
    fun getConfig(): ConfigOptions
    fun listOptions(): Map<ConfigOption<*>, Any?>
    fun <T : Any> retrieveOption(key: ConfigOption<T>): T?
    fun <T> retrieveOption(key: ConfigOption<T>, defaultValue: T): T
    fun isOptionalConfig(): Boolean
}
