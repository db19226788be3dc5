/** camera-camera2-pipe-integration's CameraProperties (not served) under its obfuscated name app.camera5.k_2: b = the camera's metadata. */
package app.camera5

interface k_2 {
    val b: app.camera.a1_2
}
