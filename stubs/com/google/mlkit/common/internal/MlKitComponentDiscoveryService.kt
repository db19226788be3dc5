/** Stand-in for ML Kit's MlKitComponentDiscoveryService (ML Kit is not served): an empty service whose class the merged component discovery names. */
package com.google.mlkit.common.internal

import android.app.Service
import android.content.Intent
import android.os.IBinder

class MlKitComponentDiscoveryService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
