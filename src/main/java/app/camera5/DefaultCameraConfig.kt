/*
 * An empty CameraConfig: it holds no options, so every lookup yields null, an empty map, empty
 * options or the caller's default, and it reports itself as optional.
 */
package app.camera5

import camera.config.CameraConfig
import camera.config.ConfigOption
import camera.config.ConfigOptions
import kotlin.reflect.KClass

class DefaultCameraConfig : CameraConfig {
    private val defaultConfig = ConfigOptions(emptyList())
    override fun getIds(): Long = 0L
    override fun findValue(typeClass: KClass<*>): Nothing? = null
    override fun getConfig(): ConfigOptions = defaultConfig
    override fun listOptions(): Map<ConfigOption<*>, Any?> = emptyMap()

    override fun <T : Any> retrieveOption(key: ConfigOption<T>): T? = null

    /**
     * Nothing is stored, so the caller's default comes back unchanged.
     */
    override fun <T> retrieveOption(key: ConfigOption<T>, defaultValue: T): T = defaultValue

    override fun isOptionalConfig(): Boolean {
        return true
    }
}
