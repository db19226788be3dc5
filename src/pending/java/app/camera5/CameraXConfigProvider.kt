/*
 * Supplies CameraX configuration defaults and a camera factory, and lazily creates one shared
 * CameraXSingleton stored in its static instance field, using double-checked locking on the
 * provider class.
 */
package app.camera5

import android.content.Context
import app.util.ContextCache
import camera.core.CameraConfigDefaults
import camera.core.CameraConfigSet
import camera.core.CameraObjectFactory
import camera.core.CameraXConfig

class CameraXConfigProvider : CameraXConfig {
	override fun getConfigSet(): CameraConfigSet = CameraConfigDefaults.create()
	/**
	 * Returns a new DefaultCameraFactory on every call.
	 */
	override fun getCameraFactory(): CameraObjectFactory = DefaultCameraFactory()

    fun getInstance(context: Context): CameraXSingleton {
		val instance = CameraXSingleton.instance
		if (instance == null) {
			// Re-read under the lock so two threads that both saw null still create only one
			// instance.
			synchronized(CameraXConfigProvider::class.java) {
				var created = CameraXSingleton.instance
				if (created == null) {
					created = CameraXSingleton(ContextCache.getPersistentApplicationContext(context))
					CameraXSingleton.instance = created
				}
				return created
			}
		}
		// Fast path: once the instance is set, it is returned without taking the lock.
		return instance
    }
}
