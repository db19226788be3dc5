/** CameraX config names that app/alarm/ObjectWrapper.kt uses: CameraOptions = Config, ConfigSource = ReadableConfig, QuirkRegistry = Quirks. */
package cameraconfig

typealias CameraOptions = androidx.camera.core.impl.Config
typealias ConfigSource = androidx.camera.core.impl.ReadableConfig
typealias QuirkRegistry = androidx.camera.core.impl.Quirks
