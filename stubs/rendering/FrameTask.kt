/** Made-up CameraPipe frame task of ClockFaceDrawer's frame kind (3): a processor and the frame it is given. */
package rendering

class FrameTask(val processor: Any?, val request: Any?)
