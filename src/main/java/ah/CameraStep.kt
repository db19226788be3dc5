package ah

/**
 * What a camera button does next (DispatchAction's last branch, SetupActions), in the order its callers check:
 * wait for the reference photos, ignore a tap while a photo is taken or checked, ask for the camera, open it.
 */
enum class CameraStep {
    WAIT_FOR_REFERENCES,
    IGNORE_WHILE_CHECKING,
    REQUEST_CAMERA_PERMISSION,
    LAUNCH_CAMERA,
}
